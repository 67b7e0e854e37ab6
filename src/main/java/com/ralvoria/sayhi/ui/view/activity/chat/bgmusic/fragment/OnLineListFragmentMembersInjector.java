/*
 * Injects OnLineListFragment's presenter. create wraps a presenter provider, and injectMembers
 * rejects a null fragment before passing it and the provider to MvpFragmentMembersInjector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicDownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives OnLineListFragment its MusicDownloadPresenter through the shared MVP injection helper.
 */
public final class OnLineListFragmentMembersInjector implements MembersInjector<OnLineListFragment> {
  /**
   * The provider is asked for the presenter only when members are injected.
   */
  private final Provider<MusicDownloadPresenter> presenterProvider;

  public OnLineListFragmentMembersInjector(Provider<MusicDownloadPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnLineListFragment> create(Provider<MusicDownloadPresenter> presenterProvider) {
    return new OnLineListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnLineListFragment instance) {
    // A null fragment fails here with a clear message, before reaching the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
