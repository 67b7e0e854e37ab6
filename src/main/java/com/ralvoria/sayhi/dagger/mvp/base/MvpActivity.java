/*
 * Base activity for screens whose presenter comes from Dagger. onCreate sets the subclass layout,
 * binds ButterKnife views and then has the subclass inject itself from the application component.
 * onDestroy releases these in turn: it dismisses a showing dialog, unbinds the views and disposes
 * the presenter.
 */
package com.ralvoria.sayhi.dagger.mvp.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;

import javax.inject.Inject;

/**
 * MVP的activity,使用dagger2注入presenter
 */
public abstract class MvpActivity<Presenter extends BasePresenter> extends BaseActivity {
    protected Context context;
    protected Dialog dialog;
    @Inject
    protected Presenter presenter;
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A layout id of 0 skips setContentView, so a subclass can build its own content;
        // ButterKnife still binds against the activity.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        // Injection runs after binding, so presenter stays null until inject returns.
        inject(getAppComponent());
    }

    protected abstract void inject(AppComponent appComponent);

    protected abstract int getLayoutId();

    protected AppComponent getAppComponent() {
        return ((App) getApplication()).getDaggerComponent();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // inject must have set presenter by now; dispose cancels the subscriptions the presenter
        // tracks.
        presenter.dispose();
        super.onDestroy();
    }
}
