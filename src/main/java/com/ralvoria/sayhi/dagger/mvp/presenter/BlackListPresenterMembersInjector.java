/*
 * Fills the apiService field of an already constructed BlackListPresenter from a provider; the
 * factory calls this right after construction. A value is requested from the provider on every
 * injection, so whether presenters share one service depends on the provider's scope.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlackListPresenterMembersInjector implements MembersInjector<BlackListPresenter> {
  private final Provider<SayhiApiService> apiServiceProvider;

  @Override
  public void injectMembers(BlackListPresenter instance) {
    injectFields(instance);
  }

  public BlackListPresenterMembersInjector(Provider<SayhiApiService> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BlackListPresenter> create(
      Provider<SayhiApiService> apiServiceProvider) {
    return new BlackListPresenterMembersInjector(apiServiceProvider);
  }

  public void injectFields(BlackListPresenter instance) {
    // Fails fast with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }
}
