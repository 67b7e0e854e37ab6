/*
 * Injects an AppealActivity's presenter for Dagger. The provider is captured by create or the
 * constructor. Each injectMembers call goes through inject, which rejects a null activity and then
 * stores the provider's value in the activity's presenter field.
 */
package com.ralvoria.sayhi.ui.view.activity;

import com.ralvoria.sayhi.contract.presenter.AppealPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppealActivity_MembersInjector
    implements MembersInjector<AppealActivity> {
  private final Provider<AppealPresenter> presenterProvider;

  public AppealActivity_MembersInjector(Provider<AppealPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppealActivity> create(
      Provider<AppealPresenter> presenterProvider) {
    return new AppealActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppealActivity instance) {
    inject(instance);
  }

  public void inject(AppealActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every inject call, so whether activities share a presenter
    // depends on how the provider supplies it.
    instance.presenter = presenterProvider.get();
  }
}
