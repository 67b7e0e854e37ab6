/*
 * Gives ChatRedFragment its presenter at injection time. The injector keeps the RewardPresenter
 * provider passed to create() or the constructor. injectMembers() hands that provider, not an
 * instance, to RxFragment_MembersInjector.injectMPresenter, which does the field assignment.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.fragment;

import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenter;
import com.ralvoria.sayhi.ui.view.fragment.RxFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter from the provider into ChatRedFragment through RxFragment_MembersInjector.
 */
public final class ChatRedFragment_MembersInjector implements MembersInjector<ChatRedFragment> {
  private final Provider<RewardPresenter> presenterProvider;

  public ChatRedFragment_MembersInjector(Provider<RewardPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatRedFragment> create(Provider<RewardPresenter> presenterProvider) {
    return new ChatRedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatRedFragment instance) {
    // The fragment is null-checked before anything is handed on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
