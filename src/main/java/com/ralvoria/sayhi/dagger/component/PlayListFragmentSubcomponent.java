package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PlayListFragment;

import dagger.Subcomponent;

/**
 * Activity-scoped child of AppComponent that injects the fields of PlayListFragment.
 */
@ActivityScope
@Subcomponent
public interface PlayListFragmentSubcomponent {
    void inject(PlayListFragment instance);
}
