package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory that builds a RewardPresenter with its no-argument constructor and passes each
 * new instance through the members injector.
 */
public final class RewardPresenterFactory implements Factory<RewardPresenter> {
  private final MembersInjector<RewardPresenter> membersInjector;

  public RewardPresenterFactory(MembersInjector<RewardPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RewardPresenter get() {
    // Each get call returns a new presenter whose activity and dataManager are already injected.
    return MembersInjectors.injectMembers(membersInjector, new RewardPresenter());
  }

  public static Factory<RewardPresenter> create(
      MembersInjector<RewardPresenter> membersInjector) {
    return new RewardPresenterFactory(membersInjector);
  }
}
