/*
 * Binds each row of a chatroom member list: the avatar, the nickname, and action buttons for mic,
 * manager status, kicking and blocking, each of which is routed to the ChatMemberPresenter. The
 * constructor reads the viewer's own role and the room ids from a Bundle. convert then decides,
 * per row, which buttons appear, based on the viewer's role and on the member's role and
 * manager_role. Confirmation popups guard the mic grant, kick and block actions, and they are
 * anchored to the decor view of the context, so that context must be an Activity. setFragment must
 * be called before avatars can load, because convert skips image loading when no attached fragment
 * is set.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatMemberPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.widget.CommonConfirmPopup;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatMemberFragmentAdapter extends BaseRecycleAdapter<ChatMemberData> {

    Context context;
    /**
     * The viewer's own role in the room; only the value 1 shows the manager toggle on each row.
     */
    private int role;
    private int chatroomId;
    private String easemobChatroomId ;
    private Fragment fragment;
    ChatMemberPresenter actions;

    public ChatMemberFragmentAdapter(Context context, int layout, List<ChatMemberData> datas, Bundle bundle,ChatMemberPresenter actions) {
        super(context, layout, datas);
        this.context = context;
        // Missing keys fall back to role 2, room id 0 and an empty room id string, so a Bundle
        // without them still builds the adapter.
        this.role = bundle.getInt("mRole",2);
        this.chatroomId = bundle.getInt("chatroom_id",0);
        this.easemobChatroomId = bundle.getString("easemob_chatroom_id","");
        this.actions = actions;
    }

    /**
     * Supplies the fragment that scopes avatar loading; until it is set, or once it is detached,
     * rows get no avatar load.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void convert(ViewHolder holder, int position, ChatMemberData data) {
        final CircleImageView imgcir = holder.findView(R.id.avtorImg);
        TextView name = holder.findView(R.id.nickNameTv);  //nickname
        TextView micTv = holder.findView(R.id.micTv); // 上下麦
        TextView managerTv = holder.findView(R.id.managerTv); // 设为管理
        TextView kickTv = holder.findView(R.id.kickTv); // 踢出
        TextView kickTvBlock = holder.findView(R.id.tv_pullblack); // 拉黑

        if(fragment != null && !fragment.isDetached()) actions.loadImage(fragment, imgcir, data.head);

        imgcir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Tapping your own avatar does nothing; any other uid opens that user's profile, with
            // the uid passed under "uid".
            if(data.uid != AppConfig.userId){
                Bundle  bundle = new Bundle();
                bundle.putInt("uid", data.uid);
                NewUserCenterActivity.start(context,bundle);
            }
            }
        });
        name.setText(data.nickname);
        // Member role 2 gets the "下麦" label, role 3 gets the "允许上麦" label, and any other role
        // hides the mic button with empty text.
        String micText = "";
        int showMicTv = View.GONE;
        switch (data.role){
            case 2:
                micText = "下麦";
                showMicTv = View.VISIBLE;
                break;
            case 3:
                showMicTv = View.VISIBLE;
                micText = "允许上麦";
        }
        micTv.setText(micText);
        micTv.setVisibility(showMicTv);
        micTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Granting the mic (requested value "1") goes through a confirmation popup.
                // Removing it from a role-2 member (value "2") is sent at once without asking.
                if(data.role != 2) {
                    CommonConfirmPopup popup = new CommonConfirmPopup(context, "允许 " + data.nickname + " 上麦?", ()->{
                        actions.changeMemberRole(position, chatroomId,"1",data,context);
                    });
                    popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                }
                else
                actions.changeMemberRole(position, chatroomId,"2",data,context);

            }
        });

        // Only a viewer with role 1 can toggle manager status; both the label and the requested
        // value depend on whether manager_role is 1 or 2.
        if (role ==1) {
            managerTv.setVisibility(View.VISIBLE);
            managerTv.setText(data.manager_role == 1 || data.manager_role == 2 ? "取消管理" : "设为管理");

            managerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a member with manager_role 2 is sent 2 and shown "取消管理"; one with
                    // manager_role 3 is sent 1 and shown "设为管理".
                    actions.setManagerRole(position,chatroomId,data.manager_role == 1 || data.manager_role == 2 ? 2 : 1,data,context);
                }
            });
        } else {
            managerTv.setVisibility(View.GONE);
        }


        // Kick and block are offered only for members whose manager_role is 3, whatever the
        // viewer's role; listeners are still attached while the buttons are hidden.
        kickTv.setText(data.manager_role == 3 ? "踢出" : "");
        kickTv.setVisibility(data.manager_role == 3 ? View.VISIBLE : View.GONE);
        kickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kick runs only from the popup's confirm callback, and it passes both the
                // numeric room id and the string room id read in the constructor.
                CommonConfirmPopup  popup = new CommonConfirmPopup(context,"是否确定踢出" + data.nickname + "?", ()->{
                    actions.kickMember(position, chatroomId,easemobChatroomId,data,context);
                });
                popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
        });

        kickTvBlock.setText(data.manager_role == 3 ? "拉黑" : "");
        kickTvBlock.setVisibility(data.manager_role == 3 ? View.VISIBLE : View.GONE);
        kickTvBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmPopup  popup = new CommonConfirmPopup(context,"是否确定拉黑" + data.nickname + "?", ()->{
                    actions.blockMember(position, chatroomId,easemobChatroomId,data,context);
                });
                popup.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
        });

    }
}
