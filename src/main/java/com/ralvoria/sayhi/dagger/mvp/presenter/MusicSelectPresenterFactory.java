/*
 * Builds a new MusicSelectPresenter on every get() call by passing the provided view to the
 * constructor, then running the members injector to set the @Inject fields before returning the
 * presenter.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.BareContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MusicSelectPresenterFactory implements Factory<MusicSelectPresenter> {
  private final MembersInjector<MusicSelectPresenter> presenterMembersInjector;
  private final Provider<BareContract.BareView> viewProvider;

  public MusicSelectPresenterFactory(
          MembersInjector<MusicSelectPresenter> presenterMembersInjector,
          Provider<BareContract.BareView> viewProvider) {
    // These asserts are checked only with assertions enabled; otherwise a null provider is stored
    // and fails later in get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MusicSelectPresenter get() {
    // The constructor runs before field injection, so the injected fields cannot be used inside
    // it.
    return
            MembersInjectors.injectMembers(
                    presenterMembersInjector, new MusicSelectPresenter(viewProvider.get()));
  }

  public static Factory<MusicSelectPresenter> create(
          MembersInjector<MusicSelectPresenter> presenterMembersInjector,
          Provider<BareContract.BareView> viewProvider) {
    return new MusicSelectPresenterFactory(presenterMembersInjector, viewProvider);
  }
}
