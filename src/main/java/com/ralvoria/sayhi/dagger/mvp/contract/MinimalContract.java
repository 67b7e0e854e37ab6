/*
 * Empty view contract with no methods beyond BaseView.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

public interface MinimalContract {
    interface MinimalView extends BaseView {
    }
}
