/*
 * Sets two fields of an existing LocalMusicListPresenter from providers: the ActivityImageLoader
 * goes into the field named apiService, and the DaoSession goes into daoSession. Each injection
 * fetches values from the providers again, so whether they are shared depends on how those
 * providers are scoped.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalMusicListPresenterMembersInjector implements MembersInjector<LocalMusicListPresenter> {
  private final Provider<ActivityImageLoader> imageLoaderProvider;

  private final Provider<DaoSession> daoSessionProvider;

  @Override
  public void injectMembers(LocalMusicListPresenter instance) {
    injectFields(instance);
  }

  public LocalMusicListPresenterMembersInjector(
      Provider<ActivityImageLoader> imageLoaderProvider,
      Provider<DaoSession> daoSessionProvider) {
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<LocalMusicListPresenter> create(
      Provider<ActivityImageLoader> imageLoaderProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new LocalMusicListPresenterMembersInjector(imageLoaderProvider, daoSessionProvider);
  }

  public void injectFields(LocalMusicListPresenter instance) {
    // A null instance throws with an explicit message before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because this field receives the image loader, its declared type in LocalMusicListPresenter
    // must accept an ActivityImageLoader.
    instance.apiService = imageLoaderProvider.get();
    instance.daoSession = daoSessionProvider.get();
  }
}
