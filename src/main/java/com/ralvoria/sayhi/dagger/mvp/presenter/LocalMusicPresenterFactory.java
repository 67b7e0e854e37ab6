/*
 * Builds a new LocalMusicPresenter on each get() call by fetching the view from its provider,
 * calling the constructor, and then running the members injector so the @Inject fields are set
 * before the presenter is returned.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.MinimalContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalMusicPresenterFactory implements Factory<LocalMusicPresenter> {
  private final MembersInjector<LocalMusicPresenter> presenterMembersInjector;
  private final Provider<MinimalContract.MinimalView> viewProvider;

  public LocalMusicPresenterFactory(
          MembersInjector<LocalMusicPresenter> presenterMembersInjector,
          Provider<MinimalContract.MinimalView> viewProvider) {
    // These assert statements are checked only when assertions are enabled; otherwise a null
    // argument surfaces later as a failure in get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LocalMusicPresenter get() {
    // Construction comes first and injection second, so the presenter's injected fields are still
    // null inside its constructor.
    return
            MembersInjectors.injectMembers(
                    presenterMembersInjector, new LocalMusicPresenter(viewProvider.get()));
  }

  public static Factory<LocalMusicPresenter> create(
          MembersInjector<LocalMusicPresenter> presenterMembersInjector,
          Provider<MinimalContract.MinimalView> viewProvider) {
    return new LocalMusicPresenterFactory(presenterMembersInjector, viewProvider);
  }
}
