// Stand-in for the image picker library's result subscriber (not served here): hands each result
// event to onEvent.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    protected abstract void onEvent(T t) throws Exception;

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBusResultDisposable", "onEvent failed", e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxBusResultDisposable", "result failed", e);
    }

    @Override
    public void onComplete() {
    }
}
