/*
 * Dagger factory for MemberPresenter: get() builds a new presenter with its no-argument
 * constructor and then runs the members injector over it before returning it.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MemberPresenterFactory implements Factory<MemberPresenter> {
  private final MembersInjector<MemberPresenter> membersInjector;

  public MemberPresenterFactory(MembersInjector<MemberPresenter> membersInjector) {  
    // This assert checks only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MemberPresenter get() {  
    return newMemberPresenter();
  }

  public static Factory<MemberPresenter> create(MembersInjector<MemberPresenter> membersInjector) {  
    return new MemberPresenterFactory(membersInjector);
  }
  
  public MemberPresenter newMemberPresenter() {  
    return MembersInjectors.injectMembers(membersInjector, new MemberPresenter());
  }
}
