/*
 * Fills the three @Inject fields of an existing MusicDownloadPresenter: the image loader, the DAO
 * session and the HTTP service. injectMembers delegates to injectFields, and the presenter's
 * Factory calls it right after the constructor, so these fields are set before any presenter
 * method can run.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicDownloadPresenterMembersInjector
        implements MembersInjector<MusicDownloadPresenter> {
  private final Provider<ActivityImageLoader> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<SayhiApiService> musicHttpServiceProvider;

  public MusicDownloadPresenterMembersInjector(
          Provider<ActivityImageLoader> apiServiceProvider,
          Provider<DaoSession> daoSessionProvider,
          Provider<SayhiApiService> musicHttpServiceProvider) {
    // Assert checks run only when assertions are enabled; otherwise a null provider is kept and
    // fails on first use in injectFields.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert musicHttpServiceProvider != null;
    this.musicHttpServiceProvider = musicHttpServiceProvider;
  }

  @Override
  public void injectMembers(MusicDownloadPresenter instance) {
    // All work is in injectFields, which can also be called on its own.
    injectFields(instance);
  }

  public static MembersInjector<MusicDownloadPresenter> create(
          Provider<ActivityImageLoader> apiServiceProvider,
          Provider<DaoSession> daoSessionProvider,
          Provider<SayhiApiService> musicHttpServiceProvider) {
    return new MusicDownloadPresenterMembersInjector(
            apiServiceProvider, daoSessionProvider, musicHttpServiceProvider);
  }

  public void injectFields(MusicDownloadPresenter instance) {
    // A null instance throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.daoSession = daoSessionProvider.get();
    // Assigns the package-private fields directly, which requires this class to share the
    // presenter's package. Each call asks the providers again, so whether instances are shared
    // depends on the providers' scoping.
    instance.musicHttpService = musicHttpServiceProvider.get();
  }
}
