/*
 * Fills the two @Inject fields of an existing LocalMusicPresenter from their providers.
 * injectMembers delegates to injectFields, and the presenter's Factory calls it right after the
 * constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalMusicPresenterMembersInjector
    implements MembersInjector<LocalMusicPresenter> {

  private final Provider<ActivityImageLoader> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public LocalMusicPresenterMembersInjector(
          Provider<ActivityImageLoader> apiServiceProvider, Provider<DaoSession> daoSessionProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public void injectMembers(LocalMusicPresenter instance) {
    // All work is in injectFields, which can also be called directly.
    injectFields(instance);

  }

  public static MembersInjector<LocalMusicPresenter> create(
          Provider<ActivityImageLoader> apiServiceProvider, Provider<DaoSession> daoSessionProvider) {
    return new LocalMusicPresenterMembersInjector(apiServiceProvider, daoSessionProvider);
  }

  public void injectFields(LocalMusicPresenter instance) {
    // A null instance fails at once with NullPointerException, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private fields directly, which only works because this class is in the
    // presenter's package. Each call asks the providers again, so whether instances are shared
    // depends on how the providers are scoped.
    instance.apiService = apiServiceProvider.get();
    instance.daoSession = daoSessionProvider.get();
  }
}
