/*
 * Subcomponent built from a MinimalModule instance whose inject method supplies
 * OnLineParentFragment with ActivityScope and inherited Singleton bindings.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.MinimalModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.OnLineParentFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = MinimalModule.class)
public interface OnLineParentFragmentSubcomponent {
    void inject(OnLineParentFragment instance);
}
