/*
 * Creates MusicPlayerPresenter objects. Each get constructs one with the BgMusicView from
 * viewProvider, then runs the members injector on it so appCache and daoSession are filled before
 * it is handed out. No instance is reused.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.BgMusicContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MusicPlayerPresenterFactory implements Factory<MusicPlayerPresenter> {
  private final MembersInjector<MusicPlayerPresenter> membersInjector;

  private final Provider<BgMusicContract.BgMusicView> viewProvider;

  @Override
  public MusicPlayerPresenter get() {
    return newInstance();
  }

  public MusicPlayerPresenterFactory(
      MembersInjector<MusicPlayerPresenter> membersInjector,
      Provider<BgMusicContract.BgMusicView> viewProvider) {
    // Active only when Java assertions are enabled; with them off, a null argument fails on the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public MusicPlayerPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new MusicPlayerPresenter(viewProvider.get()));
  }

  public static Factory<MusicPlayerPresenter> create(
      MembersInjector<MusicPlayerPresenter> membersInjector,
      Provider<BgMusicContract.BgMusicView> viewProvider) {
    return new MusicPlayerPresenterFactory(membersInjector, viewProvider);
  }
}
