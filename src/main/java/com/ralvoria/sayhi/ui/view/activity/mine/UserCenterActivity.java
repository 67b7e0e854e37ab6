/*
 * Shows a user's profile page for the "uid" intent extra: a header filled from the server and a
 * pager with two tabs. onCreate binds views, builds the pager, then calls loadUserCenter, whose
 * callback stores the result in userCenterBean. The click handler waits for that field before
 * acting, and showBlacklistDialog is reached only after that check. A blacklist change goes to the
 * server first; on success it is mirrored in the NIM friend service and the profile is reloaded.
 * toggleFollow updates only the follow button from its own response.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.OperatePostData;
import com.ralvoria.sayhi.bean.UserCenterBean;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.ui.view.fragment.TaywFragment;
import com.ralvoria.sayhi.ui.view.fragment.UserInfoFragment;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

public class UserCenterActivity extends BaseActivity {
    @BindView(R.id.indicator)
    Indicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    IndicatorViewPager indicatorPager;
    private DialogHelper blacklistDialog;
    @BindView(R.id.layout_play_boss_play_head)
    CircleImageView mOrderPlayHead;
    @BindView(R.id.layout_play_boss_play_nickname)
    TextView mOrderPlayNickName;
    @BindView(R.id.layout_play_boss_play_address)
    TextView mOrderPlayAddress;
    @BindView(R.id.layout_play_boss_play_age)
    TextView mOrderPlayAge;
    @BindView(R.id.layout_play_boss_play_sale)
    TextView mOrderPlaySale;
    @BindView(R.id.layout_play_boss_play_id)
    TextView idTv;
     @BindView(R.id.bob)
    LinearLayout bob;
    @BindView(R.id.guanzhuTv)
    TextView guanzhuTv;
    @BindView(R.id.image01)
     ImageView image01;
    @BindView(R.id.imagesTv)
     TextView imagesTv;
    
    @BindView(R.id.moreImage)
    ImageView moreImage;
    
    /**
     * Profile owner's id from the "uid" extra, 0 when absent. It is compared with AppConfig.userId
     * to hide own-profile controls, and it is the id sent in every ApiClient request here.
     */
    int uid;
    /**
     * Index of the tab to open first, from the "select" extra, where 0 is the first tab. It is
     * applied at the end of initViewPager, after the adapter is set.
     */
    int selectedPage;

    /**
     * Its length is the adapter's page count, and each index needs a matching case in
     * getFragmentForPage.
     */
    String[] tabTitles = new String[]{"宝宝信息", "用户信息"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        uid=getIntent().getIntExtra("uid",0);
        selectedPage=getIntent().getIntExtra("select",0);
        // Binding must come before initViewPager, which reads the bound indicator, viewPager, bob,
        // guanzhuTv and moreImage.
        ButterKnife.bind(this);
        initViewPager();
        // The request is asynchronous, so the header stays empty and clicks are ignored until it
        // answers.
        loadUserCenter(uid);
    }
    private void initViewPager() {
        indicatorPager = new IndicatorViewPager(indicator, viewPager);

        IndicatorViewPager.IndicatorFragmentPagerAdapter adapter = new IndicatorViewPager.IndicatorFragmentPagerAdapter (getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // Each tab label is freshly inflated from tab_item; convertView is not reused.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tab_item, container, false);
                textView.setText(tabTitles[position]);

                return textView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Position 0 yields a TaywFragment and 1 a UserInfoFragment, and both receive a
                // Bundle holding "uid".
                LazyFragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new TaywFragment();
                        break;
                    case 1:
                        fragment = new UserInfoFragment();
                        Bundle bundle=new Bundle();
                        bundle.putInt("uid",uid);
                        fragment.setArguments(bundle);
                        break;
                }
                Bundle bundle=new Bundle();
                bundle.putInt("uid",uid);
                fragment.setArguments(bundle);
                return fragment;
            }
        };

        // The DrawableBar draws shapeof_f_c under the tabs. The transition listener uses size 14
        // for both states, so switching tabs changes only the text colour between the two given
        // values.
        ScrollBar colorBar = new DrawableBar(mContext, mContext.getResources().getDrawable(R.drawable.shapeof_f_c), ScrollBar.Gravity.BOTTOM);
        indicatorPager.setIndicatorScrollBar(colorBar);
        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener(14, 14, Color.parseColor("#353535"), Color.parseColor("#666666"));
        indicatorPager.setIndicatorOnTransitionListener(onTransitionTextListener);
        indicatorPager.setAdapter(adapter);
        // The own profile hides the follow, chat and blacklist controls
