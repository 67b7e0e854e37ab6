/*
 * Fills the injected fields of a MemberPresenter that has already been built. It keeps the
 * activity and ApiService providers from construction. injectMembers gives both providers to the
 * base presenter's injection helpers and then stores a value from the ApiService provider in the
 * presenter's own apiService field.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import android.app.Activity;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.base.rx.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberPresenterMembersInjector implements MembersInjector<MemberPresenter> {
  private final Provider<Activity> activityProvider;
  private final Provider<ApiService> apiServiceProvider;

  public MemberPresenterMembersInjector(
      Provider<Activity> activityProvider, Provider<ApiService> apiServiceProvider) {  
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored as given.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MemberPresenter> create(
      Provider<Activity> activityProvider, Provider<ApiService> apiServiceProvider) {  
    return new MemberPresenterMembersInjector(activityProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(MemberPresenter instance) {  
    // A null instance fails at once with a message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectActivity(instance, activityProvider);
    BasePresenter_MembersInjector.injectDataManager(instance, apiServiceProvider);
    instance.apiService = apiServiceProvider.get();
  }
}
