/*
 * An Activity base shown as a full-width bottom sheet. onCreate runs initWindow, attaches the
 * presenter, removes the title, sets the layout, binds ButterKnife, then sizes the window to the
 * screen width with wrap-content height and bottom gravity before initData and initListeners.
 * Entry slides in from the bottom in onStart, and finish slides it out.
 */
package com.ralvoria.sayhi.base.rx;

import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.di.module.ActivityModule;

import javax.inject.Inject;

public abstract class BaseRxDialog<T extends MvpPresenter, C> extends BaseActivity implements LoadingView2{
    protected boolean isResumed;

    protected abstract void initWindow();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListeners();

    @Inject
    public T presenter;

    private C component;

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    protected abstract C buildComponent();

    protected C getComponent() {
        if (component == null) {
            // Built once on first access and then cached for the activity's lifetime.
            component = buildComponent();
        }
        return component;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // The presenter is attached only if injection has already set it, so that must happen in
        // initWindow or earlier.
        if (presenter != null) presenter.attachView(this);
        // Android requires window features to be requested before setContentView; calling this
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("");
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Window window = getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        // Only the width is forced, to the display's pixel width; the height follows the content,
        // and gravity pins the window to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = metrics.widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        initData();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from a covering screen, with no exit animation
        // for the previous window.
        overridePendingTransition(getEnterAnimRes(), 0);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish so it replaces the default close
        // transition.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @AnimRes
    protected int getEnterAnimRes() {
        return R.anim.slide_bottom_in;
    }


    @Override
    public void setLoading(boolean isLoading) {
    }
}
