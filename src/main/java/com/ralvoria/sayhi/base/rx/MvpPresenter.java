/*
 * The presenter lifecycle contract used by the Rx base screens.
 */
package com.ralvoria.sayhi.base.rx;

public interface MvpPresenter<T extends LoadingView2> {
    void attachView(T view);
    void detachView();
}
