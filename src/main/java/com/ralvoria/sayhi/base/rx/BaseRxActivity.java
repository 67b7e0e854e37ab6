/*
 * An Activity base that fixes the setup order for MVP screens. onCreate sets the layout when
 * getLayoutId is not 0, runs initViews, attaches the injected presenter, binds ButterKnife, then
 * runs initData and initListeners. onDestroy detaches the presenter, and a lazily built dependency
 * component is cached per activity.
 */
package com.ralvoria.sayhi.base.rx;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.di.module.ActivityModule;

import javax.inject.Inject;

public abstract class BaseRxActivity<T extends MvpPresenter, C> extends BaseActivity implements LoadingView2 {
    /**
     * True between onResume and onStop, not onPause, so it stays true while the activity is paused
     * but still visible.
     */
    protected boolean isResumed;

    @Inject
    public T presenter;

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListeners();

    private C activityComponent;

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    protected abstract C createActivityComponent();

    protected C getActivityComponent() {
        if (activityComponent == null) {
            // Built on first access and then reused, so injection through it shares one component
            // instance.
            activityComponent = createActivityComponent();
        }
        return activityComponent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, leaving the content to initViews.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initViews();
        // The presenter is attached only if it is non-null by now, so injection must happen before
        // this point, for example inside initViews.
        if (presenter != null) presenter.attachView(this);
        // ButterKnife binds after initViews, so bound view fields can be used from initData
        // onward.
        ButterKnife.bind(this);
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
    public void setLoading(boolean isLoading) {
    }
}
