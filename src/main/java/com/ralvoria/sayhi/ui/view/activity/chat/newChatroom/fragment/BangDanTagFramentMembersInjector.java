/*
 * Supplies BangDanTagFrament with its presenter: create wraps a provider, and each injectMembers
 * call passes the fragment and that provider to MvpFragmentMembersInjector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.TypeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter from the provider into BangDanTagFrament through MvpFragmentMembersInjector.
 */
public final class BangDanTagFramentMembersInjector implements MembersInjector<BangDanTagFrament> {
  private final Provider<TypeListPresenter> presenterProvider;

  public BangDanTagFramentMembersInjector(Provider<TypeListPresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BangDanTagFrament> create(Provider<TypeListPresenter> presenterProvider) {
    return new BangDanTagFramentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BangDanTagFrament instance) {
    // A null fragment fails here with a named message, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
