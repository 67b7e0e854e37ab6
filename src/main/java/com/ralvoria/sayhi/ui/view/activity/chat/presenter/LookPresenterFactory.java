/*
 * Dagger factory for LookPresenter: get() builds a new presenter with its constructor and then
 * passes it through the members injector before returning it.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LookPresenterFactory implements Factory<LookPresenter> {
  private final MembersInjector<LookPresenter> membersInjector;

  public LookPresenterFactory(MembersInjector<LookPresenter> membersInjector) {  
    // This assert checks only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LookPresenter get() {  
    return newLookPresenter();
  }

  public static Factory<LookPresenter> create(MembersInjector<LookPresenter> membersInjector) {  
    return new LookPresenterFactory(membersInjector);
  }
  
  public LookPresenter newLookPresenter() {  
    return MembersInjectors.injectMembers(membersInjector, new LookPresenter());
  }
}
