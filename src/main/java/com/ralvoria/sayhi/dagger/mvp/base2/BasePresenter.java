/*
 * Presenter base that holds its view and a CompositeDisposable. Subclasses register subscriptions
 * with addDisposable, and the owning screen calls dispose on destroy to cancel them all.
 */
package com.ralvoria.sayhi.dagger.mvp.base2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

import javax.inject.Inject;

public class BasePresenter<View extends BaseView> {

    protected View view;

    private CompositeDisposable disposables;

    @Inject
    public BasePresenter(View view) {
        disposables = new CompositeDisposable();
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        // After this call the composite stays disposed, and RxJava disposes anything added later
        // at once.
        disposables.dispose();
    }
}
