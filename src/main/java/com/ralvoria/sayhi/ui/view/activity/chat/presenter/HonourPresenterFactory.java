/*
 * Dagger factory for HonourPresenter: get() builds a new presenter with its no-argument
 * constructor and then runs the members injector over it, so the injected fields are set before
 * the presenter is returned.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HonourPresenterFactory implements Factory<HonourPresenter> {
  private final MembersInjector<HonourPresenter> membersInjector;

  public HonourPresenterFactory(MembersInjector<HonourPresenter> membersInjector) {  
    // This assert checks only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HonourPresenter get() {  
    return newHonourPresenter();
  }

  public static Factory<HonourPresenter> create(MembersInjector<HonourPresenter> membersInjector) {  
    return new HonourPresenterFactory(membersInjector);
  }
  
  public HonourPresenter newHonourPresenter() {  
    return MembersInjectors.injectMembers(membersInjector, new HonourPresenter());
  }
}
