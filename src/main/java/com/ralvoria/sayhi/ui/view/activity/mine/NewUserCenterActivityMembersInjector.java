/*
 * Connects a NewUserCenterActivity to a UserCenterPresenter provider under Dagger's
 * MembersInjector interface. The provider is fixed at construction. Every injection checks the
 * activity for null and delegates the presenter assignment to
 * MvpActivityMembersInjector.injectPresenterFromProvider.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.UserCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewUserCenterActivityMembersInjector implements MembersInjector {
  private final Provider<UserCenterPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    // The generic entry point casts blindly, so passing another type throws ClassCastException.
    injectNewUserCenterActivity((NewUserCenterActivity) instance);
  }

  public NewUserCenterActivityMembersInjector(
      Provider<UserCenterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewUserCenterActivity> create(
      Provider<UserCenterPresenter> presenterProvider) {
    return new NewUserCenterActivityMembersInjector(presenterProvider);
  }

  public void injectNewUserCenterActivity(NewUserCenterActivity instance) {
    // A null activity stops here with NullPointerException, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
