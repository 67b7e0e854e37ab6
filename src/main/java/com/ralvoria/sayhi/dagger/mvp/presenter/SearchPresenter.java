/*
 * Validates a search keyword and, when one is present, echoes it to the view and broadcasts a
 * search request on the default EventBus for a subscriber to run.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.qiniu.android.utils.StringUtils;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.RemarkContract;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.SearchMusicLauncher;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<RemarkContract.RemarkView> {
    @Inject
    ActivityImageLoader appCache;

    @Inject
    DaoSession daoSession;

    @Inject
    SayhiApiService apiService;

    @Inject
    public SearchPresenter(RemarkContract.RemarkView remarkView) {
        super(remarkView);
    }

    public void search(String searchEngine, String q) {
        // isNullOrEmpty treats null and "" as missing; a string of spaces still counts as a
        // keyword.
        if (StringUtils.isNullOrEmpty(q)) {
            view.showError("请输入关键字");

        } else {
            view.showTip(q);
            // The event carries 0, the engine and the keyword, and it is posted after showTip.
            EventBus.getDefault().post(new SearchMusicLauncher.SearchEvent(0, searchEngine, q));
        }

    }


}
