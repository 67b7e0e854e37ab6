/*
 * Builds CommitPresenter for Dagger. Each get takes a view from the provider, runs the
 * constructor, then has the members injector fill the injected field before returning the
 * instance. The order matters because service is only set during injection.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.UserInfoContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CommitPresenter_Factory implements Factory<CommitPresenter> {
  private final MembersInjector<CommitPresenter> membersInjector;

  private final Provider<UserInfoContract.UserInfoView> viewProvider;

  public CommitPresenter_Factory(
      MembersInjector<CommitPresenter> membersInjector, Provider<UserInfoContract.UserInfoView> viewProvider) {
    // These asserts only run when assertions are enabled; with them off, a null provider is stored
    // and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CommitPresenter get() {
    // injectMembers returns the same instance after filling its fields, so callers get a fully
    // injected presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new CommitPresenter(viewProvider.get()));
  }

  public static Factory<CommitPresenter> create(
      MembersInjector<CommitPresenter> membersInjector, Provider<UserInfoContract.UserInfoView> viewProvider) {
    return new CommitPresenter_Factory(membersInjector, viewProvider);
  }
}
