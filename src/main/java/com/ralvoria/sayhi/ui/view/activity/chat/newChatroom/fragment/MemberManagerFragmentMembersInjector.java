/*
 * Supplies MemberManagerFragment with its presenter: each injectMembers call hands the fragment
 * and the stored provider to MvpFragmentMembersInjector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter from the provider into MemberManagerFragment through MvpFragmentMembersInjector.
 */
public final class MemberManagerFragmentMembersInjector implements MembersInjector<MemberManagerFragment> {
  private final Provider<ChatMemberPresenter> presenterProvider;

  public MemberManagerFragmentMembersInjector(Provider<ChatMemberPresenter> presenterProvider) {
    // Runs only when assertions are enabled; without them a null provider is stored and the
    // failure moves to injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberManagerFragment> create(Provider<ChatMemberPresenter> presenterProvider) {
    return new MemberManagerFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MemberManagerFragment instance) {
    // Rejects a null fragment before the provider is consulted, with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
