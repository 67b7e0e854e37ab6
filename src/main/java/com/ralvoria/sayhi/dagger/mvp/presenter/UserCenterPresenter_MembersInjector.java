/*
 * Assigns UserCenterPresenter's three injected fields from their providers each time injectMembers
 * is called. Each call asks every provider again, so the providers' scopes decide whether
 * instances are shared between presenters. Direct field assignment works because both classes
 * share a package.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserCenterPresenter_MembersInjector
    implements MembersInjector<UserCenterPresenter> {
  private final Provider<ActivityImageLoader> imageLoaderProvider;

  private final Provider<DaoSession> daoProvider;

  private final Provider<SayhiApiService> serviceProvider;

  public UserCenterPresenter_MembersInjector(
      Provider<ActivityImageLoader> imageLoaderProvider,
      Provider<DaoSession> daoProvider,
      Provider<SayhiApiService> serviceProvider) {
    // Each assert guards one provider only when assertions are enabled; with them off, a null
    // slips through until injectMembers calls get on it.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UserCenterPresenter> create(
      Provider<ActivityImageLoader> imageLoaderProvider,
      Provider<DaoSession> daoProvider,
      Provider<SayhiApiService> serviceProvider) {
    return new UserCenterPresenter_MembersInjector(
        imageLoaderProvider, daoProvider, serviceProvider);
  }

  @Override
  public void injectMembers(UserCenterPresenter instance) {
    // A null instance fails fast with NullPointerException instead of being silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in declaration order; each get may create a new object depending on the
    // provider's scope.
    instance.imageLoader = imageLoaderProvider.get();
    instance.dao = daoProvider.get();
    instance.service = serviceProvider.get();
  }
}
