/*
 * Builds UserCenterPresenter for Dagger. Each get takes a view from the provider and constructs
 * the presenter, then runs the members injector so the image loader, database session and service
 * fields are set before the instance is returned.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.UserCenterContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
  private final MembersInjector<UserCenterPresenter> membersInjector;

  private final Provider<UserCenterContract.UserCenterView> viewProvider;

  public UserCenterPresenter_Factory(
      MembersInjector<UserCenterPresenter> membersInjector,
      Provider<UserCenterContract.UserCenterView> viewProvider) {
    // Asserts only fire when assertions are enabled; otherwise a null provider is stored and fails
    // later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public UserCenterPresenter get() {
    // Injection runs right after construction, so the returned presenter never has unset injected
    // fields.
    return MembersInjectors.injectMembers(
        membersInjector, new UserCenterPresenter(viewProvider.get()));
  }

  public static Factory<UserCenterPresenter> create(
      MembersInjector<UserCenterPresenter> membersInjector,
      Provider<UserCenterContract.UserCenterView> viewProvider) {
    return new UserCenterPresenter_Factory(membersInjector, viewProvider);
  }
}
