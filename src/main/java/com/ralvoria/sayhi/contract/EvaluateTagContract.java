/*
 * Rating takes two steps: the presenter loads the tags for one order id and hands the list to
 * showEvaluateTags, then submits the chosen tag ids, star count, text and anonymity flag.
 */
package com.ralvoria.sayhi.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.bean.EvaluateTagData;

import java.util.List;

/**
 * Pairs the presenter and view of rating a finished order.
 */
public interface EvaluateTagContract {

    interface Presenter extends MvpPresenter<View2> {
        void loadEvaluateTags(int orderId);

        void submitEvaluation(int orderId, String tagIds, int star, String content, int isAnonymous);
    }

    interface View2 extends LoadingView2 {
        void showEvaluateTags(List<EvaluateTagData> list);
    }
}
