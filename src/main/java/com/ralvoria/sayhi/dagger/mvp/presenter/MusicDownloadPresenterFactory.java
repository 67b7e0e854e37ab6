/*
 * Builds a new MusicDownloadPresenter on each get() call: the view comes from its provider, the
 * constructor runs, and then the members injector sets the three @Inject fields before the
 * presenter is returned.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.MusicContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MusicDownloadPresenterFactory implements Factory<MusicDownloadPresenter> {
  private final MembersInjector<MusicDownloadPresenter> presenterMembersInjector;
  private final Provider<MusicContract.MusicView> viewProvider;

  public MusicDownloadPresenterFactory(
          MembersInjector<MusicDownloadPresenter> presenterMembersInjector,
          Provider<MusicContract.MusicView> viewProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails later in get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MusicDownloadPresenter get() {
    // The injected fields are still null during the constructor, because injection happens only
    // after construction.
    return
            MembersInjectors.injectMembers(
                    presenterMembersInjector, new MusicDownloadPresenter(viewProvider.get()));
  }

  public static Factory<MusicDownloadPresenter> create(
          MembersInjector<MusicDownloadPresenter> presenterMembersInjector,
          Provider<MusicContract.MusicView> viewProvider) {
    return new MusicDownloadPresenterFactory(presenterMembersInjector, viewProvider);
  }
}
