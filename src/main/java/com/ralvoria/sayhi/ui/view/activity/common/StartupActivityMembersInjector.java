/*
 * Injects a StartupActivity's presenter from a StartUpAdPresenter provider by delegating to
 * MvpActivityMembersInjector. The injector is built through create or the constructor, and
 * injectMembers throws NullPointerException for a null activity before it touches the provider.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.StartUpAdPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StartupActivityMembersInjector implements MembersInjector<StartupActivity> {
  private final Provider<StartUpAdPresenter> presenterProvider;

  public StartupActivityMembersInjector(Provider<StartUpAdPresenter> presenterProvider) {
    // This guard is active only with assertions enabled; when they are off, a null provider is
    // stored without complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartupActivity> create(Provider<StartUpAdPresenter> presenterProvider) {
      return new StartupActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
