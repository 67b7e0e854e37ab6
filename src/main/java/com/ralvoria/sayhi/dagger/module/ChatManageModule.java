/*
 * Dagger module that takes a ChatManageContract.ChatManageView and forwards it unchanged to the
 * ViewModule superclass constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatManageContract;

import dagger.Module;

@Module
public class ChatManageModule extends ViewModule<ChatManageContract.ChatManageView> {
    public ChatManageModule(ChatManageContract.ChatManageView view) {
        super(view);
    }
}
