/*
 * Builds a profile screen that, each time it becomes visible, requests the user's info and a
 * banner image, fills the bound views, and sends taps on its rows to other screens. LazyFragment
 * drives the order: onCreateViewLazy inflates and binds, onResumeLazy starts the requests, and
 * onDestroyViewLazy unbinds and cancels them. The calls list is the state these steps share,
 * recording each request so the destroy step can cancel it. A tap on the chat room row first asks
 * the server which chat room screen applies. showJump maps a banner's type to the Intent it
 * starts.
 */
package com.ralvoria.sayhi.sayhi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.bean.MyChatRoomBean;
import com.ralvoria.sayhi.misc.image.ImageCallback;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserInfoData;
import com.ralvoria.sayhi.ui.view.activity.MyPlayActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.CouponActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FansActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FollowerActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.MyInviteCodeActivity2;
import com.ralvoria.sayhi.ui.view.activity.mine.MyleveActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.SettingsActivity;
import com.ralvoria.sayhi.ui.view.activity.order.MyOrderActivity2;
import com.ralvoria.sayhi.ui.view.activity.wallet.MyWalletActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SayHiMineFragment extends LazyFragment {
    @BindView(R.id.ic_chatroom)
    ImageView icChatroom;
    @BindView(R.id.rl_chatroom)
    RelativeLayout rlChatroom;
    @BindView(R.id.ic_mall)
    ImageView icMall;
    @BindView(R.id.rl_shopmall)
    RelativeLayout rlShopmall;
    @BindView(R.id.ic_baby)
    ImageView icBaby;
    @BindView(R.id.rl_baby)
    RelativeLayout rlBaby;
    @BindView(R.id.settingBtn)
    ImageView setting;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.bgImg)
    ImageView bgImg;
    @BindView(R.id.rl_vip)
    RelativeLayout vipcenter;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.ic_wallet)
    ImageView icWallet;
    @BindView(R.id.rl_invitation)
    RelativeLayout rlInvitation;
    @BindView(R.id.ic_invitation)
    ImageView icInvitation;
    @BindView(R.id.guanzhu)
    LinearLayout guanzhu;
    @BindView(R.id.fans)
    LinearLayout fans;
    @BindView(R.id.rl_home)
    RelativeLayout relativeLayout;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.ic_order)
    ImageView icOrder;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.ic_coupons)
    ImageView icCoupons;

    Unbinder unbinder;
    private Context mContext;
    /**
     * The most recent user-info request; each resume replaces it with a new one.
     */
    private Call<ApiResponse<SayhiUserInfoData>> call;
    /**
     * Last sex value from the server: 1 shows the boy icon, 2 the girl icon and 0 hides the icon.
     */
    private int sex;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Requests to cancel when the view is destroyed; entries are only ever added, so each resume
     * appends two more.
     */
    List<Call> calls = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflates with no parent and hands the view to setContentView; binding has to follow
        // inflation because ButterKnife searches this view for the ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sayhi_mine, null, false);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // Kept for starting activities and showing toasts from click handlers and network
        // callbacks.
        mContext = getContext();
    }

    @Override
    protected void onResumeLazy() {
        // Runs on every resume, so the profile data and background are requested again each time
        // the screen returns.
        super.onResumeLazy();

        // 获取用户信息
        call = ApiClient.getInstance().getSayhiUserInfo();
        call.enqueue(new ApiCallback<ApiResponse<SayhiUserInfoData>>() {
            @Override
            public void onSuccess(ApiResponse<SayhiUserInfoData> response) {
                tvId.setText("ID:"+response.getT().getBeautiful_uid());
                // The counts become text by appending an empty string, e.g. 12 becomes "12".
                tvFans.setText(response.getT().getFans()+"");
                tvFollow.setText(response.getT().getFollow()+"");
                nickname.setText(response.getT().getNickname());
                sex = response.getT().getSex();
                // A sex value other than 0, 1 or 2 leaves the icon's visibility and image as they
                // were.
                if (sex == 1) {
                    ivSex.setVisibility(View.VISIBLE);
                    ivSex.setImageResource(R.drawable.boy);
                } else if (sex == 2) {
                    ivSex.setVisibility(View.VISIBLE);
                    ivSex.setImageResource(R.drawable.girl);
                } else if (sex == 0) {
                    ivSex.setVisibility(View.INVISIBLE);
                }
                // The launcher icon shows until the avatar loads; RESULT caches the resized,
                // cropped image rather than the download.
                Glide.with(getContext())
                        .load(response.getT().getHead())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(ivHead);

                // A level of 0 or less does not hide ivVip, so it keeps whatever state it already
                // had. The measured size passed in is 0 if the view has not been laid out yet.
                if (response.getT().getLevel() > 0) {
                    ivVip.setVisibility(View.VISIBLE);
                    ImageLoader.loadLevelIcon(SayHiMineFragment.this, response.getT().getLevel(), new ImageCallback<Drawable>() {
                        @Override
                        public void onFinish(Drawable resource) {
                            ivVip.setImageDrawable(resource);
                        }
                    }, ivVip.getMeasuredWidth(), ivVip.getMeasuredHeight());
                }

            }

            @Override
            public void onError(String message) {
                // Shows the message from the failed request as a toast.
                ToastUtil.makeText(getApplicationContext(), message).show();
            }
        });
        // Recorded so onDestroyViewLazy can cancel it.
        calls.add(call);
        getData();
    }

    private void getData() {
        Call<ApiResponse<List<IndexChatRoomBanner>>> call = ApiClient.getInstance().getBanners(14);
        call.enqueue(new ApiCallback<ApiResponse<List<IndexChatRoomBanner>>>() {
            @Override
            public void onSuccess(ApiResponse<List<IndexChatRoomBanner>> response) {
                // Only the first banner in the list is used; an empty or missing list leaves the
                // background unchanged.
                if (response.getT() != null && response.getT().size() > 0) {
                    int height = bgImg.getMeasuredHeight();
                    int width = bgImg.getMeasuredWidth();
                    // The measured size of bgImg is appended as a query, e.g. a 1080 by 600 view
                    // gives "?imageView2/0/w/1080/h/600" after the image address; before layout
                    // both numbers are 0.
                    String url = response.getT().get(0).getImgpic() + "?imageView2/0/w/" + width + "/h/" + height;
                    Glide.with(getContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.color.color_mine_bg)
                            .into(bgImg);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
        calls.add(call);
    }

    /**
     * Unbinds first, then cancels each recorded request so its network work stops once the view is
     * gone.
     */
    @Override
    protected void onDestroyViewLazy() {
        unbinder.unbind();
        for (Call call:calls){
            call.cancel();
        }
        super.onDestroyViewLazy();
    }

    /**
     * Every listed id shares this handler, which picks the action by view id; an id with no
     * matching case, and rl_shopmall, does nothing.
     */
    @OnClick({R.id.rl_chatroom, R.id.rl_shopmall, R.id.rl_baby, R.id.settingBtn, R.id.iv_head, R.id.rl_vip, R.id.rl_wallet, R.id.rl_coupons,
            R.id.rl_home, R.id.guanzhu, R.id.fans, R.id.rl_invitation, R.id.rl_order, 2131297166})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chatroom:
                getMyChatRoom();
                break;
            case R.id.rl_wallet:
                startActivity(new Intent(getContext(), MyWalletActivity.class));
                break;
            case R.id.rl_coupons:
                startActivity(new Intent(getContext(), CouponActivity.class));
                break;
            case R.id.rl_baby:
                startActivity(new Intent(getContext(), MyPlayActivity.class));
                break;
            case R.id.rl_shopmall:
                break;
            case R.id.settingBtn:
                SettingsActivity.start(mContext);
                break;
            case R.id.iv_head:
                ModifyAccountActivity.gotoModifyActivity(getActivity(), 1, 0);
                break;
            case R.id.rl_home:

                // Opens the user center for the signed-in user, passing AppConfig.uid under the
                // key "uid".
                Bundle bundle = new Bundle();
                bundle.putInt("uid", AppConfig.uid);
                NewUserCenterActivity.start(mContext, bundle);
                break;
            case R.id.rl_vip:
                startActivity(new Intent(mContext, MyleveActivity.class));
                break;
            case R.id.guanzhu:
                // Both the follow and fans screens receive the signed-in user's uid.
                FollowerActivity.start(mContext, AppConfig.uid);
                break;
            case R.id.fans:
                FansActivity.start(mContext, AppConfig.uid);
                break;
            case R.id.rl_invitation:
                startActivity(new Intent(getContext(), MyInviteCodeActivity2.class));
                break;
            case R.id.rl_order:
                startActivity(new Intent(getContext(), MyOrderActivity2.class));
                break;
        }
    }

    private void getMyChatRoom() {
        // A new request is made on each tap, and the screen it opens depends on the code the
        // server returns.
        Call<ApiResponse<MyChatRoomBean>> myChatroom = ApiClient.getInstance().getMyChatRoomData();
        myChatroom.enqueue(new ApiCallback<ApiResponse<MyChatRoomBean>>() {
            @Override
            public void onSuccess(ApiResponse<MyChatRoomBean> response) {
                MyChatRoomBean myChatRoomBean = response.getT();
                // Codes 221 and 223 open the manager screen with role 1. Code 222 opens the room
                // in progress. Any other code, or no payload, does nothing.
                if (myChatRoomBean == null) {
                    return;
                }
                switch (myChatRoomBean.getCode()) {
                    case 221:
                    case 223:
                        Bundle bundle = new Bundle();
                        // The manager screen receives the role, the origin flag, and both the
                        // numeric and the Easemob chat room ids.
                        bundle.putInt("mRole", 1);
                        bundle.putInt("from", 1);
                        bundle.putInt("chatroom_id", myChatRoomBean.getChatroom_id());
                        bundle.putString("easemob_chatroom_id", myChatRoomBean.getEasemob_chatroom_id());
                        ChatManagerActivity.start(mContext, bundle);
                        break;
                    case 222:
                        Log.e("TAGCHAT", "id:" + myChatRoomBean.getChatroom_id());
                        GoingChatRoomActivity.start(mContext, myChatRoomBean.getChatroom_id());
                        break;
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.makeText(mContext, message).show();
            }
        });
    }

    /**
     * Builds an Intent from the banner type and starts it. Types 14 to 18 each map to one target:
     * 14 opens recharge, 15 a chat room by urlid, 16 a user center by urlid, 17 a web view with
     * its url, share, title and description extras, and 18 opens the address with ACTION_VIEW. Any
     * other type leaves intent null, so nothing starts.
     */
    public void showJump(IndexChatRoomBanner indexChatRoomBanner) {
        Intent intent = null;
        switch (indexChatRoomBanner.getType()) {
            case 14:
                intent = new Intent(mContext, Wallet_DiRechargeActivity.class);
                break;
            case 15:
                intent = new Intent(mContext, GoingChatRoomActivity.class);
                intent.putExtra("chatroom_id", indexChatRoomBanner.getUrlid());
                break;
            case 16:
                intent = new Intent(mContext, NewUserCenterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", indexChatRoomBanner.getUrlid());
                intent.putExtras(bundle);
                break;
            case 17:
                intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("url", indexChatRoomBanner.getAddress());
                intent.putExtra("share_url", indexChatRoomBanner.getShare_url());
                intent.putExtra("title", indexChatRoomBanner.getTitle());
                intent.putExtra("content", indexChatRoomBanner.getDescribe());
                break;
            case 18:
                // Creates an implicit Intent, so the system picks whichever app handles the parsed
                // address.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(indexChatRoomBanner.getAddress());
                intent.setData(uri);
                break;
            default:
                break;
        }
        if (intent != null) startActivity(intent);
    }

    /**
     * Requests banners for "14,15". Only items whose deliveryaddress is 14 change the view: each
     * one replaces the background image and its tap action, so the last such item in the list
     * wins. Items with 15 are matched but do nothing.
     */
    private void getActivities() {
        Call<ApiResponse<List<IndexChatRoomBanner>>> bannerCall = ApiClient.getInstance().getBannerList("14,15");
        calls.add(bannerCall);
        bannerCall.enqueue(new ApiCallback<ApiResponse<List<IndexChatRoomBanner>>>() {
            @Override
            public void onSuccess(ApiResponse<List<IndexChatRoomBanner>> response) {
                List<IndexChatRoomBanner> indexChatRoomBanner = response.getT();
                if (indexChatRoomBanner == null || indexChatRoomBanner.size() == 0)
                    return;

                for (IndexChatRoomBanner item : indexChatRoomBanner) {
                    if (item.getDeliveryaddress() == 14) {
                        // SOURCE caches the original download, and the placeholder shows until the
                        // image loads.
                        Glide.with(getContext())
                                .load(item.getImgpic())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.ic_cen_bg)
                                .into(bgImg);

                        // A tap on the background then opens whatever showJump chooses for this
                        // banner item.
                        bgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showJump(item);
                            }
                        });
                    } else if (item.getDeliveryaddress() == 15) {
                    }
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

}
