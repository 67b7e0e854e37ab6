/*
 * An Activity base that owns one CompositeDisposable from onCreate to onDestroy. addRx and
 * removeRx register and drop subscriptions, and onDestroy disposes all that remain. Calling either
 * helper outside that window throws IllegalStateException.
 */
package com.ralvoria.sayhi.base.rx;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvoria.sayhi.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SimpleRxActivity extends BaseActivity {


    private CompositeDisposable mDisposableContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a second onCreate on the same instance, which would otherwise replace a
        // live container.
        if (mDisposableContainer != null)
            throw new IllegalStateException("CompositeDisposable已经初始化");
        mDisposableContainer = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposableContainer == null)
            throw new IllegalStateException("CompositeDisposable为空");
        // Disposing ends every subscription still held, and setting the field to null makes later
        // addRx or removeRx calls throw.
        mDisposableContainer.dispose();
        mDisposableContainer = null;
    }

    protected boolean addRx(Disposable disposable) {
        if (mDisposableContainer == null)
            throw new IllegalStateException("CompositeDisposable为空");
        // Returns false if the container is already disposed, in which case the disposable is
        // disposed instead of being stored.
        return mDisposableContainer.add(disposable);
    }

    /**
     * Remove rx.
     *
     * @param disposable the subscription 传入之前订阅的观察者
     * @return the boolean 返回是否取消成功，
     */
    protected boolean removeRx(Disposable disposable) {
        if (mDisposableContainer == null)
            throw new IllegalStateException("CompositeDisposable为空");
        // RxJava's CompositeDisposable.remove also disposes the disposable when it was found;
        // false means it was not in the container.
        return mDisposableContainer.remove(disposable);
    }
}
