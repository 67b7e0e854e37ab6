/*
 * Hosts a room management screen whose ViewPager holds a member page for every role and, for role
 * 1 only, a second chatroom management page. onCreate reads the room ids and role from the intent
 * and closes with an error toast when chatroom_id is absent. It then fills the adapter and shows
 * either the two-button header or a single label. Clicks and page swipes both go through
 * onViewClicked, which keeps the radio buttons and the pager in step.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.adapter.ChatManageAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.ChatRoomManageFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.MemberManagerFragment;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class ChatRoomManageActivity extends BaseActivity {
    @BindView(R.id.activity_chat_manage_member)
    RadioButton mRdMember;
    @BindView(R.id.activity_chat_manage_chatroom)
    RadioButton mRdChatroom;
    @BindView(R.id.activity_chat_manage_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.activity_chat_manage_single)
    TextView mTvMember ;
    @BindView(R.id.activity_chat_manage)
    View mRgChat ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatroom_manage);
        ButterKnife.bind(this);
        ChatManageAdapter adapter = new ChatManageAdapter(mContext, getSupportFragmentManager());
        String easemob_room = getIntent().getStringExtra("easemob_chatroom_id");
        // -1 is the default for a missing extra; it triggers the toast and finish, and return
        // stops the rest of setup on the closing activity.
        int room_id = getIntent().getIntExtra("chatroom_id", -1);
        if (room_id == -1) {
            ToastUtil.makeErrorText(mContext, "参数错误").show();
            finish();
            return;
        }
        boolean isAdmin;
        // A missing mRole extra defaults to 2, which takes the non-admin branch.
        int role = getIntent().getIntExtra("mRole", 2);
        // role 1 is the room admin, who also gets the chatroom management page
        if (role == 1) {
            isAdmin = true;
        } else {
            isAdmin = false;
        }
        MemberManagerFragment memberFragment = new MemberManagerFragment();
        // The member page receives every intent extra, so it sees the same room ids and role as
        // this screen.
        memberFragment.setArguments(getIntent().getExtras());
        adapter.addFragment(memberFragment);
        // Admins see the radio header and get page 1; others see the single member label over a
        // one-page pager.
        if(isAdmin) {
            mTvMember.setVisibility(View.GONE);
            mRgChat.setVisibility(View.VISIBLE);
            // The extra from equal to 1 becomes the boolean argument; any other value, or no
            // extra, gives false.
            adapter.addFragment(ChatRoomManageFragment.newInstance(room_id,getIntent().getIntExtra("from", 0)==1));
        } else {
            mTvMember.setVisibility(View.VISIBLE);
            mRgChat.setVisibility(View.GONE);
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reuse the click path so the checked state and bold text follow the page:
                // position 0 maps to the member button, any other to the chatroom button.
                onViewClicked(position == 0 ? mRdMember : mRdChatroom);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewpager.setAdapter(adapter);

        // Index 1 is the chatroom management page, which only the admin branch adds.
        if(getIntent().getBooleanExtra("goto_manage", false)) {
            mViewpager.setCurrentItem(1);
        }
    }

    @OnClick({R.id.activity_chat_manage_back, R.id.activity_chat_manage_member, R.id.activity_chat_manage_chatroom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_chat_manage_back:
                finish();
                break;
            case R.id.activity_chat_manage_member:
            case R.id.activity_chat_manage_chatroom:
                // Exactly one button ends up checked and bold, decided by the clicked id; a
                // chatroom click, for example, unchecks member, sets its typeface plain and moves
                // the pager to index 1.
                mRdMember.setChecked(view.getId() == R.id.activity_chat_manage_member);
                mRdChatroom.setChecked(view.getId() == R.id.activity_chat_manage_chatroom);
                mRdMember.getPaint().setTypeface(view.getId() == R.id.activity_chat_manage_member ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                mRdChatroom.getPaint().setTypeface(view.getId() == R.id.activity_chat_manage_chatroom ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                mViewpager.setCurrentItem(view.getId() == R.id.activity_chat_manage_member ? 0 : 1);
                break;
        }
    }
}
