/*
 * Sets a BangDanPresenter's two injected fields, repository and imageLoader, from providers
 * captured at construction. injectMembers and injectFields do the same work. Each call asks both
 * providers again, so whether presenters share objects depends on how the providers are scoped.
 * Injection must happen after the constructor and before loadBangDan, loadBangDanPage or
 * loadImage, since those read the fields.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;
import com.ralvoria.sayhi.api2.SayhiApiService;

public final class BangDanPresenterMembersInjector implements dagger.MembersInjector<BangDanPresenter> {
  private final javax.inject.Provider<SayhiApiService> repositoryProvider;
  private final javax.inject.Provider<FragmentImageLoader> imageLoaderProvider;

  @Override
  public void injectMembers(BangDanPresenter instance) {
    injectFields(instance);
  }

  public BangDanPresenterMembersInjector(
      javax.inject.Provider<SayhiApiService> repositoryProvider,
      javax.inject.Provider<FragmentImageLoader> imageLoaderProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static dagger.MembersInjector<BangDanPresenter> create(
      javax.inject.Provider<SayhiApiService> repositoryProvider,
      javax.inject.Provider<FragmentImageLoader> imageLoaderProvider) {
    return new BangDanPresenterMembersInjector(repositoryProvider, imageLoaderProvider);
  }

  public void injectFields(BangDanPresenter instance) {
    // A null target is rejected with a message that names the cause, before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }

}
