/*
 * Dagger module that hands the ChatRoomView given at construction to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatRoomContract.ChatRoomView;

import dagger.Module;

@Module
public class ChatRoomModule extends ViewModule<ChatRoomView> {
    public ChatRoomModule(ChatRoomView view) {
        super(view);
    }
}
