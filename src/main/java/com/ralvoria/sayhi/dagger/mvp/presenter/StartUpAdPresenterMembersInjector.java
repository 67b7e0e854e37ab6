/*
 * Fills apiService and daoSession on an existing StartUpAdPresenter from their providers, right
 * after the factory constructs it. showStartUpAd reads daoSession, so it works only after this
 * injection. Values come from the providers on each call, so sharing depends on their scope.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartUpAdPresenterMembersInjector implements MembersInjector<StartUpAdPresenter> {
  private final Provider<SayhiApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  @Override
  public void injectMembers(StartUpAdPresenter instance) {
    injectFields(instance);
  }

  public StartUpAdPresenterMembersInjector(
      Provider<SayhiApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<StartUpAdPresenter> create(
      Provider<SayhiApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new StartUpAdPresenterMembersInjector(apiServiceProvider, daoSessionProvider);
  }

  public void injectFields(StartUpAdPresenter instance) {
    // A null instance is rejected with an explicit message before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // apiService is assigned before daoSession, each with its own provider call.
    instance.apiService = apiServiceProvider.get();
    instance.daoSession = daoSessionProvider.get();
  }
}
