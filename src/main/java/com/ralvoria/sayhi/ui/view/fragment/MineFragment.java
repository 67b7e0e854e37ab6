/*
 * Builds the user-centre screen. It shows a fixed list of five menu rows, profile details fetched
 * from ApiClient, and buttons that open other activities. onCreateViewLazy inflates the layout,
 * binds the views and sets up the menu. onResumeLazy then fetches the user info on every resume
 * and, on success, stores it in userInfo and fills in the header. The click handlers read context
 * and userInfo, which are set by those two steps. Until the first fetch succeeds, the nickname tap
 * does nothing. The "My chat room" row makes its own request on each tap and chooses the screen to
 * open from the response code.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.UserCenterAdapter;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.bean.MyChatRoomBean;
import com.ralvoria.sayhi.bean.UserCenterItemBean;
import com.ralvoria.sayhi.bean.UserInfoData;
import com.ralvoria.sayhi.misc.image.ImageCallback;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.ui.view.activity.MyPlayActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FansActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.FollowerActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.Hb2Activity;
import com.ralvoria.sayhi.ui.view.activity.mine.MyInviteCodeActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.SettingsActivity;
import com.ralvoria.sayhi.ui.view.activity.order.MyOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.MyWalletActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends LazyFragment {
  /**
   * Assigned in onCreateViewLazy and read by every listener and API callback afterwards. It is
   * null before the view is created.
   */
  Context context;

  @BindView(R.id.avtorImg)
  CircleImageView avtorImg;
  @BindView(R.id.nickeNameTv)
  TextView nickeNameTv;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.guanzhuTv)
  TextView guanzhuTv;
  @BindView(R.id.fensiTv)
  TextView fensiTv;
  @BindView(R.id.vipImg)
  ImageView vipImg;
  @BindView(R.id.ageTv)
  TextView ageTv;
  /**
   * The last non-null payload from loadUserInfo. A failed or empty fetch keeps the previous value.
   */
  UserInfoData userInfo;
  List<UserCenterItemBean> userCenterItems = new ArrayList<>();

  @Override protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    // Inflated without a parent, then handed to LazyFragment through setContentView. Binding uses
    // this same view, so the ids are resolved inside it.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_mine, null, false);
    setContentView(view);
    ButterKnife.bind(this, view);
    context=getContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // The order of these rows is what the switch in onItemClick relies on: positions 0 to 4 match
    // them in turn, so inserting a row shifts every case. A recreated view starts the rows afresh.
    userCenterItems.clear();
    userCenterItems.add(new UserCenterItemBean("我的订单", R.drawable.icon_myorder));
    userCenterItems.add(new UserCenterItemBean("成为宝宝", R.drawable.icon_shenxian));
    userCenterItems.add(new UserCenterItemBean("优惠券", R.drawable.icon_yhq));
    userCenterItems.add(new UserCenterItemBean("我的聊天室", R.drawable.icon_liaotians1));
    userCenterItems.add(new UserCenterItemBean("我的邀请码", R.drawable.icon_mine_zxing));
    final UserCenterAdapter adapter =
        new UserCenterAdapter(context, R.layout.layout_usercenter_item, userCenterItems);
    adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position) {
        switch (position) {
          case 0:
            MyOrderActivity.start(context);
            break;
          case 1:
            startActivity(new Intent(context, MyPlayActivity.class));
            break;
          case 2:
            Hb2Activity.start(getContext());
            break;
          case 3:
            openMyChatRoom();
            break;
          case 4:
            Intent intent = new Intent(context, MyInviteCodeActivity.class);
            startActivity(intent);
            break;
        }
      }
    });
    recyclerView.setAdapter(adapter);
  }

  /**
   * Re-fetches on every resume, so the counts and profile change after the user returns from other
   * screens.
   */
  @Override protected void onResumeLazy() {
    super.onResumeLazy();
    loadUserInfo();
  }

  private void loadUserInfo() {
    ApiClient.getInstance().getUserInfoData().enqueue(new ApiCallback<ApiResponse<UserInfoData>>() {
      @Override public void onSuccess(ApiResponse<UserInfoData> result) {
        UserInfoData data = result.getT();
        // A response with no payload is ignored. The views and userInfo keep their earlier
        // contents.
        if (data != null) {
          userInfo = data;
          bindUserInfo(data);
        }
      }

      @Override public void onError(String message) {
        ToastUtil.error(context, message).show();
      }
    });
  }

  private void bindUserInfo(final UserInfoData info) {
    guanzhuTv.setText(info.getFollow());
    fensiTv.setText(info.getFans());
    nickeNameTv.setText(info.getNickname());
    // Level 0 is treated as no VIP. The icon and its click listener are only set for a non-zero
    // level. A later fetch with level 0 does not remove a listener or icon set earlier.
    if (info.getLevel() != 0) {
      vipImg.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("title", "vip等级说明")
              .putExtra("url", info.getVip_url()));
        }
      });
      // Load the level icon once the view has been measured
      vipImg.post(new Runnable() {
        @Override public void run() {
          // The sizes measured after layout are passed to loadLevelIcon as the requested image
          // size. Before layout both would be 0.
          int vipWidth = vipImg.getMeasuredWidth();
          int height = vipImg.getMeasuredHeight();
          ImageLoader.loadLevelIcon(MineFragment.this, info.getLevel(), new ImageCallback() {
            @Override public void onFinish(Object resource) {
              // The callback casts its result to Drawable. Any other resource type would throw
              // ClassCastException here.
              showDrawable((Drawable) resource);
            }

            public void showDrawable(Drawable d) {
              vipImg.setImageDrawable(d);
            }
          }, vipWidth, height);
        }
      });
    }

    // Only sex value 1 picks the male icon. Any other value, including 0, shows the female icon.
    Drawable drawable = context.getResources()
        .getDrawable(info.getSex() == 1 ? R.drawable.icon_play_gender_male : R.drawable.icon_play_gender_female);
    // setCompoundDrawables uses the drawable's current bounds. Without setting them from the
    // intrinsic size, the icon would have zero size and not show.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    ageTv.setCompoundDrawables(drawable, null, null, null);
    ageTv.setCompoundDrawablePadding(5);
    // For example, age 23 and a beautiful_uid of 1001 produce "23 | ID:1001".
    ageTv.setText(info.getAge() + " | ID:" + info.getBeautiful_uid());

    // Skipped once the fragment is no longer added, since the response may arrive after it has left
    // its activity.
    if (isAdded()) {
      Glide.with(this).load(info.getHead()).placeholder(R.mipmap.ic_launcher).into(avtorImg);
    }
  }

  /**
   * The views listed here are wired by ButterKnife.bind in onCreateViewLazy. The branch is chosen
   * by the tapped view's id.
   */
  @OnClick({R.id.fanslayouts, R.id.guanzhulayouts, R.id.walletBtn, R.id.nickeNameTv, R.id.settingBtn,
      R.id.di_rechargeBtn,R.id.avtorImg}) void click(final View v) {
    switch (v.getId()) {
      case R.id.guanzhulayouts:
        // The followers and fans screens both open for the id held in AppConfig.userId.
        FollowerActivity.start(context, AppConfig.userId);
        break;
      case R.id.fanslayouts:
        FansActivity.start(context, AppConfig.userId);
        break;
      case R.id.walletBtn:
        MyWalletActivity.start(context);
        break;
      case R.id.nickeNameTv:
        // Follows the same rule as the VIP icon. The nickname opens the VIP page only after user
        // info has loaded with a non-zero level.
        if (userInfo != null && userInfo.getLevel() != 0) {
          startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url",
              userInfo.getVip_url()).putExtra("title", "VIP等级"));
        }
        break;
      //设置界面
      case R.id.settingBtn:
        SettingsActivity.start(context);
        break;
      case R.id.di_rechargeBtn:
        Wallet_DiRechargeActivity.startForResult(context, 1, 5);
        break;
    }
  }

  /**
   * Only passes the result on to the superclass. It does not act on the result itself.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Fetches fresh data on each tap instead of using cached data. The screen opened depends on the
   * response code returned at that moment.
   */
  private void openMyChatRoom() {
    ApiClient.getInstance().getMyChatRoomData().enqueue(new ApiCallback<ApiResponse<MyChatRoomBean>>() {
      @Override public void onSuccess(ApiResponse<MyChatRoomBean> result) {
        MyChatRoomBean bean = result.getT();
        // 221 and 223 both open ChatManagerActivity with identical extras, 222 opens
        // GoingChatRoomActivity with the room id only, and any other code or no payload does nothing.
        if (bean == null) {
          return;
        }
        switch (bean.getCode()) {
          case 221:

            Bundle bundle = new Bundle();
            // Both manager branches pass the same fixed mRole and from values along with the two
            // room ids taken from the response.
            bundle.putInt("mRole", 1);
            bundle.putInt("from", 1);

            bundle.putInt("chatroom_id", bean.getChatroom_id());
            bundle.putString("easemob_chatroom_id", bean.getEasemob_chatroom_id());

            ChatManagerActivity.start(context, bundle);
            break;
          case 222:
            GoingChatRoomActivity.start(context,bean.getChatroom_id());
            break;
          case 223:
            Bundle bundle1 = new Bundle();
            bundle1.putInt("mRole", 1);
            bundle1.putInt("from", 1);

            bundle1.putInt("chatroom_id", bean.getChatroom_id());
            bundle1.putString("easemob_chatroom_id", bean.getEasemob_chatroom_id());

            ChatManagerActivity.start(context, bundle1);

            break;

        }

      }

      @Override public void onError(String message) {

        ToastUtil.error(context, message).show();
      }
    });

  }

  /**
   * Only calls the superclass. The fragment releases nothing itself when it is destroyed.
   */
  @Override public void onDestroy() {
    super.onDestroy();
  }
}
