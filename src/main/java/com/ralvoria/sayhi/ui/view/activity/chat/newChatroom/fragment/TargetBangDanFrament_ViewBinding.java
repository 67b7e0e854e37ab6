/*
 * Binds the fragment's contentLayout: the constructor finds the FrameLayout by id under the given
 * root and fails if it is missing or of another type. unbind nulls the field and throws if it is
 * called a second time.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class TargetBangDanFrament_ViewBinding implements Unbinder {
    private TargetBangDanFrament target;

    @UiThread
    public TargetBangDanFrament_ViewBinding(TargetBangDanFrament target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetBangDanFrament target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
    }
}
