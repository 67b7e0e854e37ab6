package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CityLocationPresenterMembersInjector implements MembersInjector<CityLocationPresenter> {
  private final Provider<SayhiApiService> dataManagerProvider;

  public CityLocationPresenterMembersInjector(Provider<SayhiApiService> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CityLocationPresenter> create(
      Provider<SayhiApiService> dataManagerProvider) {
    return new CityLocationPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CityLocationPresenter instance) {
    // A null instance throws instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each injection.
    instance.dataManager = dataManagerProvider.get();
  }
}
