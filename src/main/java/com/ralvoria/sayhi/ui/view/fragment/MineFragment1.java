/*
 * Shows the signed-in user's profile header, counters and two banner images, and routes taps to
 * other screens. When the lazy fragment's view is created, the layout is inflated and bound, and a
 * pull listener on the scroll view shifts and scales the header. Each onResumeLazy then fetches
 * the user info and the banner list, and their callbacks fill the views and store userInfo for the
 * avatar tap. Taps go through click, which either opens an activity directly or asks the server
 * which chat room screen to open; banner taps go through handleBanner. Calls stored in requests
 * are cancelled when the view is destroyed.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.bean.MyChatRoomBean;
import com.ralvoria.sayhi.bean.UserInfoData;
import com.ralvoria.sayhi.ui.view.activity.MyPlayActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FansActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FollowerActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.Hb2Activity;
import com.ralvoria.sayhi.ui.view.activity.mine.MyInviteCodeActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.SettingsActivity;
import com.ralvoria.sayhi.ui.view.activity.order.MyOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.MyWalletActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.sayhi.widget.ZoomInScrollView;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineFragment1 extends LazyFragment {

    /**
     * Captured in onCreateViewLazy and used for intents, toasts and resources, including inside
     * network callbacks.
     */
    Context context;
    @BindView(R.id.scrollview)
    ZoomInScrollView scrollView;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.idTv)
    TextView idTv;
    @BindView(R.id.followNumTv)
    TextView followNumTv;
    @BindView(R.id.followTv)
    TextView followTv;
    @BindView(R.id.fensiNumTv)
    TextView fensiNumTv;
    @BindView(R.id.fensiTv)
    TextView fensiTv;
    @BindView(R.id.vipNumTv)
    TextView vipNumTv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.idBg)
    ImageView idBg;
    @BindView(R.id.avtorImg)
    CircleImageView avtorImg;
    @BindView(R.id.bgImg)
    ImageView bgImg;
    @BindView(R.id.adImg)
    ImageView adImg;
    /**
     * Holds the user-info and banner calls so onDestroyViewLazy can cancel them; each resume adds
     * a new pair.
     */
    List<Call> requests = new ArrayList<>();
    /**
     * Last successful user-info payload. It stays null until one arrives, and the avatar tap does
     * nothing while it is null.
     */
    UserInfoData userInfo;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // With a null root, the layout's own root layout_ attributes are not applied. The view
        // goes to setContentView, and binding must follow so the annotated fields resolve against
        // it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_mine1, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        context = getContext();

        // The starting margin and text sizes are read once, before any pull. Each pull then scales
        // from these originals instead of compounding on the last scaled size.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout2.getLayoutParams();
        final int startLeftMargin = params.leftMargin;
        final float nickNameSize = nickNameTv.getTextSize();
        final float idSize = idTv.getTextSize();
        final float followNumSize = followNumTv.getTextSize();
        final float followSize = followTv.getTextSize();
        final float fensiNumSize = fensiNumTv.getTextSize();
        final float fensiSize = fensiTv.getTextSize();


        // Shift the header block and scale its texts while the scroll view is pulled
        scrollView.setOnPullListener(new ZoomInScrollView.OnPullListener() {
            @Override
            public void onPull(float pullDistance, float changeRate) {
                // The margin grows by half the pull, truncated to int: start 20 px, pull 45 gives
                // 20 + 22.5 = 42.
                params.leftMargin = (int) (startLeftMargin + pullDistance / 2);
                layout2.setLayoutParams(params);
                // Each size is scaled from its captured pixel value and set in pixels, e.g. 30 ×
                // 1.2 = 36.
                nickNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, nickNameSize*changeRate);
                idTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, idSize*changeRate);
                followNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, followNumSize*changeRate);
                followTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, followSize*changeRate);
                fensiNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fensiNumSize*changeRate);
                fensiTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fensiSize*changeRate);
            }
        });
    }


    /**
     * All ten ids route here; the bindings drop repeated rapid taps before calling this method.
     */
    @OnClick({R.id.guanzhulayout, R.id.avtorImg, R.id.fensilayout, R.id.settingBtn, R.id.mywalletlayout,
            R.id.myorderlayout, R.id.baobaolayout, R.id.youhuiquanlayout, R.id.mychatroomlayout, R.id.myinvitecodelayout})
    void click(View view) {
        switch (view.getId()) {
            case R.id.myinvitecodelayout:
                startActivity(new Intent(context, MyInviteCodeActivity.class));
                break;
            case R.id.myorderlayout:
                MyOrderActivity.start(context);
                break;
            case R.id.mywalletlayout:
                MyWalletActivity.start(context);
                break;
            case R.id.baobaolayout:
                startActivity(new Intent(context, MyPlayActivity.class));
                break;
            case R.id.avtorImg:
                // Before the first user-info response the tap is ignored, because the uid comes
                // from the fetched data.
                if (userInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", userInfo.getUid());
                    NewUserCenterActivity.start(context, bundle);
                }
                break;
            case R.id.guanzhulayout:
                // The follow and fans lists use the stored global user id rather than userInfo, so
                // they open even before the profile loads.
                FollowerActivity.start(context, AppConfig.userId);
                break;
            case R.id.fensilayout:
                FansActivity.start(context, AppConfig.userId);
                break;
            case R.id.settingBtn:
                SettingsActivity.start(context);
                break;
            case R.id.youhuiquanlayout:
                Hb2Activity.start(getContext());
                break;
            case R.id.mychatroomlayout:
                openMyChatRoom();
                break;
        }
    }

    /**
     * Maps a banner's type to a screen: 14 opens recharge, 15 a chat room by urlid, 16 a user
     * center with urlid as uid, 17 the web view with address, share url, title and description,
     * and 18 opens the address with ACTION_VIEW. Any other type leaves intent null, and nothing
     * starts.
     */
    public void handleBanner(IndexChatRoomBanner banner) {
        Intent intent = null;
        switch (banner.getType()) {
            case 14: {
                intent = new Intent(context, Wallet_DiRechargeActivity.class);
                break;
            }

            case 15: {
                intent = new Intent(context, GoingChatRoomActivity.class);
                intent.putExtra("chatroom_id", banner.getUrlid());
                break;
            }
            case 16: {
                intent = new Intent(context, NewUserCenterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", banner.getUrlid());
                intent.putExtras(bundle);
                break;
            }

            case 17: {
                intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", banner.getAddress());
                intent.putExtra("share_url", banner.getShare_url());
                intent.putExtra("title", banner.getTitle());
                intent.putExtra("content", banner.getDescribe());
                break;
            }

            case 18: {
                // No target class is set, so the system picks an app that can view the parsed
                // address.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(banner.getAddress());
                intent.setData(content_url);
                break;
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    private void openMyChatRoom() {
        ApiClient.getInstance().getMyChatRoomData().enqueue(new ApiCallback<ApiResponse<MyChatRoomBean>>() {
            @Override
            public void onSuccess(ApiResponse<MyChatRoomBean> response) {
                MyChatRoomBean data = response.getT();
                // Codes 221 and 223 open ChatManagerActivity with mRole 1 and from 1, and 222
                // opens GoingChatRoomActivity. Any other code, or no payload, does nothing.
                if (data == null) {
                    return;
                }
                switch (data.getCode()) {
                    case 221: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("mRole", 1);
                        bundle.putInt("from", 1);
                        bundle.putInt("chatroom_id", data.getChatroom_id());
                        bundle.putString("easemob_chatroom_id", data.getEasemob_chatroom_id());
                        ChatManagerActivity.start(context, bundle);
                        break;
                    }

                    case 222: {
                        GoingChatRoomActivity.start(context, data.getChatroom_id());
                        break;
                    }
                    case 223: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("mRole", 1);
                        bundle.putInt("from", 1);
                        bundle.putInt("chatroom_id", data.getChatroom_id());
                        bundle.putString("easemob_chatroom_id", data.getEasemob_chatroom_id());
                        ChatManagerActivity.start(context, bundle);
                        break;
                    }
                }
            }

            @Override
            public void onError(String message) {
                // On failure the message is shown as a toast, and no screen opens.
                ToastUtil.makeText(context, message).show();
            }
        });
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Both loads run on every resume, so returning to the tab refreshes the counters and
        // banners.
        loadUserInfo();
        loadBanners();
    }

    private void loadUserInfo() {
        Call<ApiResponse<UserInfoData>> call = ApiClient.getInstance().getUserInfoData();
        // The call is recorded before enqueue, so a destroy that happens while it is pending can
        // still cancel it.
        requests.add(call);
        call.enqueue(new ApiCallback<ApiResponse<UserInfoData>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoData> response) {
                UserInfoData data = response.getT();
                if (data != null) {
                    userInfo = data;
                    bindUserInfo(data);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.makeText(context, message).show();
            }
        });
    }

    private void bindUserInfo(UserInfoData data) {
        followNumTv.setText(data.getFollow());
        fensiNumTv.setText(data.getFans());
        nickNameTv.setText(data.getNickname());
        // Numbers are turned into strings by concatenation, so setText gets text rather than a
        // resource id.
        vipNumTv.setText(data.getLevel() + "");
        // Sex 1 picks the boy icon; any other value, 0 included, picks the girl icon.
        Drawable drawable1 = context.getResources().getDrawable(data.getSex() == 1 ? R.drawable.ic_c_boy : R.drawable.ic_c_girl);
        // setCompoundDrawables draws using the drawable's current bounds, so the bounds are set to
        // its intrinsic size first. Otherwise they are empty.
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        ageTv.setCompoundDrawables(drawable1, null, null, null);
        // Padding is given in pixels.
        ageTv.setCompoundDrawablePadding(5);
        ageTv.setText(data.getAge() + "");
        idTv.setText(("ID:" + data.getBeautiful_uid()));
        // Glide.with needs the fragment attached to an activity, so images are requested only
        // while added. The text fields above are set either way.
        if (isAdded()) {
            Glide.with(this).load(data.getBeautiful_cover()).into(idBg);
            Glide.with(this).load(data.getHead()).placeholder(R.mipmap.ic_launcher).into(avtorImg);
        }
    }

    private void loadBanners() {
        // Requests placements 14 and 15 as one comma-separated list; the loop below matches each
        // item on its delivery address.
        Call<ApiResponse<List<IndexChatRoomBanner>>> call = ApiClient.getInstance().getBannerList("14,15");
        requests.add(call);
        call.enqueue(new ApiCallback<ApiResponse<List<IndexChatRoomBanner>>>() {
            @Override
            public void onSuccess(ApiResponse<List<IndexChatRoomBanner>> response) {
                List<IndexChatRoomBanner> banners = response.getT();
                // A null or empty list leaves the images and their click listeners as they were.
                if (banners == null || banners.size() == 0) {
                    return;
                }
                // Placement 14 fills the header background, placement 15 the ad image
                for (final IndexChatRoomBanner banner : banners) {
                    // If several banners share a placement, the later one's image and listener
                    // replace the earlier one's.
                    if (banner.getDeliveryaddress() == 14) {
                        // SOURCE caches the downloaded original data rather than resized copies.
                        Glide.with(MineFragment1.this).load(banner.getImgpic())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_cen_bg).into(bgImg);
                        bgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleBanner(banner);
                            }
                        });
                    } else if (banner.getDeliveryaddress() == 15) {
                        Glide.with(MineFragment1.this).load(banner.getImgpic())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(adImg);
                        adImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleBanner(banner);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        // Cancels each call recorded in requests before the base teardown runs; the list itself is
        // not emptied.
        for (Call call : requests) {
            call.cancel();
        }
        super.onDestroyViewLazy();
    }
}
