/*
 * Fills a DataPresenter's settings field from the ActivityImageLoader provider and its dao field
 * from the DaoSession provider. injectMembers forwards to injectFields. Both providers are queried
 * on every call, so repeated injection may hand out new objects unless the providers are scoped.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.table.dao.DaoSession;

public final class DataPresenterMembersInjector implements dagger.MembersInjector<DataPresenter> {
  private final javax.inject.Provider<ActivityImageLoader> settingsProvider;
  private final javax.inject.Provider<DaoSession> daoProvider;

  @Override
  public void injectMembers(DataPresenter instance) {
    injectFields(instance);
  }

  public DataPresenterMembersInjector(
      javax.inject.Provider<ActivityImageLoader> settingsProvider,
      javax.inject.Provider<DaoSession> daoProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static dagger.MembersInjector<DataPresenter> create(
      javax.inject.Provider<ActivityImageLoader> settingsProvider,
      javax.inject.Provider<DaoSession> daoProvider) {
    return new DataPresenterMembersInjector(settingsProvider, daoProvider);
  }

  public void injectFields(DataPresenter instance) {
    // Null is rejected with an explicit message before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // settings receives the image loader, matching the field's declared type.
    instance.settings = settingsProvider.get();
    instance.dao = daoProvider.get();
  }

}
