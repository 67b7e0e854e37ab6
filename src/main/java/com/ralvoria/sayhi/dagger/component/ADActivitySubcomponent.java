/*
 * Dagger subcomponent in ActivityScope that injects ADActivity's fields from PageModule bindings
 * and the parent AppComponent's Singleton graph.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.PageModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.common.ADActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = PageModule.class)
public interface ADActivitySubcomponent {
    void inject(ADActivity instance);
}
