package com.ralvoria.sayhi.di.component;

import com.ralvoria.sayhi.di.module.FragmentModule;
import com.ralvoria.sayhi.di.scope.FragmentScope;
import com.ralvoria.sayhi.ui.view.activity.chat.ChatRoomListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.ChatRedFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.ChatRoomManageFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.WeekHonourFragment;

import dagger.Component;

/**
 * Injects the presenters of the Rx fragments, with the fragment's activity from FragmentModule and
 * the services of AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void inject(ChatRoomManageFragment fragment);

    void inject(ChatRedFragment fragment);

    void inject(WeekHonourFragment fragment);

    void inject(ChatRoomListFragment fragment);
}
