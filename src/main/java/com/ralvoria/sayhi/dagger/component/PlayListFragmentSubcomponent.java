/*
 * Child graph, created through AppComponent with a StatusModule, that fills PlayListFragment's
 * injected fields; ActivityScope objects are shared only inside it.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.StatusModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PlayListFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = StatusModule.class)
public interface PlayListFragmentSubcomponent {
    void inject(PlayListFragment instance);
}
