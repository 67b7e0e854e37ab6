/*
 * Fills the injected fields of a LookPresenter that has already been built. It holds activity and
 * ApiService providers and passes both to the base presenter's injection helpers. It sets no field
 * of its own, because LookPresenter declares no injected field.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import android.app.Activity;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.base.rx.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookPresenterMembersInjector implements MembersInjector<LookPresenter> {
  private final Provider<Activity> activityProvider;
  private final Provider<ApiService> apiServiceProvider;

  public LookPresenterMembersInjector(
      Provider<Activity> activityProvider, Provider<ApiService> apiServiceProvider) {  
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // kept as given.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LookPresenter> create(
      Provider<Activity> activityProvider, Provider<ApiService> apiServiceProvider) {  
    return new LookPresenterMembersInjector(activityProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(LookPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectActivity(instance, activityProvider);
    BasePresenter_MembersInjector.injectDataManager(instance, apiServiceProvider);
  }
}
