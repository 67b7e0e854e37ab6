/*
 * ActivityScope subcomponent used by ChatRoomManagerFragment: it combines ChatManageModule
 * bindings with the parent graph and fills the fragment's injected fields.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.ChatManageModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomManagerFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ChatManageModule.class)
public interface ChatRoomManagerFragmentSubcomponent {
    void inject(ChatRoomManagerFragment instance);
}
