/*
 * Dagger factory for ReleasePresenter: get() builds a new presenter with its no-argument
 * constructor and then runs the members injector over it, so its fields are set before it is
 * returned.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReleasePresenterFactory implements Factory<ReleasePresenter> {
  private final MembersInjector<ReleasePresenter> membersInjector;

  public ReleasePresenterFactory(MembersInjector<ReleasePresenter> membersInjector) {  
    // This assert checks only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReleasePresenter get() {  
    return newReleasePresenter();
  }

  public static Factory<ReleasePresenter> create(MembersInjector<ReleasePresenter> membersInjector) {  
    return new ReleasePresenterFactory(membersInjector);
  }
  
  public ReleasePresenter newReleasePresenter() {  
    return MembersInjectors.injectMembers(membersInjector, new ReleasePresenter());
  }
}
