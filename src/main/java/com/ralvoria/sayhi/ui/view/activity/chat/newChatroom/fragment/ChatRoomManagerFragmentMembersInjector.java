/*
 * Fills ChatRoomManagerFragment in two steps: the presenter through the MvpFragmentMembersInjector
 * helper, then a direct field assignment from the image-loader provider. The constructor and
 * create only store the two providers.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;
import com.ralvoria.sayhi.dagger.mvp.base.MvpFragmentMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.CreateChatRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into ChatRoomManagerFragment through MvpFragmentMembersInjector, then
 * its own imageLoader field.
 */
public final class ChatRoomManagerFragmentMembersInjector
    implements MembersInjector<ChatRoomManagerFragment> {
  private final Provider<CreateChatRoomPresenter> presenterProvider;

  private final Provider<FragmentImageLoader> imageLoaderProvider;

  public ChatRoomManagerFragmentMembersInjector(
      Provider<CreateChatRoomPresenter> presenterProvider,
      Provider<FragmentImageLoader> imageLoaderProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider passes
    // unchecked and fails on first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ChatRoomManagerFragment> create(
      Provider<CreateChatRoomPresenter> presenterProvider,
      Provider<FragmentImageLoader> imageLoaderProvider) {
    return new ChatRoomManagerFragmentMembersInjector(presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ChatRoomManagerFragment instance) {
    // A null fragment is rejected before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragmentMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
    // Assigned directly, so imageLoader must be a field this package can reach; get is called
    // again on each injection.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
