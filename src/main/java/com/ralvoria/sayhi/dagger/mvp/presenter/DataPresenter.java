/*
 * A presenter for a BlankView that holds an injected ActivityImageLoader in settings and a
 * DaoSession in dao. Both stay null until a members injector sets them after construction.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.contract.BlankContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.table.dao.DaoSession;

import javax.inject.Inject;

public class DataPresenter extends BasePresenter<BlankContract.BlankView> {

    @Inject
    public DataPresenter(BlankContract.BlankView view) {
        super(view);
    }

    @Inject
    ActivityImageLoader settings;
    @Inject
    DaoSession dao;

}
