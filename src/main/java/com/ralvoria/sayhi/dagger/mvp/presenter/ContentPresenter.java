/*
 * A presenter for a SimpleView that adds only an injectable constructor taking the view to
 * BasePresenter.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.SimpleContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;

import javax.inject.Inject;

public class ContentPresenter extends BasePresenter<SimpleContract.SimpleView> {

    @Inject
    public ContentPresenter(SimpleContract.SimpleView view) {
        super(view);
    }
}
