/*
 * ActivityScope Dagger subcomponent that fills BangDanActivity's injected members from
 * SimpleModule plus whatever the parent AppComponent provides.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.SimpleModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.BangDanActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = SimpleModule.class)
public interface BangDanActivitySubcomponent {
    void inject(BangDanActivity instance);
}
