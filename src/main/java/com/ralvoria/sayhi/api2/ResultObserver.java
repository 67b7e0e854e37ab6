package com.ralvoria.sayhi.api2;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the Rx calls of SayhiApiService: each response goes to onSuccess, every failure to
 * onErrors as one message (the server's "info" for an HTTP error that carries one).
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onErrors(String message);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onErrors(((ApiException) e).getErrMsg());
        } else if (e instanceof retrofit2.HttpException && ((retrofit2.HttpException) e).response() != null) {
            onErrors(ApiCallback.errorMessage(((retrofit2.HttpException) e).response()));
        } else {
            onErrors(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
