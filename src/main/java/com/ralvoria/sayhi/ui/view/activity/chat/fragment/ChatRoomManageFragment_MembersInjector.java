/*
 * Gives ChatRoomManageFragment a ChatRoomEditPresenter at injection time. The injector keeps the
 * provider passed to create() or the constructor, and each injectMembers() call hands it to
 * RxFragment_MembersInjector.injectMPresenter, which does the field assignment. Every fragment
 * injected by one injector goes through the same provider.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.fragment;

import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomEditPresenter;
import com.ralvoria.sayhi.ui.view.fragment.RxFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter from the provider into ChatRoomManageFragment through RxFragment_MembersInjector.
 */
public final class ChatRoomManageFragment_MembersInjector implements MembersInjector<ChatRoomManageFragment> {
  private final Provider<ChatRoomEditPresenter> presenterProvider;

  public ChatRoomManageFragment_MembersInjector(Provider<ChatRoomEditPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatRoomManageFragment> create(Provider<ChatRoomEditPresenter> presenterProvider) {
    return new ChatRoomManageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatRoomManageFragment instance) {
    // A null fragment is rejected here with NullPointerException, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
