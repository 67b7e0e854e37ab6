/*
 * Decides at startup whether to show an advertisement page or go straight to the detail page. It
 * reads stored ads through the greenDAO session and picks one at random among those whose start
 * and end times enclose the current time in seconds. The chosen ad is attached to the extras
 * bundle before the view is asked to show the ad page.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.ActionContract;
import com.ralvoria.sayhi.table.AdInfo;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.table.dao.StartUpADDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Random;

import javax.inject.Inject;

public class StartUpAdPresenter extends BasePresenter<ActionContract.ActionView> {
    @Inject
    SayhiApiService apiService;

    @Inject
    DaoSession daoSession;


    @Inject
    public StartUpAdPresenter(ActionContract.ActionView view) {
        super(view);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    public void showStartUpAd(Activity context, int type, Bundle extras) {

        // Counting all stored ads first skips the time-window query when the table is empty.
        if (daoSession.getStartUpADDao().count() != 0) {
            AdInfo adInfo = pickRandomAd();
            if (adInfo != null) {
                // extras must be non-null. The chosen ad is stored under the key "ad", and the
                // same type and bundle are passed on.
                extras.putSerializable("ad", adInfo);
                view.showPage(type, extras);
            } else {
                view.showDetail(type, extras);
            }


        } else {
            view.showDetail(type, extras);
        }
    }

    // Picks a random stored ad whose time window contains the current time (seconds)
    private AdInfo pickRandomAd() {
        // The offset spans only ads inside their time window.
        // If none is in its window this returns null, and the caller then shows the detail page.
        long nowTime = System.currentTimeMillis() / 1000;
        // Both bounds are strict, so an ad whose start or end time equals the current second is
        // excluded.
        QueryBuilder<AdInfo> inWindow = daoSession.getStartUpADDao().queryBuilder()
                .where(StartUpADDao.Properties.StartTime.lt(nowTime),
                        StartUpADDao.Properties.EndTime.gt(nowTime));
        long count = inWindow.count();
        if (count == 0) {
            return null;
        }

        // For example, with 3 ads in the window, nextInt(3) yields 0, 1 or 2, and offset plus
        // limit(1) then returns that single row.
        int offset = new Random().nextInt((int) count);

        AdInfo adInfo = inWindow
                .offset(offset)
                .limit(1)
                .unique();
        return adInfo;
    }
}
