/*
 * An RxJava observer base that turns stream results into two callbacks: onHandleSuccess for each
 * item and onHandleError with a numeric code and message. onError maps API exceptions, HTTP errors
 * with a JSON body, JSON parse failures and any other throwable into that shape. A 401 is the
 * exception: it is sent out as a StringHolder event instead of an error callback.
 */
package com.ralvoria.sayhi.base.rx;

import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.ralvoria.sayhi.api2.ApiException;
import com.ralvoria.sayhi.api2.ResponseDecoder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.StringHolder;

import java.net.URLDecoder;

import retrofit2.HttpException;

public abstract class NetworkSubscriber<T> extends io.reactivex.observers.DisposableObserver<T> {

    private static final String TAG = "GvgNetwork";

    @Override
    public void onNext(@NonNull T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof ApiException) {
            // Server-level errors already carry their own code and message.
            onHandleError(((ApiException) e).getCode(), ((ApiException) e).getErrMsg());
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String result = null;
            try {
                // Any failure from here on (null response or body, decoding, invalid JSON, missing
                // info or code keys, URL decoding) drops to the catch and reports the HTTP status
                // instead.
                result = httpException.response().errorBody().string();
                // Error bodies are run through ResponseDecoder except for 401, whose body is
                // parsed as plain JSON.
                if (httpException.code() != 401) {
                    result = ResponseDecoder.decode(result);
                }
                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                String errMsg = jsonObject.getString("info");
                int code = jsonObject.getInt("code");
                if (httpException.code() == 401) {
                    // a 401 posts the server message as an event instead of reporting an error
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(errMsg));
                } else {
                    // The code comes from the JSON body, not from the HTTP status, and the message
                    // is URL-decoded as UTF-8.
                    onHandleError(code, URLDecoder.decode(errMsg, "UTF-8"));
                }

            } catch (Exception e1) {
                // Example: a 500 whose body is not valid JSON reports code 500 with the HTTP
                // status message.
                onHandleError(httpException.code(), httpException.message());

            }

        } else if (e instanceof JsonParseException) {
            // JsonParseException errors report code 1001, and anything unrecognised reports 1099.
            onHandleError(1001, e.getMessage());
        } else {
            onHandleError(1099, "未知错误");
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onHandleSuccess(T t);

    protected abstract void onHandleError(int code, String errorMsg);
}
