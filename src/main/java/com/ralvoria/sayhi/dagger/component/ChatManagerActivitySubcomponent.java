/*
 * Subcomponent under AppComponent, built with a PlainModule instance, that injects
 * ChatManagerActivity; ActivityScope bindings live as long as that instance.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.PlainModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = PlainModule.class)
public interface ChatManagerActivitySubcomponent {
    void inject(ChatManagerActivity instance);
}
