/*
 * ActivityScope Dagger subcomponent that injects the PCFragment class from BareModule bindings
 * together with the parent AppComponent graph.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.BareModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PCFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = BareModule.class)
public interface PCFragmentSubcomponent {
    void inject(PCFragment instance);
}
