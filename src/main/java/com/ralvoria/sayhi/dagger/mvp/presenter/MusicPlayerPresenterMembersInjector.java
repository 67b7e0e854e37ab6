/*
 * Fills the appCache and daoSession fields of an existing MusicPlayerPresenter from their
 * providers. The factory calls it right after construction. Providers are queried on every
 * injection, so instances are shared only if the providers are scoped to do so.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerPresenterMembersInjector implements MembersInjector<MusicPlayerPresenter> {
  private final Provider<ActivityImageLoader> appCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  @Override
  public void injectMembers(MusicPlayerPresenter instance) {
    injectFields(instance);
  }

  public MusicPlayerPresenterMembersInjector(
      Provider<ActivityImageLoader> appCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    assert appCacheProvider != null;
    this.appCacheProvider = appCacheProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<MusicPlayerPresenter> create(
      Provider<ActivityImageLoader> appCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new MusicPlayerPresenterMembersInjector(appCacheProvider, daoSessionProvider);
  }

  public void injectFields(MusicPlayerPresenter instance) {
    // A null instance is rejected explicitly before any provider is queried, so no partial
    // injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appCache is set before daoSession; each value comes from its own provider call.
    instance.appCache = appCacheProvider.get();
    instance.daoSession = daoSessionProvider.get();
  }
}
