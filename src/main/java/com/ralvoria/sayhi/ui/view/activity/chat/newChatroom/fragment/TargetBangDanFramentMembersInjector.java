/*
 * Create it through create or the constructor with a non-null provider. Each injectMembers call
 * rejects a null fragment before it delegates the work.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.BangDanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter from the provider into TargetBangDanFrament through MvpFragmentMembersInjector.
 */
public final class TargetBangDanFramentMembersInjector implements MembersInjector<TargetBangDanFrament> {
  private final Provider<BangDanPresenter> presenterProvider;

  public TargetBangDanFramentMembersInjector(Provider<BangDanPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled; without them a null provider is
    // stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TargetBangDanFrament> create(Provider<BangDanPresenter> presenterProvider) {
    return new TargetBangDanFramentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TargetBangDanFrament instance) {
    // A null fragment is refused here with a NullPointerException rather than being passed to the
    // delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
