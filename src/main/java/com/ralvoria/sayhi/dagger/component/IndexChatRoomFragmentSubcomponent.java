/*
 * Child graph created through AppComponent with a ChatRoomModule, whose single inject method fills
 * IndexChatRoomFragment's injected fields under ActivityScope.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.ChatRoomModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.fragment.IndexChatRoomFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ChatRoomModule.class)
public interface IndexChatRoomFragmentSubcomponent {
    void inject(IndexChatRoomFragment instance);
}
