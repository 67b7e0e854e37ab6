/*
 * Empty view contract that adds nothing to BaseView.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

public interface PlainContract {

    interface PlainView extends BaseView {


    }
}
