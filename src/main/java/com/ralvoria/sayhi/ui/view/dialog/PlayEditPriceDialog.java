/*
 * An activity laid out as a bottom sheet that lets the user pick one of an order's alternative
 * prices and submit it. It reads a MyPlayData and a list position from its Intent and shows the
 * price options in a four-column grid. It remembers the tapped option, and on confirm sends the
 * order id and the option id to updateOrderPrice. Every exit goes through finish, which returns
 * RESULT_OK with the refresh flag, the position, the chosen option and the option list, so the
 * caller can update its row.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.MyPlayEditAdapter;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.MyPlayData;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayEditPriceDialog extends BaseActivity {
    @BindView(R.id.popu_price)
    TextView mPrice;
    @BindView(R.id.popu_recyclerview)
    RecyclerView mRecyclerview;
    private MyPlayData playData;
    private MyPlayEditAdapter adapter;
    private boolean needRefresh;
    private ArrayList<MyPlayData.DiffPriceData> needRefreshData;
    private MyPlayData.DiffPriceData needRefreshItem;
    /**
     * Index of the order in the caller's list, echoed back as changePosition; it is -1 when the
     * Intent carries none.
     */
    private int position = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*设置没有title*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("");
        // requestWindowFeature above must run before setContentView, which fixes the window
        // features.
        setContentView(R.layout.popu_my_play);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        /*获取屏幕高度*/
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The sheet takes 40% of the screen height, for example 768 px of 1920.
        layoutParams.height = (int) (dm.heightPixels * 0.4F); // 高度设置为屏幕的0.4
        layoutParams.width = dm.widthPixels; // 宽度设置为屏幕宽度
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        initData();
    }

    private void initData() {
        playData = (MyPlayData) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", -1);
        // Without data the activity closes at once; finish still sends RESULT_OK, with needRefresh
        // false and a null price and list.
        if (playData == null) {
            ToastUtil.showError(this, "数据错误").show();
            finish();
            return;
        }
        mPrice.setText("服务价格(" + playData.units + ")");

        adapter = new MyPlayEditAdapter(this, R.layout.item_my_play_edit);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position parameter here is the tapped grid index, not the field. The loop
                // marks the tapped option selected, clears the rest, and records that option and
                // its list for the result.
                for (int i = 0; i < playData.different_price.size(); i++) {
                    MyPlayData.DiffPriceData bean = playData.different_price.get(i);
                    if (position == i) {
                        bean.selected = true;
                        needRefreshData = playData.different_price;
                        needRefreshItem = bean;
                    } else {
                        bean.selected = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setData(playData.different_price);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerview.setAdapter(adapter);

    }

    @OnClick(R.id.popu_ok)
    public void onViewClicked() {
        // Submitting needs a tapped option.
        if (needRefreshItem == null) {
            ToastUtil.showError(this, "请选择需要修改的价格").show();
            return;
        }
        ApiClient.getService()
                .updateOrderPrice(playData.id, needRefreshItem.id)
                .compose(RxTransformers.schedulers())
                .compose(RxTransformers.handleResult())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onSuccess((List) o);
                    }

                    protected void onSuccess(List data) {
                        // Only a successful update sets needRefresh, so only then does the caller
                        // see a refresh request.
                        needRefresh = true;
                        ToastUtil.showSuccess(mContext, "修改成功").show();
                        finish();
                    }

                    @Override
                    protected void onHandleError(int code, String errorMessage) {
                        ToastUtil.showError(mContext, "修改失败").show();
                        // On failure the activity still closes, with needRefresh false but the
                        // chosen option and list still in the result.
                        finish();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 重写父类方法，添加弹入动画
        this.overridePendingTransition(R.anim.slide_bottom_in, 0);
    }

    @Override
    public void finish() {
        // Runs for success, failure, back press and missing data alike, so the result always
        // carries these four extras; the last two stay null if no option was tapped.
        Intent data = new Intent();
        data.putExtra("needRefresh", needRefresh);
        data.putExtra("changePosition", position);
        data.putExtra("changePrice", needRefreshItem);
        data.putExtra("changeList", needRefreshData);
        setResult(RESULT_OK, data);
        super.finish();
        // The exit slide is applied after super.finish so it replaces the default close
        // transition.
        this.overridePendingTransition(0, R.anim.slide_bottom_out);
    }
}
