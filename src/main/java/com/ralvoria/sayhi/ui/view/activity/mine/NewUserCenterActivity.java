/*
 * Shows a user's profile page in a WebView and wraps it with native header actions. parseArguments
 * takes the uid from saved state or intent extras, asks the presenter for that user's data and
 * then configures and loads the WebView. The presenter answers through showUserCenter, which
 * stores the bean and picks which header buttons show. Share, more and edit act on that stored
 * bean and uid; the more dialog toggles follow and blacklist through the API and reloads the data.
 * EventBus subscribers reload or script the page on refresh and payment events and toggle the
 * title bar.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.OperatePostData;
import com.ralvoria.sayhi.bean.RefreshUserBean;
import com.ralvoria.sayhi.bean.ShowBean;
import com.ralvoria.sayhi.bean.UserCenterBean;
import com.ralvoria.sayhi.util.OneKeyShareHelper;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.UserCenterModule;
import com.ralvoria.sayhi.dagger.mvp.presenter.UserCenterPresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.UserCenterContract;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpActivity;
import com.ralvoria.sayhi.sayhi.ui.mine.ModifyAccountActivity;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.StatusFragment;
import com.ralvoria.sayhi.ui.view.activity.mine.js.WebAppInterface;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserCenterActivity extends XMvpActivity<UserCenterPresenter> implements UserCenterContract.UserCenterView {

    @BindView(R.id.editImage)
    ImageButton editImage;
    @BindView(R.id.shareImage)
    ImageButton shareImage;
    @BindView(R.id.moreImage)
    ImageButton moreImage;
    @BindView(R.id.toa)
    RelativeLayout toa;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.loadingImg)
    ImageView loadingImg;
    @BindView(R.id.iv_back)
    ImageView button;

    /**
     * Built on the first showMoreDialog and reused afterwards; its buttons get fresh listeners on
     * every show.
     */
    private DialogHelper actionDialog;
    /**
     * Null until the presenter's first showUserCenter call; the share and more actions read it.
     */
    UserCenterBean userCenterBean;
    /**
     * Set in setupWebView to the same page URL plus a download flag and used only by the share
     * button.
     */
    private String shareUrl;
    /**
     * Uid of the profile being viewed; 0 when neither extras nor saved state supply one.
     */
    private int userId;
    /**
     * Same layout as the bound toa field, looked up again after super.onCreate; titleStatu toggles
     * it.
     */
    RelativeLayout titleLayout;

    @Override
    protected void inject(AppComponent appComponent) {
        // Builds the Dagger subcomponent with a UserCenterModule holding this view and injects
        // this activity's fields.
        appComponent.createNewUserCenterActivitySubcomponent(new UserCenterModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_newusercenter;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets parseArguments read the same uid back when the activity is recreated.
        outState.putInt("uid", userId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments(savedInstanceState,getIntent());

        titleLayout = (RelativeLayout) findViewById(R.id.toa);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing null forces the new intent's extras to be used; if it carries no extras, userId
        // keeps its old value, and data and page load again either way.
        parseArguments(null,intent);
    }

    private void parseArguments(@Nullable Bundle savedInstanceState, Intent intent) {
        // Saved state takes priority over the intent. Example: started with extra uid 42, the page
        // loads for 42; after recreation the saved 42 is reused, whatever the intent holds.
        if (savedInstanceState == null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userId = bundle.getInt("uid",0);
            }
        } else {
            userId = savedInstanceState.getInt("uid",0);
        }
        // The data request goes first and answers later through showUserCenter, while setupWebView
        // starts loading the page at once.
        presenter.loadUserCenter(userId);
        setupWebView();
    }

    @Override
    public StatusFragment createStatusFragment() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Extras should carry an int "uid"; without it the page opens for uid 0.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, NewUserCenterActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }


    /**
     * Runs on every parseArguments call, so a new intent replaces the clients and JS interface and
     * reloads the page for the new uid.
     */
    private void setupWebView() {
        // 设置WebView属性，能够执行Javascript脚本
        Glide.with(NewUserCenterActivity.this).load(R.drawable.icon_webview_loading).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(loadingImg);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // API 19 and up uses a hardware layer and loads images at once; older versions use a
        // software layer and defer images.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);//打开本地缓存提供JS调用
        webSettings.setSaveFormData(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends each load to the network so the profile is always current.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.requestFocus();
        // The token header goes only with the initial loadUrl; later in-page navigations lack it.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Authorization", AppConfig.token);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // HTTPS pages on the app's own host stay in the WebView; every other URL goes to
                // an external intent, and a missing handler is ignored.
                if ("https".equals(uri.getScheme()) && "h5.social-app.example".equals(uri.getHost())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check skips hiding once unbind has cleared loadingImg.
                if (newProgress == 100&&loadingImg!=null) {
                    loadingImg.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The JS interface is bound to the viewed uid, not the logged-in user.
        mWebView.addJavascriptInterface(new WebAppInterface(NewUserCenterActivity.this, userId), "user");
        mWebView.loadUrl("https://h5.social-app.example/views/home/index.html?type=android&isShare=true&uid=" + userId, extraHeaders);
        // The share link is the profile URL with download=1 appended.
        shareUrl = "https://h5.social-app.example/views/home/index.html?type=android&isShare=true&uid=" + userId + "&download=1";
    }

    @OnClick({R.id.iv_back,R.id.shareImage, R.id.moreImage, R.id.editImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editImage:
                // The edit button is visible only on one's own profile (see showUserCenter).
                ModifyAccountActivity.gotoModifyActivity(NewUserCenterActivity.this, 1, 0);
                break;
            case R.id.iv_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }else{
                    finish();
                }
                break;
            case R.id.shareImage:
                // Share does nothing until profile data has arrived; the nickname becomes the
                // share title.
                if (userCenterBean != null)
                OneKeyShareHelper.shareViaOneKey(mContext,userCenterBean.getNickname(), "我在SayHi发现了一个宝宝,大家快来围观！", shareUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.info(mContext, "分享成功").show();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.error(mContext, "分享失败").show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                break;
            case R.id.moreImage:
                showMoreDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshPage(RefreshUserBean classBean) {
        // Only a true flag reloads the page. As a sticky subscriber it can also receive an event
        // posted earlier, so the handled event is removed afterwards to keep it from being
        // delivered again later.
        if (classBean.isIsrefresh()) {
            mWebView.reload();
        }
        RefreshUserBean refreshUserBean = EventBus.getDefault().getStickyEvent(RefreshUserBean.class);
        if (refreshUserBean != null) {
            EventBus.getDefault().removeStickyEvent(classBean);
        }

    }

    @Subscribe
    public void onRecivedPaySuccessEvent(PaySuccessEvent event) {
        // Type 9 calls the page's getRechargeResult script; type 10 reloads the page and opens
        // NimChatOrderActivity for the viewed uid; other types are ignored.
        switch (event.getType()) {
            case 9:
                mWebView.loadUrl("javascript:getRechargeResult()");
                break;
            case 10:
                mWebView.reload();
                NimChatOrderActivity.launch(mContext, userId);
                break;
        }
    }
    protected void showMoreDialog() {
        // Requests fresh data, but the dialog below is filled from the bean held now; the reply
        // updates userCenterBean later.
        presenter.loadUserCenter(userId);
        if (actionDialog == null) {
            actionDialog = new DialogHelper.Builder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_lahei)
                    .build();
        }
        View view = actionDialog.getContentView();
        Button laheiButton = (Button) view.findViewById(R.id.laheiBtn);
        Button guanzhuButton = (Button) view.findViewById(R.id.guanzhu);
        // is_follow 1 sets the unfollow label and any other value the follow label. Example: with
        // 0 the follow label is set, yet the next check hides the button, so it shows only for
        // nonzero values.
        if (userCenterBean.getIs_follow() == 1){
            guanzhuButton.setText("取消关注");
        }else{
            guanzhuButton.setText("关注");
        }
        if (userCenterBean.getIs_follow()==0){
            guanzhuButton.setVisibility(View.GONE);
        }else{
            guanzhuButton.setVisibility(View.VISIBLE);
        }
        // other_backlist 1 sets the unblacklist label; any other value sets the blacklist label.
        if (userCenterBean.getOther_backlist() == 1){
            laheiButton.setText("取消拉黑");
        }else{
            laheiButton.setText("拉黑");
        }
        Button cancleButton = (Button) view.findViewById(R.id.cancleBtn);
        guanzhuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // toggleFollow flips the state on the server; on success the dialog closes and the
                // data reloads so the next dialog shows the new label.
                ApiClient.getInstance().toggleFollow(userId).enqueue(new ApiCallback<ApiResponse<OperatePostData>>() {
                    @Override
                    public void onSuccess(ApiResponse<OperatePostData> result) {
                        actionDialog.dismiss();
                        presenter.loadUserCenter(userId);
                    }

                    @Override
                    public void onError(String message) {
                        actionDialog.dismiss();
                        ToastUtil.error(mContext, message).show();
                    }
                });
            }
        });
        laheiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Chooses add or remove from the bean's current value; success mirrors the change
                // in the NIM friend service under the "sayhi_" account prefix, closes the dialog
                // and reloads the data.
                if (userCenterBean.getOther_backlist() != 1) {
                    ApiClient.getInstance().addUserBlacklist(userId).enqueue(new ApiCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse result) {
                            NIMClient.getService(FriendService.class).addToBlackList("sayhi_" + userId);
                            actionDialog.dismiss();
                            presenter.loadUserCenter(userId);
                        }

                        @Override
                        public void onError(String message) {
                            // Unlike a follow error, a blacklist error leaves the dialog open.
                            ToastUtil.error(mContext, message).show();
                        }
                    });
                } else {
                    ApiClient.getInstance().removeUserBlacklist(userId).enqueue(new ApiCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse result) {
                            NIMClient.getService(FriendService.class).removeFromBlackList("sayhi_" + userId);
                            actionDialog.dismiss();
                            presenter.loadUserCenter(userId);
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.error(mContext, message).show();
                        }
                    });
                }
            }
        });
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a dialog that is not showing.
                if (actionDialog != null && actionDialog.isShowing()) {
                    actionDialog.dismiss();
                }
            }
        });
        actionDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity window.
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
    }

    @Override
    public void showUserCenter(UserCenterBean bean) {
        userCenterBean = bean;
        shareImage.setVisibility(View.VISIBLE);
        // Edit shows when the bean's uid is the logged-in user; more hides when the viewed uid is
        // the logged-in user, so follow and blacklist are not offered on one's own profile.
        editImage.setVisibility(bean.getUid() == AppConfig.userId ? View.VISIBLE : View.GONE);
        if (AppConfig.userId == userId){
            moreImage.setVisibility(View.GONE);
        }else{
            moreImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.info(mContext, message).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void titleStatu(ShowBean bean){
        // INVISIBLE hides the title bar but keeps its layout space, so the page below does not
        // shift.
        if (bean.isHide()) {
            titleLayout.setVisibility(View.INVISIBLE);
        }else{
            titleLayout.setVisibility(View.VISIBLE);
        }
    }
}
