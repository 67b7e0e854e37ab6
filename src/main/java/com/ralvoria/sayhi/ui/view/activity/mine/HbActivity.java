/*
 * Lets the user pick a red packet to apply to an order and returns it to the caller. One of two
 * launchers packs either a play id or a set of game and service ids into the intent, plus a count
 * and a total. onCreate reads them back, with any missing value defaulting to 0, and requests the
 * matching packet list. Tapping a usable packet whose minimum price the total meets sets the
 * result and finishes, adding the packet id and amount to the launch intent.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.HbAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.bean.HbBean;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HbActivity extends BaseActivity {

  @BindView(R.id.navigation_title)
  TextView navigationTitle;
  @BindView(R.id.recyvlerview)
  RecyclerView recyvlerview;
  @BindView(R.id.fragment_peach_nodata)
  LinearLayout mNodata;
  Intent intent;

  List<HbBean> hbList = new ArrayList<>();
  HbAdapter adapter;

  /**
   * Read from the launch intent in onCreate; only playId decides which request is made, and the
   * rest are passed through.
   */
  int playId, gameId, adderGameId, adderServiceId, adderServicePriceId, num;
  double total;

  /**
   * Used for an existing play order; the game fields are left out, so they read as 0.
   */
  public static void startForResultFromActivity(Activity context, int requestCode, int play_id,
      int num, double total) {
    Intent intent = new Intent(context, HbActivity.class);
    intent.putExtra("play_id", play_id);
    intent.putExtra("num", num);
    intent.putExtra("total", total);
    context.startActivityForResult(intent, requestCode);
  }

  /**
   * Used when choosing from a game selection; no play_id is sent, so playId reads as 0 and the
   * game-based request is chosen.
   */
  public static void startForResultFromFragment(Fragment context, int requestCode, int game_id,
      int adderGameId, int adderServiceId, int adderServicePriceId, int num, double total) {
    Intent intent = new Intent(context.getActivity(), HbActivity.class);
    intent.putExtra("game_id", game_id);
    intent.putExtra("adder_game_id", adderGameId);
    intent.putExtra("adder_service_id", adderServiceId);
    intent.putExtra("adder_service_price_id", adderServicePriceId);
    intent.putExtra("num", num);
    intent.putExtra("total", total);
    context.startActivityForResult(intent, requestCode);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hb);
    ButterKnife.bind(this);
    intent = getIntent();
    playId = intent.getIntExtra("play_id", 0);
    gameId = intent.getIntExtra("game_id", 0);
    adderGameId = intent.getIntExtra("adder_game_id", 0);
    adderServiceId = intent.getIntExtra("adder_service_id", 0);
    adderServicePriceId = intent.getIntExtra("adder_service_price_id", 0);
    num = intent.getIntExtra("num", 0);
    total = intent.getDoubleExtra("total", 0);
    navigationTitle.setText("红包");
    adapter = new HbAdapter(mContext, R.layout.item_hb, hbList);
    adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
      @Override public void onItemClick(int pos) {
        HbBean hbBean = hbList.get(pos);
        // A packet is selectable only when is_useful is 1 and total reaches its limit price. For
        // example, total 50.0 with limit "30" returns the packet, while limit "80" only shows a
        // toast. The limit string must parse as a number.
        if (hbBean.getIs_useful() == 1) {
          if (total >= Double.parseDouble(hbBean.getLimit_price())) {
            // The result reuses the launch intent, so the caller gets back the original extras
            // along with hb_id and hb_money.
            intent.putExtra("hb_id", hbBean.getId());
            intent.putExtra("hb_money", hbBean.getPrice());
            // -1 is the value of Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
          } else {
            ToastUtil.normal(mContext, "该红包不可用").show();
          }
        } else {
          ToastUtil.normal(mContext, "该红包不可用").show();
        }
      }
    });
    recyvlerview.setLayoutManager(
        new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    recyvlerview.setAdapter(adapter);
    requestHbList(playId, gameId, adderGameId, adderServiceId, adderServicePriceId, num);
  }

  @OnClick({ R.id.navigation_back }) void click(View view) {
    finish();
  }


  private void requestHbList(int playId, int gameId, int adderGameId, int adderServiceId,
      int adderServicePriceId, int num) {
    showloadingDialog();
    // a play order asks for its own list, otherwise the list is built from the game selection
    (playId != 0
        ? ApiClient.getInstance().getOrderPacket(playId, num)
        : ApiClient.getInstance().getHongBaoData(gameId, adderGameId, adderServiceId, adderServicePriceId, num))
        .enqueue(new ApiCallback<ApiResponse<List<HbBean>>>() {
      @Override public void onSuccess(ApiResponse<List<HbBean>> res) {
        Log.e("AA","onSuccess: "+res.toString());
        dismissLoading();
        // Items are appended to the adapter's list. The request runs once from onCreate, so the
        // list is empty beforehand, and an empty result shows mNodata.
        hbList.addAll(res.getT());
        adapter.notifyDataSetChanged();
        mNodata.setVisibility(hbList.size() == 0?View.VISIBLE:View.GONE);
      }

      @Override public void onError(String res) {
        ToastUtil.error(mContext,res).show();
        dismissLoading();
      }
    });
  }
}
