/*
 * A presenter base that holds the attached view and the Rx subscriptions started on its behalf.
 * attachView stores the view, addDisposable collects subscriptions, and detachView drops the view
 * and disposes those subscriptions. The ApiService and Activity are filled in by injection.
 */
package com.ralvoria.sayhi.base.rx;

import android.app.Activity;

import com.ralvoria.sayhi.api.ApiService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BasePresenter<T extends LoadingView2> implements MvpPresenter<T>{
    @Inject
    protected ApiService dataManager;

    @Inject
    protected Activity activity;

    protected String tag = getClass().getSimpleName();
    protected T view;

    /**
     * Created only when the first disposable is added, so it stays null for presenters that never
     * subscribe.
     */
    protected CompositeDisposable disposables;

    protected void clearDisposables(){
        if (disposables != null){
            disposables.clear();
        }
    }

    protected void addDisposable(Disposable disposable){
        if (disposables == null){
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        // clear disposes the current subscriptions but leaves the container usable, so the
        // presenter can be attached again and add new ones.
        clearDisposables();
    }
}
