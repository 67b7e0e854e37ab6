package com.ralvoria.sayhi.api2;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers the Rx calls compose: where the request runs and where its result arrives, and
 * the check of the envelope. A response whose code is not SUCCESS_CODE goes to onError as an
 * ApiException with the server's code and info.
 */
public final class RxTransformers {

    /** The code of a successful ApiResponse. */
    public static final int SUCCESS_CODE = 200;

    private RxTransformers() {
    }

    /** Subscribes on the io scheduler. */
    public static <T> ObservableTransformer<T, T> ioSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    /** Delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> mainSchedulers() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> schedulers() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        return ioSchedulers();
    }

    /** Delivers on the main thread the data of a successful envelope (its caller reads the data). */
    public static <T> ObservableTransformer<ApiResponse<T>, T> applyMainSchedulers() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).map(response -> check(response).getT());
    }

    /** Passes a successful envelope on as it is. */
    public static <R extends ApiResponse<?>> ObservableTransformer<R, R> checkResult() {
        return upstream -> upstream.map(RxTransformers::check);
    }

    public static <R extends ApiResponse<?>> ObservableTransformer<R, R> unwrapResponse() {
        return checkResult();
    }

    /** Checks the envelope and delivers it on the main thread. */
    public static <R extends ApiResponse<?>> ObservableTransformer<R, R> responseTransformer() {
        return upstream -> upstream.map(RxTransformers::check)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <R extends ApiResponse<?>> ObservableTransformer<R, R> pageTransformer() {
        return responseTransformer();
    }

    public static <R extends ApiResponse<?>> ObservableTransformer<R, R> grabPageTransformer() {
        return responseTransformer();
    }

    /** Checks the envelope and passes on its payload. */
    public static <T> ObservableTransformer<ApiResponse<T>, T> unwrapData() {
        return upstream -> upstream.map(response -> check(response).getT());
    }

    public static <T> ObservableTransformer<ApiResponse<T>, T> unwrapResult() {
        return unwrapData();
    }

    public static <T> ObservableTransformer<ApiResponse<T>, T> handleResult() {
        return unwrapData();
    }

    public static <T> ObservableTransformer<ApiResponse<T>, T> handleResponse() {
        return unwrapData();
    }

    private static <R extends ApiResponse<?>> R check(R response) {
        if (response.getCode() != SUCCESS_CODE) {
            throw new ApiException(response.getCode(), response.getInfo());
        }
        return response;
    }
}
