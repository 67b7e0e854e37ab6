/*
 * Dagger subcomponent that injects PullBlackActivity using BlackListModule bindings plus the
 * Singleton bindings available from AppComponent.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.BlackListModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.PullBlackActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = BlackListModule.class)
public interface PullBlackActivitySubcomponent {
    void inject(PullBlackActivity instance);
}
