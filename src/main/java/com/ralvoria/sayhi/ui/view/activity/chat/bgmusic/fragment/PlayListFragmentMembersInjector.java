/*
 * Injects PlayListFragment's presenter. create wraps a presenter provider, and injectMembers
 * rejects a null fragment before passing it and the provider to MvpFragmentMembersInjector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives PlayListFragment its LocalMusicListPresenter through the shared MVP injection helper.
 */
public final class PlayListFragmentMembersInjector implements MembersInjector<PlayListFragment> {
  /**
   * The provider is asked for the presenter only when members are injected.
   */
  private final Provider<LocalMusicListPresenter> presenterProvider;

  public PlayListFragmentMembersInjector(Provider<LocalMusicListPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayListFragment> create(Provider<LocalMusicListPresenter> presenterProvider) {
    return new PlayListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlayListFragment instance) {
    // A null fragment fails here with a clear message, before reaching the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
