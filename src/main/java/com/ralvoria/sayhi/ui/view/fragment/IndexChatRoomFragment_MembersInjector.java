/*
 * Dagger members injector for IndexChatRoomFragment: the constructor, also reached through create,
 * stores a ChatRoomPresenter provider, and injectMembers rejects a null fragment and then passes
 * the fragment with that provider to MvpFragmentMembersInjector.injectPresenterFromProvider.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexChatRoomFragment_MembersInjector
    implements MembersInjector<IndexChatRoomFragment> {
  private final Provider<ChatRoomPresenter> factoryProvider;

  public IndexChatRoomFragment_MembersInjector(Provider<ChatRoomPresenter> factoryProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider is stored
    // as is.
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<IndexChatRoomFragment> create(
      Provider<ChatRoomPresenter> factoryProvider) {
    return new IndexChatRoomFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(IndexChatRoomFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, factoryProvider);
  }
}
