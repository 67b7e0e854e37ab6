/*
 * Dagger subcomponent that fills OnLineListFragment's injected members from MusicModule and
 * AppComponent, reusing ActivityScope objects within one instance.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.MusicModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.OnLineListFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = MusicModule.class)
public interface OnLineListFragmentSubcomponent {
    void inject(OnLineListFragment instance);
}
