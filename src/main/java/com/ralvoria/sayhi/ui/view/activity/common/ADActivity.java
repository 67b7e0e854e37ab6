/*
 * Shows a full-screen advertisement, then sends the user to the screen chosen by the type extra.
 * onCreate reads the extras, asks the presenter for a banner and loads both images once their
 * views are measured; with no ad it moves on at once. hideLoading is the skip path: it starts the
 * destination for the type and finishes this activity. Tapping the ad goes through openAdTarget
 * instead, which opens the ad's target above the main screen and also finishes. Any tap stops the
 * presenter's countdown first.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.PageModule;
import com.ralvoria.sayhi.dagger.mvp.base.MvpActivity;
import com.ralvoria.sayhi.dagger.mvp.contract.PageContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.SplashAdPresenter;
import com.ralvoria.sayhi.table.AdEntity;
import com.ralvoria.sayhi.table.AdInfo;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.login.LoginActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;

public class ADActivity extends MvpActivity<SplashAdPresenter> implements PageContract.PageView {
    @BindView(R.id.adImage)
    ImageView adImage;
    @BindView(R.id.imgB)
    ImageView imgB;
    @BindView(R.id.jumpTv)
    TextView jumpTv;

    private Bundle extras;
    private int type;// "type"：0登录界面，1闪屏主页，2主页，3聊天室，4订单消息
    private AdInfo adModel;
    private AdEntity bannerModel;




    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createADActivitySubcomponent(new PageModule(this))
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ad;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.e("TAG","w:"+dm.widthPixels+",h:"+dm.heightPixels+","+dm.density+","+dm.densityDpi);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
        extras = getIntent().getExtras();
        // getExtras is used without a null check, so the activity must be started with extras, as
        // start does; a missing type reads as 0 and leads to the login screen.
        type = extras.getInt("type");
        adModel = (AdInfo) extras.getSerializable("ad");
        // The banner is only loaded when the presenter returns one.
        bannerModel = presenter.queryAd();
        if(bannerModel!=null){
            // post delays the load until after layout, so the measured width and height are the
            // laid-out size rather than 0 and the presenter can size the image to the view.
            imgB.post(new Runnable() {
                @Override
                public void run() {
                    int width = imgB.getMeasuredWidth();
                    int height = imgB.getMeasuredHeight();
                    presenter.loadAd(ADActivity.this,bannerModel.getImgpic(),width,height,false,imgB);
                }
            });
        }

        adImage.post(new Runnable() {
            @Override
            public void run() {
                int width = adImage.getMeasuredWidth();
                int height = adImage.getMeasuredHeight();
                if(adModel!=null){
                    presenter.loadAd(ADActivity.this,adModel.getImgpic(),width,height,false,adImage);
                }else{
                    hideLoading();
                }
            }
        });
    }


    @Override
    public void showError(String errorMsg) {
        // Presenter errors replace the text of the skip label.
        jumpTv.setText(errorMsg);
    }


    /**
     * 跳过
     */
    @Override
    public void hideLoading() {
        switch (type) {
            case 0:
                LoginActivity.start(mContext);
                break;
            case 1:
                SplashActivity_New.launch(mContext);
                break;
            case 2:
                MainActivity.start(mContext);
                break;
            case 3: {
                int roomId = extras.getInt("chatroom_id");
                // The main screen is started first and the chat room last, so the room sits on top
                // and Back returns to the main screen; a missing room id reads as 0.
                Intent[] startI = {new Intent(mContext, MainActivity.class), new Intent(mContext, GoingChatRoomActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("chatroom_id", roomId)};
                startActivities(startI, null);
                break;
            }
            case 4: {
                int account = extras.getInt("account");
                // Same stacking as type 3: the order screen sits above the main screen.
                Intent[] startI = {new Intent(mContext, MainActivity.class), new Intent(mContext, NimChatOrderActivity.class).putExtra("account", account)};
                startActivities(startI, null);
                break;
            }
            // Any other type starts nothing and only finishes this activity.
            default:
                break;
        }
        finish();
    }

    @Override
    public void showEmptyView() {
       jumpTv.setVisibility(View.VISIBLE);
    }




    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ADActivity.class);
        // The bundle is passed on whole; onCreate reads type and ad from it, and hideLoading reads
        // chatroom_id or account for types 3 and 4.
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @OnClick({R.id.adImage, R.id.jumpTv})
    public void onClick(View view) {
        //点击处理
        presenter.stopCountdown();
        switch (view.getId()) {
            case R.id.adImage: {
                if(adModel!=null){
                    openAdTarget(adModel);
                }
                break;
            }
            case R.id.jumpTv: {
                hideLoading();
                break;
            }
            default:
                break;
        }
    }



    public void openAdTarget(AdInfo ad) {
        Intent intent = null;
        //跳转  0无，1充值，2聊天室，3用户中心，4链接跳转，5安卓外部跳转
        switch (ad.getType()) {
            case 1: {//充值
                intent = new Intent(mContext, Wallet_DiRechargeActivity.class);
                break;
            }
            case 2: {//聊天室页面
                intent = new Intent(mContext, GoingChatRoomActivity.class);
                intent.putExtra("chatroom_id", ad.getUrlid());
                break;
            }
            case 3: {//用户中心
                intent = new Intent(mContext, NewUserCenterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", ad.getUrlid());
                intent.putExtras(bundle);
                break;
            }
            case 4: {
                intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("url", ad.getAddress());
                intent.putExtra("title", ad.getTitle());
                break;
            }
            case 5: {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Type 5 gives the address to whatever app handles ACTION_VIEW for that URI,
                // rather than the in-app web view used by type 4.
                Uri url = Uri.parse(ad.getAddress());
                intent.setData(url);
                break;
            }
        }
        // A type outside 1 to 5 leaves intent null, so only the main screen opens; otherwise the
        // main screen goes beneath the target so leaving the target returns there.
        Intent homeIntent = new Intent(mContext, MainActivity.class);
        if (intent == null) {
            startActivity(homeIntent);
        } else {
            startActivities(new Intent[]{homeIntent, intent});
        }
         finish();

    }
}
