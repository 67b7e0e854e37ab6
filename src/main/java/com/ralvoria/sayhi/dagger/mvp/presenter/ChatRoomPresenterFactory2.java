/*
 * Builds ChatRoomPresenter instances for Dagger: each get() constructs a new presenter with a view
 * from viewProvider, then runs the members injector on it so dataManager is set before the caller
 * receives it. create is a static shortcut for the constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.ChatRoomContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatRoomPresenterFactory2 implements Factory<ChatRoomPresenter> {
  private final MembersInjector<ChatRoomPresenter> membersInjector;
  private final Provider<ChatRoomContract.ChatRoomView> viewProvider;

  public ChatRoomPresenterFactory2(MembersInjector<ChatRoomPresenter> membersInjector, Provider<ChatRoomContract.ChatRoomView> viewProvider) {
    // These asserts run only when Java assertions are enabled; otherwise nulls are stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChatRoomPresenter get() {
    // MembersInjectors.injectMembers returns the same instance once injected, so the caller gets a
    // fully injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new ChatRoomPresenter(viewProvider.get()));
  }

  public static Factory<ChatRoomPresenter> create(MembersInjector<ChatRoomPresenter> membersInjector, Provider<ChatRoomContract.ChatRoomView> viewProvider) {
    return new ChatRoomPresenterFactory2(membersInjector, viewProvider);
  }
}
