/*
 * Injects an ActivityImageLoader and a DaoSession into a SplashAdPresenter's imageLoader and dao
 * fields. It stores the two providers at construction and forwards injectMembers to injectFields.
 * Each injection queries both providers again.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.table.dao.DaoSession;

public final class SettingsDaoMembersInjector implements dagger.MembersInjector<SplashAdPresenter> {
  private final javax.inject.Provider<ActivityImageLoader> settingsProvider;
  private final javax.inject.Provider<DaoSession> daoProvider;

  @Override
  public void injectMembers(SplashAdPresenter instance) {
    injectFields(instance);
  }

  public SettingsDaoMembersInjector(
      javax.inject.Provider<ActivityImageLoader> settingsProvider,
      javax.inject.Provider<DaoSession> daoProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static dagger.MembersInjector<SplashAdPresenter> create(
      javax.inject.Provider<ActivityImageLoader> settingsProvider,
      javax.inject.Provider<DaoSession> daoProvider) {
    return new SettingsDaoMembersInjector(settingsProvider, daoProvider);
  }

  public void injectFields(SplashAdPresenter instance) {
    // Null is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value from settingsProvider goes into the field imageLoader.
    instance.imageLoader = settingsProvider.get();
    instance.dao = daoProvider.get();
  }

}
