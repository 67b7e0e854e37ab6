/*
 * Dagger factory that builds a ChatRoomListPresenter with its no-argument constructor and passes
 * each new instance through the members injector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatRoomListPresenterFactory implements Factory<ChatRoomListPresenter> {
  private final MembersInjector<ChatRoomListPresenter> membersInjector;

  public ChatRoomListPresenterFactory(MembersInjector<ChatRoomListPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChatRoomListPresenter get() {
    // Each get call returns a new presenter whose activity and dataManager are already injected.
    return MembersInjectors.injectMembers(membersInjector, new ChatRoomListPresenter());
  }

  public static Factory<ChatRoomListPresenter> create(
      MembersInjector<ChatRoomListPresenter> membersInjector) {
    return new ChatRoomListPresenterFactory(membersInjector);
  }
}
