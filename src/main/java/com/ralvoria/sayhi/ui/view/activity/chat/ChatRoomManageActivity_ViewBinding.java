/*
 * Connects ChatRoomManageActivity's annotated fields to views in its layout and forwards clicks on
 * the back button and both radio buttons to onViewClicked. The constructor looks up each view in
 * source, requiring it to exist and to match the field type. It keeps the three clickable views so
 * unbind can later detach their listeners. unbind clears the activity fields and listeners once
 * and rejects a second call.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ChatRoomManageActivity_ViewBinding implements Unbinder {
    private ChatRoomManageActivity target;

    private View rdMemberView;
    private View rdChatroomView;
    private View backView;

    @UiThread
    public ChatRoomManageActivity_ViewBinding(final ChatRoomManageActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view; Butter Knife puts
        // it into the exception thrown when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.activity_chat_manage_member, "field 'mRdMember' and method 'onViewClicked'");
        target.mRdMember = Utils.castView(view, R.id.activity_chat_manage_member, "field 'mRdMember'", RadioButton.class);
        rdMemberView = view;
        // The debouncing listener collapses rapid repeat taps, so one burst of taps reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_chat_manage_chatroom, "field 'mRdChatroom' and method 'onViewClicked'");
        target.mRdChatroom = Utils.castView(view, R.id.activity_chat_manage_chatroom, "field 'mRdChatroom'", RadioButton.class);
        rdChatroomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.activity_chat_manage_viewpager, "field 'mViewpager'", ViewPager.class);
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.activity_chat_manage_single, "field 'mTvMember'", TextView.class);
        // mRgChat is kept as a plain View with no cast, since the activity only toggles its
        // visibility.
        target.mRgChat = Utils.findRequiredView(source, R.id.activity_chat_manage, "field 'mRgChat'");

        view = Utils.findRequiredView(source, R.id.activity_chat_manage_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatRoomManageActivity target = this.target;
        // A null target means unbind already ran; target is cleared before the fields, so any
        // second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRdMember = null;
        target.mRdChatroom = null;
        target.mViewpager = null;
        target.mTvMember = null;
        target.mRgChat = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, from the
        // views.
        rdMemberView.setOnClickListener(null);
        rdMemberView = null;
        rdChatroomView.setOnClickListener(null);
        rdChatroomView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
