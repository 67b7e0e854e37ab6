/*
 * Abstract dialog base whose buildComponent supplies BaseRxDialog with an ActivityComponent. The
 * component is made from the application-wide component and this dialog's activity module;
 * subclasses choose the presenter type P.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.rx.BaseRxDialog;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.di.component.ActivityComponent;
import com.ralvoria.sayhi.di.component.ActivityComponentBuilder;

public abstract class RxDialog<P extends MvpPresenter> extends BaseRxDialog<P, ActivityComponent> {
    protected ActivityComponent buildComponent() {
        return ActivityComponentBuilder.builder()
                .appComponent(App.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }
}