bob.setVisibility(uid==AppConfig.userId?View.GONE:View.VISIBLE);
         guanzhuTv.setVisibility(uid==AppConfig.userId?View.GONE:View.VISIBLE);
         moreImage.setVisibility(uid==AppConfig.userId?View.GONE:View.VISIBLE);
        // This runs after setAdapter so the requested page exists; true asks for a smooth scroll.
        indicatorPager.setCurrentItem(selectedPage, true);
    }
    @OnClick({R.id.moreImage,R.id.imagesTv,R.id.navigation_back,R.id.liaotianTv,R.id.guanzhuTv,R.id.imageLayout})
    void click(View view){
        switch (view.getId()){
            case R.id.navigation_back:
                finish();
                break;
            case R.id.guanzhuTv:
                if (userCenterBean!=null){
                    toggleFollow(uid);
                }
                break;
            // No size check is needed here because loadUserCenter hides imagesTv when the image
            // list is empty.
            case R.id.imagesTv:
                if (userCenterBean!=null){
                    Intent intent = new Intent(this, ImageCheckActivity.class);
                    intent.putExtra("showanimation", false);
                    intent.putExtra("current", 0);
                    // The image list travels as a Serializable extra, and the viewer opens at
                    // index 0 without animation.
                    intent.putExtra("image", (Serializable) userCenterBean.getUser_image());
                    startActivity(intent);
                }
                break;
            case R.id.imageLayout:
                if (userCenterBean!=null&&userCenterBean.getUser_image().size()!=0){
                    Intent intent = new Intent(this, ImageCheckActivity.class);
                    intent.putExtra("showanimation", false);
                    intent.putExtra("current", 0);
                    intent.putExtra("image", (Serializable) userCenterBean.getUser_image());
                    startActivity(intent);
                }

                break;
            case R.id.liaotianTv:
                if (userCenterBean!=null){
                    // Chat is opened with the uid from the loaded profile, not the intent's uid.
                    NimChatOrderActivity.launch(mContext,userCenterBean.getUid());
                }
                break;
            case R.id.moreImage:
                if (userCenterBean!=null){
                    Log.e("TAG", "uid:"+uid+",wode uid:"+AppConfig.userId);
                    showBlacklistDialog();
                }
                break;
        }
    }

    /**
     * Latest profile from loadUserCenter. It is null until the first success and is replaced on
     * each reload after a blacklist change.
     */
    UserCenterBean userCenterBean;

    /**
     * The dialog is built once and kept. Each call relabels the button from getOther_backlist()
     * and installs fresh listeners, so the label and the chosen action follow the most recently
     * loaded profile.
     */
    protected void showBlacklistDialog(){
        if (blacklistDialog == null) {
            blacklistDialog = new DialogHelper.Builder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_lahei)
                    .build();
        }
        View contentView = blacklistDialog.getContentView();
        Button laheiBtn = (Button) contentView.findViewById(R.id.laheiBtn);
        laheiBtn.setText(userCenterBean.getOther_backlist()==1?"取消拉黑":"拉黑");
        Button cancleBtn = (Button) contentView.findViewById(R.id.cancleBtn);
        laheiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value other than 1 means the user is not blacklisted, so this branch adds
                // them. After the server accepts, the uid as a string goes to NIM's blacklist, and
                // the reload refreshes getOther_backlist for the next opening.
                if (!(userCenterBean.getOther_backlist()==1)){
                    ApiClient.getInstance().addUserBlacklist(uid)
                            .enqueue(new ApiCallback<ApiResponse>() {
                                @Override
                                public void onSuccess(ApiResponse response) {
                                    NIMClient.getService(FriendService.class).addToBlackList(uid + "");
                                    ToastUtil.success(mContext, response.getInfo()).show();
                                    blacklistDialog.dismiss();
                                    loadUserCenter(uid);
                                }

                                @Override
                                public void onError(String errMessage) {
                                    // On failure only a toast appears; the dialog stays open and
                                    // the profile is not reloaded.
                                    ToastUtil.error(mContext, errMessage).show();
                                }
                            });
                }else {

                    // The value 1 takes this branch, which undoes the block on the server and then
                    // in NIM.
                    ApiClient.getInstance().removeUserBlacklist(uid)
                            .enqueue(new ApiCallback<ApiResponse>() {
                                @Override
                                public void onSuccess(ApiResponse response) {
                                    NIMClient.getService(FriendService.class).removeFromBlackList(uid + "");
                                    ToastUtil.success(mContext, response.getInfo()).show();
                                    blacklistDialog.dismiss();
                                    loadUserCenter(uid);
                                }

                                @Override
                                public void onError(String errMessage) {
                                    ToastUtil.error(mContext, errMessage).show();
                                }
                            });

                }

            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blacklistDialog != null && blacklistDialog.isShowing()) {
                    blacklistDialog.dismiss();
                }
            }
        });

        blacklistDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (blacklistDialog != null && blacklistDialog.isShowing()) {
            blacklistDialog.dismiss();
        }
    }
    private void loadUserCenter(int uid) {
        ApiClient.getInstance().getUserCenter(uid).enqueue(new ApiCallback<ApiResponse<UserCenterBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserCenterBean> userCenterBeanApiResponse) {
              // The response body replaces the stored profile before any view is touched, so later
              // clicks see this data.
              userCenterBean = userCenterBeanApiResponse.getT();
                if (!isFinishing()){
                    // The Glide load starts only while the activity is not finishing; the text
                    // views below are set either way.
                    Glide.with(UserCenterActivity.this).load(userCenterBean.getHead()).placeholder(R.mipmap.ic_launcher).into(mOrderPlayHead);
                }
                mOrderPlayNickName.setText(userCenterBean.getNickname());
                mOrderPlayAge.setText(userCenterBean.getAge() + "岁");
                // Sex 1 picks the male icon and any other value the female one. setBounds is
                // required because setCompoundDrawables draws a drawable at its preset bounds,
                // unlike the WithIntrinsicBounds variant.
                Drawable drawable = getResources().getDrawable(userCenterBean.getSex() == 1 ? R.drawable.icon_play_gender_male : R.drawable.icon_play_gender_female);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mOrderPlayAge.setCompoundDrawables(drawable, null, null, null);
                idTv.setText("ID:" + userCenterBean.getBeautiful_uid());
                // An is_follow of 1 selects the followed label and the slhapeoffollw_y background;
                // any other value selects the other label and _n.
                guanzhuTv .setText(userCenterBean.getIs_follow() == 1 ? "取消关注" : "+关注");
                guanzhuTv.setBackgroundResource(userCenterBean.getIs_follow() == 1 ? R.drawable.slhapeoffollw_y : R.drawable.slhapeoffollw_n);
                imagesTv .setVisibility(  userCenterBean.getUser_image().size()==0 ? View.GONE :View.VISIBLE);
                // The label is the image count followed by 图, so three images give "3图". Only the
                // first image is loaded into image01.
                imagesTv.setText(userCenterBean.getUser_image().size() + "图");
                if (userCenterBean.getUser_image().size()!=0){
                    if (!isFinishing()){
                        Glide.with(UserCenterActivity.this).load(userCenterBean.getUser_image().get(0)).into(image01);
                    }
                }

            }

            @Override
            public void onError(String errMessage) {
                ToastUtil.error(mContext, errMessage).show();
            }
        });
    }
    /**
     * The server decides the new state: status 1 in the response shows the followed look, and
     * anything else the unfollowed one. userCenterBean is not reloaded, so its is_follow keeps the
     * value from the last loadUserCenter.
     */
    private void toggleFollow(int uid) {
        ApiClient.getInstance().toggleFollow(uid).enqueue(new ApiCallback<ApiResponse<OperatePostData>>() {
            @Override
            public void onSuccess(ApiResponse<OperatePostData> postMessageApiResponse) {
                ToastUtil.success(mContext, postMessageApiResponse.getInfo()).show();
                OperatePostData postData = postMessageApiResponse.getT();
                guanzhuTv.setText(postData.getStatus() == 1 ? "取消关注" : "+关注");
                guanzhuTv.setBackgroundResource(postData.getStatus() == 1 ? R.drawable.slhapeoffollw_y : R.drawable.slhapeoffollw_n);
            }

            @Override
            public void onError(String errMessage) {
                ToastUtil.error(mContext, errMessage).show();
            }
        });
    }
}
