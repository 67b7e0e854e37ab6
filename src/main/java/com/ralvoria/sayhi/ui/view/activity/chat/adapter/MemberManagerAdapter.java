/*
 * Renders the member list of a chat room and turns row buttons into room actions. convert decides
 * which of the kick, cancel-manager, make-manager and microphone buttons a row shows, and what
 * they say, from the current user's role and each member's role and manager_role. Clicks go
 * through manage, kickMember and toggleMic, which call the MemberPresenter, two of them through a
 * confirmation popup. Those popups cast the context to Activity, so the adapter must be built with
 * an Activity context.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.MemberPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.widget.CommonConfirmPopup;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberManagerAdapter extends BaseAdapter<ChatMemberData, MemberManagerAdapter.ChatMemberHolder> {
    private int roomId;
    private int userRole;
    private String chatId;
    /**
     * Receives every room action; roomId and chatId from the constructor are passed along with the
     * member's uid, nickname and vip.
     */
    private MemberPresenter listener2;
    /**
     * Field initializers run after super(context, size) returns, so context here is the one given
     * to the base constructor; both drawables are shared by all rows.
     */
    private final Drawable kickDrawable = DrawableUtil.roundRect((float) DensityUtil2.dp2px(context, 5.0F), Color.parseColor("#e8793c"));
    private final Drawable cancelDrawable = DrawableUtil.roundRect((float) DensityUtil2.dp2px(context, 5.0F), Color.parseColor("#f69900"));
    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public MemberManagerAdapter(Context context, int size, int userRole, int roomId, String chatId, MemberPresenter listener) {
        super(context, size);
        this.listener2 = listener;
        this.roomId = roomId;
        this.userRole = userRole;
        this.chatId = chatId;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(ChatMemberHolder holder, final ChatMemberData data, final int position) {
        if (holder == null || data == null) {
            return;
        }

        // 当前用户可踢出普通成员
        boolean kickAble = (this.userRole == 1 || this.userRole == 2) && data.manager_role == 3;

        // 当前用户可处理麦上或申请上麦的成员
        boolean toggleMicable = (this.userRole == 1 || this.userRole == 2) && (data.role == 2 || data.role == 3);

        boolean cancelAble = this.userRole == 1;

        // Every row after the first is pulled up by 14dp so rows overlap; at density 2 that gives
        // a top margin of -28 pixels.
        int margin = position == 0 ? 0 : -DensityUtil2.dp2px(this.context, 14.0F);
        ((RecyclerView.LayoutParams)holder.mRoot.getLayoutParams()).setMargins(0, margin, 0, 0);

        if (fragment != null && !fragment.isDetached())
            Glide.with(fragment).load(data.head).placeholder(R.mipmap.ic_launcher).into(holder.mHead);

        holder.mNickname.setText(data.nickname);

        holder.mHead.setOnClickListener(view -> {
            // Tapping one's own avatar does nothing; any other member's avatar opens their user
            // center with their uid.
            if (data.uid != AppConfig.uid) {
                Bundle bundle = new Bundle();
                bundle.putInt("uid", data.uid);
                NewUserCenterActivity.start(context, bundle);
            }
        });

        int managerRole            = data.manager_role;
        int headResId              = 0;
        // The background follows a priority: manager_role 1 or 2 wins over role, then role 2, then
        // role 3, then the default.
        if (managerRole == 1 || managerRole == 2) {
            headResId = R.drawable.icon_chatroom_list_manager;
        } else if (data.role == 2) {
            headResId = R.drawable.icon_chatroom_list_mic;
        } else if (data.role == 3) {
            headResId =  R.drawable.icon_chatroom_list_apply;
        } else {
            headResId =  R.drawable.icon_chatroom_list_normal;
        }
        holder.mBg.setImageResource(headResId);

        // With userRole 1, a member with manager_role 1 or 2 gets the cancel text and drawable,
        // while kickAble applies only to manager_role 3, so the two cases never overlap.
        holder.mOut.setText(cancelAble && (data.manager_role == 2 || data.manager_role == 1) ? "取消管理" : kickAble ? "踢出" : "");
        holder.mOut.setBackground(cancelAble && (data.manager_role == 2 || data.manager_role == 1) ? cancelDrawable : (kickAble ? kickDrawable : null));

        // A member with role 1 never shows this button, whatever the current user's role.
        if (data.role == 1) {
            holder.mOut.setVisibility(View.GONE);
        } else {
            holder.mOut.setVisibility(cancelAble && (data.manager_role == 2 || data.manager_role == 1) || kickAble ? View.VISIBLE : View.GONE);
        }
        // The else branch is reached only from a visible kick button, because the button is hidden
        // when neither action applies.
        holder.mOut.setOnClickListener(view -> {
            if (cancelAble && (data.manager_role == 2 || data.manager_role == 1)) {
                manage(data,2);
            } else {
                kickMember(data,position);
            }
        });
        // Only userRole 1 sees the make-manager button, and only on members with manager_role 3;
        // it passes role value 1, while the cancel action above passes 2.
        holder.mManage.setVisibility(cancelAble && data.manager_role == 3 ? View.VISIBLE : View.GONE);
        holder.mManage.setOnClickListener(view -> manage(data,1));
        holder.mManage.setBackground(DrawableUtil.roundRectStroke(DensityUtil2.dp2px(context, 5.0F), DensityUtil2.dp2px(context, 1.0F), Color.WHITE, Color.parseColor("#bbbec0")));
        //上麦下麦的点击情况
        holder.mMic.setText(toggleMicable ? (data.role == 2 ? "下麦" : (data.role == 3 ? "允许上麦" : "")) : "");
        holder.mMic.setVisibility(toggleMicable ? View.VISIBLE : View.GONE);
        holder.mMic.setBackground(DrawableUtil.roundRectStroke(DensityUtil2.dp2px(context, 5.0F), DensityUtil2.dp2px(context, 1.0F), Color.WHITE, Color.parseColor("#bbbec0")));
        // toggleMic does nothing for roles other than 2 and 3, which are also the only roles for
        // which the button is shown.
        holder.mMic.setOnClickListener(view -> toggleMic(data,position));
        //区分出当前用户的上麦和下麦的状态
        if (data.role == 3 && data.position > 0) {
            // For example, role 3 with position 4 shows the request text for seat 4, and role 2
            // with position 4 shows seat 4; role 3 needs a positive position, while role 2 needs
            // only a non-zero one.
            holder.mNumber.setText(String.format("请求上%d号麦", data.position));
            holder.mNumber.setVisibility(View.VISIBLE);
        } else if (data.role == 2 && data.position != 0) {
            holder.mNumber.setText(String.format("%d号麦", data.position));
            holder.mNumber.setVisibility(View.VISIBLE);
        } else {
            holder.mNumber.setVisibility(View.GONE);
        }
    }

    /**
     * roomRole is passed to setMemberMuted as given: 1 from the make-manager button and 2 from the
     * cancel button.
     */
    private void manage(ChatMemberData data, int roomRole) {
        listener2.setMemberMuted(roomId,data.uid,roomRole,data.nickname,data.vip);
    }

    private void toggleMic(ChatMemberData data, int position) {
        // A pending request (role 3) goes through a confirmation popup and sends "1"; a member
        // with role 2 is sent "2" immediately.
        if (data.role == 3) {
            new CommonConfirmPopup(context, "允许 " + data.nickname + " 上麦?", () -> {
                //允许上麦
                listener2.updateMicPosition(roomId,"1",data.uid,position,data.nickname, data.vip);
            }).showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        } else if (data.role == 2) {
            //下麦
            listener2.updateMicPosition(roomId,"2",data.uid,position,data.nickname, data.vip);
        }
    }

    private void kickMember(ChatMemberData data, int position) {
        // The kick request is handed to the popup as a callback rather than sent directly, and the
        // cast fails with ClassCastException if context is not an Activity.
        new CommonConfirmPopup(context, "是否确定踢出" + data.nickname + "?", () -> listener2.kickMember(position, data.uid, roomId, chatId,data.nickname,data.vip)).showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    static class ChatMemberHolder extends BaseViewHolder {
        @BindView(R.id.item_bg)
        ImageView mBg;
        @BindView(R.id.item_head)
        CircleImageView mHead;
        @BindView(R.id.item_nickname)
        TextView mNickname;
        @BindView(R.id.item_out)
        TextView mOut;
        @BindView(R.id.item_offline)
        TextView mMic;
        @BindView(R.id.item_number)
        TextView mNumber;
        //设置为管理员的按钮
        @BindView(R.id.item_manager)
        TextView mManage;

        public ChatMemberHolder(View itemView) {
            super(itemView);
        }
    }
}
