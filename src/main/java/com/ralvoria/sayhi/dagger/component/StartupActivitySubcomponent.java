/*
 * ActivityScope Dagger subcomponent that injects StartupActivity, drawing on ActionModule bindings
 * and the parent AppComponent's Singleton graph.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.ActionModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.common.StartupActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ActionModule.class)
public interface StartupActivitySubcomponent {
    void inject(StartupActivity instance);
}
