/*
 * Subcomponent under AppComponent, built with a NoticeModule instance, that fills SetActivity's
 * injected members with ActivityScope caching.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.NoticeModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = NoticeModule.class)
public interface SetActivitySubcomponent {
    void inject(SetActivity instance);
}
