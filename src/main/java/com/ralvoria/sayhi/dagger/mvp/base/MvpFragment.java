/*
 * Lazy-loading fragment base that matches MvpActivity. When the lazy view is created, it inflates
 * the subclass layout, binds ButterKnife to that view and injects the presenter from the
 * application component. onDestroy dismisses any showing dialog, unbinds the views and disposes
 * the presenter if there is one.
 */
package com.ralvoria.sayhi.dagger.mvp.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.shizhefei.fragment.LazyFragment;

import javax.inject.Inject;

/**
 * @description: 使用dagger2注入Presenter的基础MVP的Fragment
 */
public abstract class MvpFragment<Presenter extends BasePresenter> extends LazyFragment {
    protected Context context;
    @Inject
    protected Presenter presenter;
    protected Dialog dialog;
    protected boolean loadingShown;
    private Unbinder unbinder;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        context = getContext();

        // With a layout id of 0, nothing is inflated and unbinder stays null, which onDestroy
        // checks for.
        if (getLayoutId() != 0) {
            View contentView = getLayoutInflater().inflate(getLayoutId(), null, false);
            setContentView(contentView);
            unbinder = ButterKnife.bind(this, contentView);
        }
        inject(getAppComponent());
    }

    protected abstract void inject(AppComponent appComponent);

    protected abstract int getLayoutId();

    protected AppComponent getAppComponent() {
        // Uses getActivity, so the fragment must be attached when injection runs.
        return ((App) getActivity().getApplication()).getDaggerComponent();
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the reference means a second onDestroy will not unbind again.
            unbinder = null;
        }
        // presenter is still null if the lazy view was never created, because injection happens
        // only in onCreateViewLazy.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
