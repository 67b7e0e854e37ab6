/*
 * Create it through create or the constructor with a non-null provider. injectMembers refuses a
 * null fragment before it delegates to RxFragment_MembersInjector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenter;
import com.ralvoria.sayhi.ui.view.fragment.RxFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter from the provider into WeekHonourFragment through RxFragment_MembersInjector.
 */
public final class WeekHonourFragment_MembersInjector implements MembersInjector<WeekHonourFragment> {
  private final Provider<HonourPresenter> presenterProvider;

  public WeekHonourFragment_MembersInjector(Provider<HonourPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; without them a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeekHonourFragment> create(Provider<HonourPresenter> presenterProvider) {
    return new WeekHonourFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WeekHonourFragment instance) {
    // Null is rejected here with a NullPointerException, before the delegate is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
