/*
 * Dagger child graph, scoped with ActivityScope, whose inject call fills the BangDanTagFrament
 * fragment from IdListModule and AppComponent bindings.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.IdListModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.BangDanTagFrament;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = IdListModule.class)
public interface BangDanTagFramentSubcomponent {
    void inject(BangDanTagFrament instance);
}
