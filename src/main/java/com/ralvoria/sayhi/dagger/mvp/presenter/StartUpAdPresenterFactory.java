/*
 * Creates StartUpAdPresenter instances on demand. Each get constructs one around the ActionView
 * from viewProvider, then applies the members injector so apiService and daoSession are set before
 * showStartUpAd can use them.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.ActionContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StartUpAdPresenterFactory implements Factory<StartUpAdPresenter> {
  private final MembersInjector<StartUpAdPresenter> membersInjector;

  private final Provider<ActionContract.ActionView> viewProvider;

  @Override
  public StartUpAdPresenter get() {
    return newInstance();
  }

  public StartUpAdPresenterFactory(
      MembersInjector<StartUpAdPresenter> membersInjector,
      Provider<ActionContract.ActionView> viewProvider) {
    // Checked only with Java assertions enabled; a null argument otherwise fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public StartUpAdPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new StartUpAdPresenter(viewProvider.get()));
  }

  public static Factory<StartUpAdPresenter> create(
      MembersInjector<StartUpAdPresenter> membersInjector,
      Provider<ActionContract.ActionView> viewProvider) {
    return new StartUpAdPresenterFactory(membersInjector, viewProvider);
  }
}
