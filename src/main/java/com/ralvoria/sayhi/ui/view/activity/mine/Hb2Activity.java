/*
 * Lists the current user's red packets on a read-only screen. onCreate binds the views, attaches
 * an HbAdapter backed by hbList, and fetches the list once. The callback fills hbList and shows
 * the empty-state view when nothing came back. Item clicks do nothing, and the back button
 * finishes the activity.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class Hb2Activity extends BaseActivity {

  @BindView(R.id.navigation_title)
  TextView navigationTitle;
  @BindView(R.id.recyvlerview)
  RecyclerView recyvlerview;
  @BindView(R.id.fragment_peach_nodata)
  LinearLayout mNodata;
  Intent intent;

  /**
   * Shared with the adapter, so changes here show on screen after notifyDataSetChanged.
   */
  List<HbBean> hbList = new ArrayList<>();
  HbAdapter adapter;

  public static void start(Context context) {
    context.startActivity(new Intent(context,Hb2Activity.class));
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hb);
    ButterKnife.bind(this);
    intent = getIntent();

    navigationTitle.setText("我的红包");
    adapter = new HbAdapter(mContext, R.layout.item_hb, hbList);
    adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
      @Override public void onItemClick(int pos) {
        }
    });
    recyvlerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    recyvlerview.setAdapter(adapter);
    loadHbList();
  }

  @OnClick({R.id.navigation_back}) void click(View view) {
    finish();
  }


  private void loadHbList() {
    // The loading dialog is dismissed in both the success and the error callback, so every request
    // path closes it.
    showloadingDialog();
    ApiClient.getInstance().getAdderRedPackets().enqueue(new ApiCallback<ApiResponse<List<HbBean>>>() {
      @Override public void onSuccess(ApiResponse<List<HbBean>> res) {
        Log.e("AA","onSuccess: "+res.toString());
        dismissLoading();
        // Results are appended rather than replacing items; this works because the list starts
        // empty and is loaded only once, from onCreate.
        hbList.addAll(res.getT());
        adapter.notifyDataSetChanged();
        // Visibility is recomputed from the whole list after appending, so a response with zero
        // packets shows the empty-state view.
        mNodata.setVisibility(hbList.size() == 0?View.VISIBLE:View.GONE);
      }

      @Override public void onError(String res) {
        ToastUtil.error(mContext,res).show();
        dismissLoading();
      }
    });
  }
}
