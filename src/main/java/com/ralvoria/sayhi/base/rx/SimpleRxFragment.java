/*
 * A Fragment base that owns one CompositeDisposable from onCreate to onDestroy. addRx registers
 * subscriptions, onDestroy disposes them and clears the field, and adding outside that span throws
 * IllegalStateException.
 */
package com.ralvoria.sayhi.base.rx;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvoria.sayhi.base.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SimpleRxFragment extends BaseFragment{
    private CompositeDisposable disposables;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (disposables != null)
            throw new IllegalStateException("CompositeDisposable已经初始化");
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables == null)
            throw new IllegalStateException("CompositeDisposable为空");
        // Subscriptions live until onDestroy, not onDestroyView, so they can outlive the
        // fragment's views.
        disposables.dispose();
        disposables = null;
    }

    protected boolean addRx(Disposable disposable) {
        if (disposables == null)
            throw new IllegalStateException("CompositeDisposable为空");
        return disposables.add(disposable);
    }
}
