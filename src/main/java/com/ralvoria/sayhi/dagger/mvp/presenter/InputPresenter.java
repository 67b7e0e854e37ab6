/*
 * Checks a text input and reports it to the NoticeView, either as an error naming the missing
 * input type or as a tip echoing the text.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.NoticeContract;

import javax.inject.Inject;

public class InputPresenter extends BasePresenter<NoticeContract.NoticeView> {


    @Inject
    public InputPresenter(NoticeContract.NoticeView view) {
        super(view);
    }

    public void validateInput(String type, String q) {
        // Only the exact empty string fails; null and whitespace reach showTip.
        if ("".equalsIgnoreCase(q)) {
            view.showError("请输入" + type);
        } else {
            view.showTip(q);
        }

    }
}
