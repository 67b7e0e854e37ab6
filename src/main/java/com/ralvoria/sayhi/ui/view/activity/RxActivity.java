/*
 * Base for activities with a presenter type P extending MvpPresenter. It gives BaseRxActivity an
 * ActivityComponent built from App's shared component and the module from getActivityModule. Each
 * call builds a new component.
 */
package com.ralvoria.sayhi.ui.view.activity;

import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.rx.BaseRxActivity;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.di.component.ActivityComponent;
import com.ralvoria.sayhi.di.component.ActivityComponentBuilder;

public abstract class RxActivity<P extends MvpPresenter> extends BaseRxActivity<P, ActivityComponent> {

    @Override
    protected ActivityComponent createActivityComponent() {
        return ActivityComponentBuilder.builder()
                                       .appComponent(App.getAppComponent())
                                       .activityModule(getActivityModule())
                                       .build();
    }

}
