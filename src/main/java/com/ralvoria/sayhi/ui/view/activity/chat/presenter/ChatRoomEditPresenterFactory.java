/*
 * Dagger factory that builds a ChatRoomEditPresenter with its no-argument constructor and passes
 * each new instance through the members injector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChatRoomEditPresenterFactory implements Factory<ChatRoomEditPresenter> {
  private final MembersInjector<ChatRoomEditPresenter> membersInjector;

  public ChatRoomEditPresenterFactory(MembersInjector<ChatRoomEditPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChatRoomEditPresenter get() {
    // Each get call returns a new presenter whose activity and dataManager are already injected.
    return MembersInjectors.injectMembers(membersInjector, new ChatRoomEditPresenter());
  }

  public static Factory<ChatRoomEditPresenter> create(
      MembersInjector<ChatRoomEditPresenter> membersInjector) {
    return new ChatRoomEditPresenterFactory(membersInjector);
  }
}
