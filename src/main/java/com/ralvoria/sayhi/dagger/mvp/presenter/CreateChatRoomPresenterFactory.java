/*
 * Supplies CreateChatRoomPresenter instances to Dagger. Each get() asks viewProvider for a
 * ChatManageView, constructs the presenter with it, and then runs the members injector so
 * dataManager is set before the presenter is returned.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.ChatManageContract.ChatManageView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CreateChatRoomPresenterFactory implements Factory<CreateChatRoomPresenter> {
  private final MembersInjector<CreateChatRoomPresenter> membersInjector;

  private final Provider<ChatManageView> viewProvider;

  public CreateChatRoomPresenterFactory(
      MembersInjector<CreateChatRoomPresenter> membersInjector,
      Provider<ChatManageView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CreateChatRoomPresenter get() {
    // Injection happens after the constructor, so dataManager cannot be used inside the
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new CreateChatRoomPresenter(viewProvider.get()));
  }

  public static Factory<CreateChatRoomPresenter> create(
      MembersInjector<CreateChatRoomPresenter> membersInjector,
      Provider<ChatManageView> viewProvider) {
    return new CreateChatRoomPresenterFactory(membersInjector, viewProvider);
  }
}
