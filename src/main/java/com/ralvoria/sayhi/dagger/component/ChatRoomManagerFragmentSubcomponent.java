package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomManagerFragment;

import dagger.Subcomponent;

/**
 * Activity-scoped child of AppComponent that injects the fields of ChatRoomManagerFragment.
 */
@ActivityScope
@Subcomponent
public interface ChatRoomManagerFragmentSubcomponent {
    void inject(ChatRoomManagerFragment instance);
}
