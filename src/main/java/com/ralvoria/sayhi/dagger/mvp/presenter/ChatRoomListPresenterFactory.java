/*
 * Creates a new ChatRoomListPresenter on every get. It is constructed with the view from
 * viewProvider, then passed to the members injector so its @Inject fields are set before the
 * caller receives it. Nothing is cached between calls.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.RoomListContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatRoomListPresenterFactory implements Factory<ChatRoomListPresenter> {
  private final MembersInjector<ChatRoomListPresenter> membersInjector;

  private final Provider<RoomListContract.RoomListView> viewProvider;

  @Override
  public ChatRoomListPresenter get() {
    return newInstance();
  }

  public ChatRoomListPresenterFactory(
      MembersInjector<ChatRoomListPresenter> membersInjector,
      Provider<RoomListContract.RoomListView> viewProvider) {
    // Checked only when Java assertions are enabled; with them off, a null argument fails later,
    // on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public ChatRoomListPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new ChatRoomListPresenter(viewProvider.get()));
  }

  public static Factory<ChatRoomListPresenter> create(
      MembersInjector<ChatRoomListPresenter> membersInjector,
      Provider<RoomListContract.RoomListView> viewProvider) {
    return new ChatRoomListPresenterFactory(membersInjector, viewProvider);
  }
}
