/*
 * ActivityScope child graph of AppComponent that injects NewUserCenterActivity, combining
 * UserCenterModule bindings with the parent's Singleton-scoped objects.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.UserCenterModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = UserCenterModule.class)
public interface NewUserCenterActivitySubcomponent {
    void inject(NewUserCenterActivity instance);
}
