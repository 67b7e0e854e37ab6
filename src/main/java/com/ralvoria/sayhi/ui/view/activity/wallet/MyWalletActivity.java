/*
 * Shows the wallet as a list of three rows: money, diamonds and charm. The rows are refilled from
 * getWallet() when the screen resumes, when a request-1 result returns OK, and when a
 * PaySuccessEvent of type 2 or 3 arrives. EventBus registration in onCreate and unregistration in
 * onDestroy limit event delivery to the activity's lifetime.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.MyWalletAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.WalletTypeBean;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * loadWalletInfo refills this list in place; the adapter is built over it in onCreate.
     */
    List<WalletTypeBean> walletTypes=new ArrayList<>();
    MyWalletAdapter adapter;
    private WalletUserBean walletUser;
    @BindView(R.id.navigation_title)
    TextView navigation_title;
    /**
     * Uses a plain startActivity, so this launch never reaches the caller's onActivityResult.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,MyWalletActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if it is not already in place.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        navigation_title.setText("我的钱包");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new MyWalletAdapter(mContext, R.layout.item_mywallet, walletTypes);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadWalletInfo();
    }

    @OnClick({R.id.navigation_back})
    void back(View v){
        switch (v.getId()){
            case R.id.navigation_back:
                finish();
                break;
        }
    }

    @Subscribe
    public void onReceivePaySuccessEvent(PaySuccessEvent event) {
        // Only pay events of type 2 or 3 reload the wallet; other types are ignored.
        if(event.getType()==2 || event.getType()==3){
            loadWalletInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 1:// 返回更新
                    loadWalletInfo();
                    break;
            }
        }
    }

    /**
     * No loading dialog is shown. On error a toast appears and the rows keep their previous
     * values.
     */
    private void loadWalletInfo(){
        ApiClient.getInstance().getWallet().enqueue(new ApiCallback<ApiResponse<WalletUserBean>>() {
            @Override
            public void onSuccess(ApiResponse<WalletUserBean> response) {
                walletUser=response.getT();
                // The list is cleared before the null check, so a null payload leaves it empty.
                walletTypes.clear();
                if(walletUser!=null){


                    // Types 1, 2 and 3 carry money, diamonds and charm as strings. Only the charm
                    // row gets total_charm, and each row records whether is_set_password equals 1.
                    walletTypes.add(new WalletTypeBean(1, ""+walletUser.getMoney(), "",walletUser.getIs_set_password() == 1));
                    walletTypes.add(new WalletTypeBean(2, ""+walletUser.getDiamonds(), "",walletUser.getIs_set_password() == 1));
                    walletTypes.add(new WalletTypeBean(3, ""+walletUser.getCharm(), walletUser.getTotal_charm(),walletUser.getIs_set_password() == 1));

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }
}
