/*
 * Dagger members injector that fills the presenter field of a ChatRedPacketDialog with a
 * RewardPresenter taken from the provider given at construction.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatRedPacketDialog_MembersInjector implements MembersInjector<ChatRedPacketDialog> {
  private final Provider<RewardPresenter> presenterProvider;

  public ChatRedPacketDialog_MembersInjector(Provider<RewardPresenter> presenterProvider) {
    // The assert is checked only when Java assertions are enabled; the provider is kept for every
    // later injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatRedPacketDialog> create(
      Provider<RewardPresenter> presenterProvider) {
    return new ChatRedPacketDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatRedPacketDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get() is called on each injection, so how many presenters exist depends on
    // how the provider is bound.
    instance.presenter = presenterProvider.get();
  }
}
