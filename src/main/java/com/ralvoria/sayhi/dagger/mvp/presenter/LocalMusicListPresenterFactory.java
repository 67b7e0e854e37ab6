/*
 * Builds a new LocalMusicListPresenter on every get() call: it takes the view from the provider,
 * passes it to the constructor, then runs the members injector to fill the @Inject fields before
 * returning the presenter.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.StatusContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalMusicListPresenterFactory implements Factory<LocalMusicListPresenter> {
  private final MembersInjector<LocalMusicListPresenter> presenterMembersInjector;
  private final Provider<StatusContract.StatusView> viewProvider;

  public LocalMusicListPresenterFactory(
          MembersInjector<LocalMusicListPresenter> presenterMembersInjector,
          Provider<StatusContract.StatusView> viewProvider) {
    // Java assert statements run only when assertions are enabled; with them off, a null argument
    // is stored and fails only later, inside get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LocalMusicListPresenter get() {
    // Fields are injected after the constructor returns, so the constructor cannot rely on them.
    return
            MembersInjectors.injectMembers(
                    presenterMembersInjector, new LocalMusicListPresenter(viewProvider.get()));
  }

  public static Factory<LocalMusicListPresenter> create(
          MembersInjector<LocalMusicListPresenter> presenterMembersInjector,
          Provider<StatusContract.StatusView> viewProvider) {
    // Wraps the constructor so the two providers can be handed over in a single call.
    return new LocalMusicListPresenterFactory(presenterMembersInjector, viewProvider);
  }
}
