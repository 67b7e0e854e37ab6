/*
 * Sets the activity and dataManager fields that ChatRoomEditPresenter inherits from BasePresenter,
 * using the two providers given at construction. The factory runs it on every presenter it builds.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import android.app.Activity;

import com.ralvoria.sayhi.base.rx.BasePresenter_MembersInjector;
import com.ralvoria.sayhi.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomEditPresenterMembersInjector
    implements MembersInjector<ChatRoomEditPresenter> {
  private final Provider<Activity> activityProvider;
  private final Provider<ApiService> dataProvider;

  public ChatRoomEditPresenterMembersInjector(
      Provider<Activity> activityProvider, Provider<ApiService> dataProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<ChatRoomEditPresenter> create(
      Provider<Activity> activityProvider, Provider<ApiService> dataProvider) {
    return new ChatRoomEditPresenterMembersInjector(activityProvider, dataProvider);
  }

  @Override
  public void injectMembers(ChatRoomEditPresenter instance) {
    // A null instance fails at once with an exception, so nothing is injected halfway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are filled from their providers on every call, activity first.
    BasePresenter_MembersInjector.injectActivity(instance, activityProvider);
    BasePresenter_MembersInjector.injectDataManager(instance, dataProvider);
  }
}
