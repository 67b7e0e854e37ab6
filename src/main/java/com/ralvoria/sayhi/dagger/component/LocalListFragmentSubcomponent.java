/*
 * ActivityScope Dagger subcomponent that supplies LocalListFragment with RecordModule bindings
 * plus the Singleton bindings inherited from AppComponent.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.RecordModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.LocalListFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = RecordModule.class)
public interface LocalListFragmentSubcomponent {
    void inject(LocalListFragment instance);
}
