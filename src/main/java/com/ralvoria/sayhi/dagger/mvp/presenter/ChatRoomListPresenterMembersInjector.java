/*
 * Sets the apiService field on an existing ChatRoomListPresenter, pulling a value from the
 * provider each time. It runs after the constructor, so loadChatRooms can rely on the field only
 * once injection has finished.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomListPresenterMembersInjector implements MembersInjector<ChatRoomListPresenter> {
  private final Provider<SayhiApiService> apiServiceProvider;

  @Override
  public void injectMembers(ChatRoomListPresenter instance) {
    injectFields(instance);
  }

  public ChatRoomListPresenterMembersInjector(Provider<SayhiApiService> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ChatRoomListPresenter> create(
      Provider<SayhiApiService> apiServiceProvider) {
    return new ChatRoomListPresenterMembersInjector(apiServiceProvider);
  }

  public void injectFields(ChatRoomListPresenter instance) {
    // A null instance is rejected with an explicit message before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }
}
