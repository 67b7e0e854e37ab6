/*
 * Fetches a user's profile center data from the API on the io scheduler. The unwrapped payload
 * goes to the view on the main thread, or the error text on failure. The image loader, database
 * session and service are injected after construction, so none of them can be used in the
 * constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.bean.UserCenterBean;
import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.contract.UserCenterContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.table.dao.DaoSession;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心
 */
public class UserCenterPresenter extends BasePresenter<UserCenterContract.UserCenterView> {

    @Inject
    ActivityImageLoader imageLoader;

    @Inject
    DaoSession dao;

    @Inject
    SayhiApiService service;


    @Inject
    public UserCenterPresenter(UserCenterContract.UserCenterView view) {
        super(view);
    }

    public void loadUserCenter(int userId){
        // The subscription is held through addDisposable, so disposing the presenter drops a
        // response that has not arrived yet.
        addDisposable(service.getUserCenterRx(userId)
             .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<UserCenterBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserCenterBean> userCenterBeanApiResponse) {
                        // getT's payload reaches showUserCenter without a null check.
                        UserCenterBean data = userCenterBeanApiResponse.getT();
                        view.showUserCenter(data);
                    }

                    @Override
                    public void onErrors(String s) {
                        // Errors only show the message; the view is not otherwise reset.
                        view.showError(s);
                    }
                }));
    }

}
