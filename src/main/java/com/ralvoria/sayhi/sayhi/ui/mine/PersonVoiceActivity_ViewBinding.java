/*
 * Connects PersonVoiceActivity's view fields to the views in its layout, and sends clicks on four
 * of them to the activity's onViewClicked. The constructor looks up each id under a source view,
 * casts the view to the field's type and stores it on the target. The four clickable views are
 * also kept in this object so that unbind can detach their listeners. Call unbind at most once
 * after construction; a second call throws.
 */
package com.ralvoria.sayhi.sayhi.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.record.RingLayout;
import com.ralvoria.sayhi.widget.WaveView;

public class PersonVoiceActivity_ViewBinding implements Unbinder {
    private PersonVoiceActivity target;

    /**
     * These four views are held apart from the target's fields because unbind nulls the target's
     * fields first and still needs these views to remove their listeners.
     */
    private View viewPersonVoiceBack;
    private View viewPersonVoiceRecord;
    private View viewPersonVoiceClear;
    private View viewPersonVoiceUpload;

    @UiThread
    public PersonVoiceActivity_ViewBinding(PersonVoiceActivity target) {
        // Uses the activity's window decor view as the search root, so ids are looked up across
        // the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonVoiceActivity_ViewBinding(final PersonVoiceActivity target, View source) {
        // Kept so unbind can null the target's fields; unbind sets it back to null to mark the
        // binding as cleared.
        this.target = target;

        View view;
        // findRequiredView throws, quoting the given description, when the id is absent. A layout
        // missing any of these ids therefore fails at bind time instead of leaving a null field to
        // fail later.
        view = Utils.findRequiredView(source, R.id.iv_person_voice_back, "field 'ivPersonVoiceBack' and method 'onViewClicked'");
        target.ivPersonVoiceBack = Utils.castView(view, R.id.iv_person_voice_back, "field 'ivPersonVoiceBack'", ImageView.class);
        viewPersonVoiceBack = view;
        // The debouncing listener suppresses a click that arrives before clicks are re-enabled on
        // the main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method with the clicked view, so the activity
                // must tell them apart by view id.
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // checked cast in one step.
        target.tvPersonVoiceNotice = Utils.findRequiredViewAsType(source, R.id.tv_person_voice_notice, "field 'tvPersonVoiceNotice'", TextView.class);
        target.ivPersonVoiceWave = Utils.findRequiredViewAsType(source, R.id.iv_person_voice_wave, "field 'ivPersonVoiceWave'", WaveView.class);
        view = Utils.findRequiredView(source, R.id.iv_person_voice_clear, "field 'ivPersonVoiceClear' and method 'onViewClicked'");
        target.ivPersonVoiceClear = Utils.castView(view, R.id.iv_person_voice_clear, "field 'ivPersonVoiceClear'", ImageView.class);
        viewPersonVoiceClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_person_voice_upload, "field 'ivPersonVoiceUpload' and method 'onViewClicked'");
        target.ivPersonVoiceUpload = Utils.castView(view, R.id.iv_person_voice_upload, "field 'ivPersonVoiceUpload'", ImageView.class);
        viewPersonVoiceUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_person_voice_record, "field 'ivPersonVoiceRecord' and method 'onViewClicked'");
        // The record control must be a RingLayout in the layout, or the cast fails with this
        // description.
        target.ivPersonVoiceRecord = Utils.castView(view, R.id.iv_person_voice_record, "field 'ivPersonVoiceRecord'", RingLayout.class);
        viewPersonVoiceRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_person_voice_control, "field 'llControl'", LinearLayout.class);
        target.tvPersonVoiceUpload = Utils.findRequiredViewAsType(source, R.id.tv_person_voice_upload, "field 'tvPersonVoiceUpload'", TextView.class);
        target.tvPersonVoicePlay = Utils.findRequiredViewAsType(source, R.id.tv_person_voice_play, "field 'tvPersonVoicePlay'", TextView.class);
        target.flPermission = Utils.findRequiredViewAsType(source, R.id.fl_permission, "field 'flPermission'", FrameLayout.class);
        target.flPersonVoicePermission = Utils.findRequiredViewAsType(source, R.id.fl_person_voice_permission, "field 'flPersonVoicePermission'", RelativeLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local and then nulling the field makes a second unbind throw instead of
        // touching released views.
        PersonVoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPersonVoiceBack = null;
        target.tvPersonVoiceNotice = null;
        target.ivPersonVoiceWave = null;
        target.ivPersonVoiceClear = null;
        target.ivPersonVoiceUpload = null;
        target.ivPersonVoiceRecord = null;
        target.llControl = null;
        target.tvPersonVoiceUpload = null;
        target.tvPersonVoicePlay = null;
        target.flPermission = null;
        target.flPersonVoicePermission = null;
        target.time = null;
        target.rlTime = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        viewPersonVoiceBack.setOnClickListener(null);
        viewPersonVoiceBack = null;
        viewPersonVoiceClear.setOnClickListener(null);
        viewPersonVoiceClear = null;
        viewPersonVoiceUpload.setOnClickListener(null);
        viewPersonVoiceUpload = null;
        viewPersonVoiceRecord.setOnClickListener(null);
        viewPersonVoiceRecord = null;
    }
}
