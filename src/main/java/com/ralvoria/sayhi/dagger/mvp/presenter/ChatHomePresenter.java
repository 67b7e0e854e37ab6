/*
 * Presenter for a PlainView that receives an API service and a DaoSession through field injection
 * after it is constructed. It adds no behaviour of its own beyond BasePresenter, and dispose only
 * hands off to the base class.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import javax.inject.Inject;

import com.ralvoria.sayhi.dagger.mvp.contract.PlainContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.table.dao.DaoSession;

public class ChatHomePresenter extends BasePresenter<PlainContract.PlainView> {

    @Inject
    SayhiApiService dataManager;

    @Inject
    DaoSession chatDao;


    @Inject
    public ChatHomePresenter(PlainContract.PlainView view) {
        super(view);
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
