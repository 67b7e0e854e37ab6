/*
 * Sets ChatRoomPresenter's injected dataManager field from a provider, the step
 * ChatRoomPresenterFactory2 runs right after the constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomPresenterMembersInjector implements MembersInjector<ChatRoomPresenter> {
  private final Provider<SayhiApiService> dataManagerProvider;

  public ChatRoomPresenterMembersInjector(Provider<SayhiApiService> dataManagerProvider) {
    // Checked only when Java assertions are enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatRoomPresenter> create(Provider<SayhiApiService> dataManagerProvider) {
    return new ChatRoomPresenterMembersInjector(dataManagerProvider);
  }

  /**
   * Rejects null with NullPointerException; otherwise asks the provider again on every call, so
   * each presenter gets whatever instance the provider returns at that moment.
   */
  @Override
  public void injectMembers(ChatRoomPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

}
