/*
 * Dagger module that takes a ChatMemberContract.ChatMemberView and forwards it unchanged to the
 * ViewModule superclass constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatMemberContract;

import dagger.Module;

@Module
public class ChatMemberModule extends ViewModule<ChatMemberContract.ChatMemberView> {
    public ChatMemberModule(ChatMemberContract.ChatMemberView view) {
        super(view);
    }
}
