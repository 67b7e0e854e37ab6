package com.ralvoria.sayhi.dagger.mvp.base2;

import io.reactivex.a.b_2;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

import javax.inject.Inject;

/**
 * Keeps the injected view and collects what addDisposable receives, so dispose() handles them all
 * in one call.
 */
public class BasePresenter<View extends BaseView> {

    protected View view;

    private io.reactivex.a.a_2 disposables;

    @Inject
    public BasePresenter(View view) {
        // The container is created before the view is stored, so addDisposable works right after
        // construction.
        disposables = new io.reactivex.a.a_2();
        this.view = view;
    }

    public void addDisposable(b_2 disposable) {
        disposables.a(disposable);
    }

    public void dispose() {
        disposables.a();
    }
}
