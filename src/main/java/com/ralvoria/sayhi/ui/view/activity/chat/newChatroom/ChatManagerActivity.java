/*
 * Sets up room management as one or two pages in a ViewPager: the member page always, and the room
 * settings page only when mRole is 1. The two radio tabs and the pager stay in step both ways:
 * swiping calls selectTab(), and tapping a tab moves the pager. For non-owners a single header
 * replaces the tab row, so only the member page is reachable.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.FragmentAdapter;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.PlainModule;
import com.ralvoria.sayhi.dagger.mvp.base.MvpActivity;
import com.ralvoria.sayhi.dagger.mvp.contract.PlainContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatHomePresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomManagerFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.MemberManagerFragment;

/**
 * Room management: the member page for the owner and managers, and for the owner (mRole 1) the
 * room settings page. Both pages get the extras (chatroom_id, mRole, easemob_chatroom_id, from).
 */
public class ChatManagerActivity extends MvpActivity<ChatHomePresenter> implements PlainContract.PlainView {

    /**
     * onCreate() assigns these before any listener or selectTab() can run, and both the tab
     * listener and selectTab() read them later.
     */
    private RadioButton memberTab;
    private RadioButton chatroomTab;
    private ViewPager viewPager;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChatManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberTab = (RadioButton) findViewById(R.id.activity_chat_manage_member);
        chatroomTab = (RadioButton) findViewById(R.id.activity_chat_manage_chatroom);
        viewPager = (ViewPager) findViewById(R.id.activity_chat_manage_viewpager);
        // A missing mRole defaults to 2, which is treated like every value other than 1: there is
        // no settings page.
        boolean isOwner = getIntent().getIntExtra("mRole", 2) == 1;

        FragmentAdapter adapter = new FragmentAdapter(this, getSupportFragmentManager());
        MemberManagerFragment memberFragment = new MemberManagerFragment();
        // Each fragment gets its own copy of the extras, so putting or removing keys in one page's
        // arguments does not reach the other page.
        memberFragment.setArguments(new Bundle(getIntent().getExtras()));
        adapter.addFragment(memberFragment);
        // The single header and the tab layout are toggled in opposite directions: owners see the
        // tabs, non-owners the header.
        findViewById(R.id.activity_chat_manage_single).setVisibility(isOwner ? View.GONE : View.VISIBLE);
        findViewById(R.id.activity_chat_manage).setVisibility(isOwner ? View.VISIBLE : View.GONE);
        memberTab.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        chatroomTab.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        // The settings page is added second, which matches index 1 used by the tab click and by
        // selectTab().
        if (isOwner) {
            ChatRoomManagerFragment chatroomFragment = new ChatRoomManagerFragment();
            chatroomFragment.setArguments(new Bundle(getIntent().getExtras()));
            adapter.addFragment(chatroomFragment);
        }
        viewPager.setAdapter(adapter);
        // onPageSelected is not called for the page shown first, which is why selectTab(0) is
        // called explicitly at the end of onCreate().
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any view other than memberTab goes to page 1. For non-owners both tabs are
                // hidden, so that missing page is never requested.
                viewPager.setCurrentItem(view == memberTab ? 0 : 1);
            }
        };
        memberTab.setOnClickListener(tabClick);
        chatroomTab.setOnClickListener(tabClick);
        findViewById(R.id.activity_chat_manage_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        selectTab(0);
    }

    /**
     * Position 0 checks and bolds the member tab and clears the settings tab; position 1 does the
     * opposite. Any other value unchecks both tabs and leaves both in the regular face.
     */
    private void selectTab(int position) {
        memberTab.setChecked(position == 0);
        chatroomTab.setChecked(position == 1);
        // The face is changed on each tab's paint object, not through the TextView's own
        // setTypeface.
        memberTab.getPaint().setTypeface(position == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        chatroomTab.getPaint().setTypeface(position == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // The subcomponent is built from a PlainModule wrapping this activity and injects this
        // activity's members.
        appComponent.createChatManagerActivitySubcomponent(new PlainModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatroom_manage;
    }
}
