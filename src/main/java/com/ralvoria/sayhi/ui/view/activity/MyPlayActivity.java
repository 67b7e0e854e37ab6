/*
 * Lists MyPlayData items from getMyPlayData and lets the user start publishing a new one. onCreate
 * binds the views, sets up the adapter and recycler view, and starts an async fetch of the URL
 * that the publish button may show first. onResume, and a result from the publish screen that
 * carries refresh=true, reload the list. Each reload replaces playList, switches between
 * placeholder and list, and refreshes the adapter. The publish button opens the publish screen
 * with request code 506, either directly or after a web page whose extras carry the publish
 * screen's intent.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.MyPlayAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.base.rx.SimpleRxActivity;
import com.ralvoria.sayhi.bean.AboutUsBean;
import com.ralvoria.sayhi.bean.MyPlayData;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.order.PublishPlayFirstActivity;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务
 */

public class MyPlayActivity extends SimpleRxActivity{

    /**
     * Filled by ButterKnife.bind in onCreate; they are null before it and after the binding's
     * unbind.
     */
    @BindView(R.id.navigation_right_text) TextView mNavigationRightText;
    @BindView(R.id.my_play_recyclerview) RecyclerView mRecyclerview;
    @BindView(R.id.fragment_peach_nodata) View mPlaceHolderRoot;
    @BindView(R.id.tipTextView)TextView mPlaceHolderText;

    private MyPlayAdapter adapter;
    /**
     * Starts empty so the placeholder check has a list before the first load; each successful load
     * replaces it with the list received.
     */
    private List<MyPlayData> playList = new ArrayList<>();
    /**
     * Null until fetchPublishUrl succeeds, and left unchanged if it fails; a null or empty value
     * makes the publish button skip the web page.
     */
    private String publishUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_play);
        ButterKnife.bind(this);
        initView();
        // Nothing orders this fetch against a tap on publish, so a tap before the response arrives
        // sees publishUrl as null.
        fetchPublishUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult is delivered before onResume, so a refreshing publish result loads the
        // list there and again here.
        loadPlayList();
    }

    private void fetchPublishUrl() {
        ApiClient.getInstance().getAboutUs().enqueue(new ApiCallback<ApiResponse<AboutUsBean>>() {
            @Override
            public void onSuccess(ApiResponse<AboutUsBean> result) {
                // Only the URL is kept from the about-us response.
                MyPlayActivity.this.publishUrl = result.getT().getUrl();
            }

            // On failure publishUrl keeps its earlier value.
            @Override
            public void onError(String msg) {

            }
        });
    }

    private void loadPlayList() {
        // The dialog is dismissed in both the success and error handlers, so each path must keep
        // its own dismiss call or the dialog stays up.
        LoadingDialog.show(this);
        // The chain gets the schedulers and response handling from the two RxTransformers, then
        // NetworkSubscriber sends the outcome to onHandleSuccess or onHandleError.
        Disposable disposable = ApiClient.getService().getMyPlayData()
                    .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResponse())
                    .subscribeWith(new NetworkSubscriber<List<MyPlayData>>() {
                        @Override
                        protected void onHandleSuccess(List<MyPlayData> myPlayList) {
                            onPlayListLoaded(myPlayList);
                        }

                        // playList is set before refreshPlaceHolder so the placeholder decision
                        // uses the new data; an empty list still goes to the adapter, which then
                        // shows nothing behind the visible placeholder.
                        protected void onPlayListLoaded(List<MyPlayData> myPlayList) {
                            playList = myPlayList;
                            refreshPlaceHolder();
                            adapter.setData(playList);
                            adapter.notifyDataSetChanged();
                            LoadingDialog.dismiss();
                        }

                        // On error playList keeps the last successful list, or the initial empty
                        // one, so the placeholder shows that state again.
                        @Override
                        protected void onHandleError(int apiCode, String msg) {
                            refreshPlaceHolder();
                            LoadingDialog.dismiss();
                        }
                    });
        // The subscription is handed to addRx from SimpleRxActivity rather than kept here.
        addRx(disposable);
    }

    /**
     * Example: an empty or null list shows the placeholder and removes the recycler view from
     * layout (GONE); a list of three items does the reverse.
     */
    private void refreshPlaceHolder() {
        if(playList == null || playList.size() == 0){
            mPlaceHolderRoot.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        }else{
            mPlaceHolderRoot.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
        setNaviTitle("我的服务");

        // The adapter is created once with the row layout; later loads reuse it through setData.
        adapter = new MyPlayAdapter(this,R.layout.item_my_play);
        adapter.setActivity(this);
        // The item listener is empty, so tapping a row does nothing on this screen.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(adapter);

    }

    /**
     * MyPlayActivity_ViewBinding calls this for both ids; any other id falls through to default.
     */
    @OnClick({R.id.navigation_back, R.id.my_play_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.my_play_publish://发布陪玩
                // The agreement page is built up front, with the publish screen as the intent it
                // opens next. It is used only when the first-publish flag is true and publishUrl
                // is non-empty; the other branches replace it with a direct intent.
                Intent intent = new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("url",publishUrl)
                        .putExtra("title","发布教学")
                        .putExtra("bottom_show", true)
                        .putExtra("bottom_text","我同意")
                        .putExtra("start_intent",new Intent(mContext, PublishPlayFirstActivity.class));

                // 首次发布且有协议地址时先展示协议页
                if(ObjectFactory.getBoolean("key_first_publish_play",true)){
                    // The flag defaults to true when the key was never stored, and nothing in this
                    // class writes it. So until the URL arrives, every tap opens the publish
                    // screen directly.
                    if(TextUtils.isEmpty(publishUrl)){
                        intent = new Intent(mContext, PublishPlayFirstActivity.class);
                        startActivityForResult(intent,506);
                    }else {
                        startActivityForResult(intent, 506);
                    }
                }else {
                    // With the flag false the agreement page is never shown, even when publishUrl
                    // is known.
                    intent = new Intent(mContext, PublishPlayFirstActivity.class);
                    startActivityForResult(intent,506);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent never causes a reload, even for request 506.
        if(data != null){
            // Example: request 506 returning RESULT_CANCELED with refresh=true passes this check
            // and reloads; request 100 with RESULT_OK is skipped whatever it carries.
            if(!(requestCode == 100 && resultCode == RESULT_OK)){
                if(requestCode == 506){//发布成功后刷新我的列表
                    boolean isrefresh = data.getBooleanExtra("refresh",false);
                    if(isrefresh){
                        loadPlayList();
                    }
                }
            }

        }
    }
}
