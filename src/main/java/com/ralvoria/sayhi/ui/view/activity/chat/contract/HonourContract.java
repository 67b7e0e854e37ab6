/*
 * Contract for honour lists: the presenter loads by room id and type with a loadMore flag, and the
 * view gets a whole list with an empty flag, or single entries to show, update or delete.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.HonourData;

import java.util.List;

public interface HonourContract {

    interface Presenter extends MvpPresenter<View2> {
        void loadHonours(String roomId, int type, boolean loadMore);
    }

    interface View2 extends LoadingView2 {

        void showHonours(List<HonourData> datas, boolean isEmpty);

        void showHonour(HonourData data);

        void updateHonour(HonourData data);

        void deleteHonour(HonourData data);
    }
}
