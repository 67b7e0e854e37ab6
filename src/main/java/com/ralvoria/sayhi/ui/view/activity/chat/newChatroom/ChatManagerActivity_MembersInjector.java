/*
 * Injects the presenter into a ChatManagerActivity by handing the activity and the
 * ChatHomePresenter provider to MvpActivityMembersInjector. The provider is fixed at construction,
 * and create is a static factory that does the same as the constructor. injectMembers needs a
 * non-null activity.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatHomePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatManagerActivity_MembersInjector implements MembersInjector<ChatManagerActivity> {
  private final Provider<ChatHomePresenter> presenterProvider;

  public ChatManagerActivity_MembersInjector(Provider<ChatHomePresenter> presenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatManagerActivity> create(
      Provider<ChatHomePresenter> presenterProvider) {
    return new ChatManagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatManagerActivity instance) {
    if (instance == null) {
      // Fails at once with a clear message instead of passing null on to the shared injection
      // helper.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
