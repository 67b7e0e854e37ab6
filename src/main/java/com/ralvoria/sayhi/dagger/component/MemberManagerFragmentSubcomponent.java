/*
 * Subcomponent that injects MemberManagerFragment from ChatMemberModule and the parent graph; each
 * instance holds its own set of ActivityScope objects.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.ChatMemberModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.MemberManagerFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ChatMemberModule.class)
public interface MemberManagerFragmentSubcomponent {
    void inject(MemberManagerFragment instance);
}
