/*
 * Injects PCFragment's presenter. create wraps a presenter provider, and injectMembers rejects a
 * null fragment before handing off to MvpFragmentMembersInjector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives PCFragment its MusicSelectPresenter through the shared MVP injection helper.
 */
public final class PCFragmentMembersInjector implements MembersInjector<PCFragment> {
  /**
   * The provider is asked for the presenter only when members are injected.
   */
  private final Provider<MusicSelectPresenter> presenterProvider;

  public PCFragmentMembersInjector(Provider<MusicSelectPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PCFragment> create(Provider<MusicSelectPresenter> presenterProvider) {
    return new PCFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PCFragment instance) {
    // A null fragment fails here with a clear message, before reaching the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
