/*
 * Sets the single @Inject field, dataManager, on an existing CreateChatRoomPresenter from its
 * provider. The factory calls injectMembers right after construction, so the field is set before
 * any load, release or upload can use it.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CreateChatRoomPresenterMembersInjector
    implements MembersInjector<CreateChatRoomPresenter> {
  private final Provider<SayhiApiService> dataManagerProvider;

  public CreateChatRoomPresenterMembersInjector(Provider<SayhiApiService> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CreateChatRoomPresenter> create(
      Provider<SayhiApiService> dataManagerProvider) {
    return new CreateChatRoomPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CreateChatRoomPresenter instance) {
    // A null instance is rejected straight away with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
