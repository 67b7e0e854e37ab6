/*
 * A Dagger members injector for TagItemFragment. It keeps the ChatRoomListPresenter provider and,
 * on each injection, hands the fragment and the provider to
 * MvpFragmentMembersInjector.injectPresenterFromProvider, which makes the assignment.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter from the provider into TagItemFragment through MvpFragmentMembersInjector.
 */
public final class TagItemFragmentMembersInjector implements MembersInjector<TagItemFragment> {
  private final Provider<ChatRoomListPresenter> presenterProvider;

  public TagItemFragmentMembersInjector(Provider<ChatRoomListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TagItemFragment> create(Provider<ChatRoomListPresenter> presenterProvider) {
    return new TagItemFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TagItemFragment instance) {
    // A null fragment is rejected before anything is delegated.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
