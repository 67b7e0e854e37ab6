/*
 * Gives OnLineParentFragment its presenter. The provider is kept from construction, and each
 * injectMembers call passes the fragment with that provider to
 * MvpFragmentMembersInjector.injectPresenterFromProvider.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives OnLineParentFragment its LocalMusicPresenter through the shared MVP injection helper.
 */
public final class OnLineParentFragmentMembersInjector implements MembersInjector<OnLineParentFragment> {
  private final Provider<LocalMusicPresenter> presenterProvider;

  public OnLineParentFragmentMembersInjector(Provider<LocalMusicPresenter> presenterProvider) {
    // The check runs only when Java assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnLineParentFragment> create(Provider<LocalMusicPresenter> presenterProvider) {
    return new OnLineParentFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnLineParentFragment instance) {
    // A null fragment fails at once with this message, before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
