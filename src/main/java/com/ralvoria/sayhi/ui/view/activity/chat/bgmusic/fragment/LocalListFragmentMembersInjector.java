/*
 * Injects LocalListFragment's presenter. create wraps a presenter provider, and injectMembers
 * rejects a null fragment before passing it and the provider to MvpFragmentMembersInjector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives LocalListFragment its LocalMusicPresenter2 through the shared MVP injection helper.
 */
public final class LocalListFragmentMembersInjector implements MembersInjector<LocalListFragment> {
  /**
   * The provider is asked for the presenter only when members are injected.
   */
  private final Provider<LocalMusicPresenter2> presenterProvider;

  public LocalListFragmentMembersInjector(Provider<LocalMusicPresenter2> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocalListFragment> create(Provider<LocalMusicPresenter2> presenterProvider) {
    return new LocalListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocalListFragment instance) {
    // A null fragment fails here with a clear message, before reaching the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
