package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

public interface SimpleContract {

    /**
     * View with no methods of its own beyond BaseView.
     */
    interface SimpleView extends BaseView {

    }
}
