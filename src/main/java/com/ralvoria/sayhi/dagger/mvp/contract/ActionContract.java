/*
 * View contract for a screen that is told to show a page or a detail, each chosen by position and
 * a Bundle.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import android.os.Bundle;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

public interface ActionContract {

    interface ActionView extends BaseView {
        void showPage(int currentPos, Bundle bundle);

        void showDetail(int currentPos, Bundle bundle);
    }
}
