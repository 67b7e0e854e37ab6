package com.ralvoria.sayhi.api2;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Receives one result of SayhiApiService, either from Call.enqueue or from subscribing to an
 * Observable: the parsed body on an HTTP success (its code is left to the caller), otherwise one
 * message, the server's "info" where the error body carries one.
 */
public abstract class ApiCallback<T> implements Callback<T>, Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(errorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            onError(errorMessage(((HttpException) e).response()));
        } else {
            onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    static String errorMessage(Response<?> response) {
        try {
            String body = ResponseDecoder.decode(response.errorBody().string());
            String info = new JSONObject(body).optString("info", null);
            if (info != null) {
                return info;
            }
        } catch (Exception ignored) {
            // not a JSON error body: fall back to the HTTP status below
        }
        return response.code() + " " + response.message();
    }
}
