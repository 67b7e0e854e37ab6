package com.ralvoria.sayhi.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.ui.view.activity.order.bean.AppealData;

import java.util.List;

/**
 * Pairs the presenter and view of an appeal: an order problem (type 1) or a room member report
 * (type 2).
 */
public interface AppealContract {

    interface Presenter extends MvpPresenter<View2> {
        void loadAppealTypes(int type, int id);

        void submitAppeal(int type, int id, int appealTypeId, String remark, String mobile, String image, int toUid);
    }

    interface View2 extends LoadingView2 {
        void showAppealTypes(List<AppealData> list);
    }
}
