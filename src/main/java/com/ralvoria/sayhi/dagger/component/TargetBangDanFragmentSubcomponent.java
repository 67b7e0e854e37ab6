/*
 * ActivityScope Dagger subcomponent that injects the TargetBangDanFrament class, combining
 * RankModule bindings with everything the parent AppComponent provides.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.RankModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.TargetBangDanFrament;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = RankModule.class)
public interface TargetBangDanFragmentSubcomponent {
    void inject(TargetBangDanFrament instance);
}
