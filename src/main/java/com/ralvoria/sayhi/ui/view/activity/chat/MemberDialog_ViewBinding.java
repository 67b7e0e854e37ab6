package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberDialog_ViewBinding implements Unbinder {
    private MemberDialog target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View headView;
    private View followView;
    private View text1View;
    private View text2View;
    private View text3View;
    private View orderView;
    private View appealView;

    @UiThread
    public MemberDialog_ViewBinding(MemberDialog target, View source) {
        this.target = target;

        View view;
        // A required view whose id is missing from the layout makes binding throw, with a message
        // naming the field and the method.
        view = Utils.findRequiredView(source, R.id.dialog_head, "field 'mHead' and method 'onViewClicked'");
        target.mHead = Utils.castView(view, R.id.dialog_head, "field 'mHead'", CircleImageView.class);
        headView = view;
        // The debouncing listener ignores a click that arrives before the previous click has been
        // released on the main thread, so a double tap runs the action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_follow, "field 'mFollow' and method 'onViewClicked'");
        target.mFollow = Utils.castView(view, R.id.dialog_follow, "field 'mFollow'", TextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handlers are only looked up and cast to their type.
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.dialog_nickname, "field 'mNickname'", TextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.dialog_sex, "field 'mSex'", ImageView.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.dialog_age, "field 'mAge'", TextView.class);
        target.mVip = Utils.findRequiredViewAsType(source, R.id.dialog_vip, "field 'mVip'", ImageView.class);
        target.mPlayContainer = Utils.findRequiredViewAsType(source, R.id.dialog_play_container, "field 'mPlayContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_text1, "field 'mText1' and method 'onViewClicked'");
        target.mText1 = Utils.castView(view, R.id.dialog_text1, "field 'mText1'", TextView.class);
        text1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_text2, "field 'mText2' and method 'onViewClicked'");
        target.mText2 = Utils.castView(view, R.id.dialog_text2, "field 'mText2'", TextView.class);
        text2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_text3, "field 'mText3' and method 'onViewClicked'");
        target.mText3 = Utils.castView(view, R.id.dialog_text3, "field 'mText3'", TextView.class);
        text3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_order, "field 'mOrder' and method 'onViewClicked'");
        target.mOrder = Utils.castView(view, R.id.dialog_order, "field 'mOrder'", TextView.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mVipDivider = Utils.findRequiredView(source, R.id.dialog_vip_divider, "field 'mVipDivider'");
        view = Utils.findRequiredView(source, R.id.dialog_appeal, "field 'mAppeal' and method 'onViewClicked'");
        // mAppeal is declared as a plain View, so no cast is needed.
        target.mAppeal = view;
        appealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberDialog target = this.target;
        // target is cleared before anything else, so a second call to unbind fails here
        // immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHead = null;
        target.mFollow = null;
        target.mNickname = null;
        target.mSex = null;
        target.mAge = null;
        target.mVip = null;
        target.mPlayContainer = null;
        target.mText1 = null;
        target.mText2 = null;
        target.mText3 = null;
        target.mOrder = null;
        target.mVipDivider = null;
        target.mAppeal = null;

        // Removing the listeners stops these views from keeping the activity reachable through
        // target after unbind.
        headView.setOnClickListener(null);
        headView = null;
        followView.setOnClickListener(null);
        followView = null;
        text1View.setOnClickListener(null);
        text1View = null;
        text2View.setOnClickListener(null);
        text2View = null;
        text3View.setOnClickListener(null);
        text3View = null;
        orderView.setOnClickListener(null);
        orderView = null;
        appealView.setOnClickListener(null);
        appealView = null;
    }
}
