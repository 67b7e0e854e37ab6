/*
 * Sets the three injected fields of an existing SearchPresenter: appCache, daoSession and
 * apiService, each taken from its own provider. The factory runs it right after construction, so
 * the fields are unset during the constructor. Values are requested on every injection, so sharing
 * across presenters depends on each provider's scope.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<ActivityImageLoader> appCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<SayhiApiService> apiServiceProvider;

  @Override
  public void injectMembers(SearchPresenter instance) {
    injectFields(instance);
  }

  public SearchPresenterMembersInjector(
      Provider<ActivityImageLoader> appCacheProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SayhiApiService> apiServiceProvider) {
    assert appCacheProvider != null;
    this.appCacheProvider = appCacheProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<ActivityImageLoader> appCacheProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<SayhiApiService> apiServiceProvider) {
    return new SearchPresenterMembersInjector(appCacheProvider, daoSessionProvider, apiServiceProvider);
  }

  public void injectFields(SearchPresenter instance) {
    // A null instance throws with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order appCache, daoSession, apiService; if a provider throws, the
    // fields already assigned keep their new values.
    instance.appCache = appCacheProvider.get();
    instance.daoSession = daoSessionProvider.get();
    instance.apiService = apiServiceProvider.get();
  }
}
