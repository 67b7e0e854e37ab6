/*
 * Subcomponent created with a RoomListModule whose inject method fills TagItemFragment's fields
 * from that module and AppComponent.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.RoomListModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.fragment.TagItemFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = RoomListModule.class)
public interface TagItemFragmentSubcomponent {
    void inject(TagItemFragment instance);
}
