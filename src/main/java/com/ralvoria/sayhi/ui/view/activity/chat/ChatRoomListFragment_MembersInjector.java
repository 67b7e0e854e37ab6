/*
 * Dagger members injector for ChatRoomListFragment that does not assign a field itself: it hands
 * the ChatRoomListPresenter provider to BaseRxFragment_MembersInjector.injectPresenter, which
 * performs the presenter injection.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import com.ralvoria.sayhi.base.rx.BaseRxFragment_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatRoomListFragment_MembersInjector implements MembersInjector<ChatRoomListFragment> {
  private final Provider<ChatRoomListPresenter> presenterProvider;

  public ChatRoomListFragment_MembersInjector(Provider<ChatRoomListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatRoomListFragment> create(
      Provider<ChatRoomListPresenter> presenterProvider) {
    return new ChatRoomListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatRoomListFragment instance) {
    // A null target is refused with an explicit NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself, not a presenter instance, is passed on, so get() is not called in this
    // class.
    BaseRxFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
