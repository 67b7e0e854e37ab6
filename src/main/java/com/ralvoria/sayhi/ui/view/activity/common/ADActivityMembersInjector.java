/*
 * Injects an ADActivity's presenter from a SplashAdPresenter provider by handing the activity and
 * provider to MvpActivityMembersInjector. Instances come from create or the constructor, and
 * injectMembers rejects a null activity before any injection happens.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.SplashAdPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ADActivityMembersInjector implements MembersInjector<ADActivity> {
  private final Provider<SplashAdPresenter> presenterProvider;

  public ADActivityMembersInjector(Provider<SplashAdPresenter> presenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ADActivity> create(Provider<SplashAdPresenter> presenterProvider) {
      return new ADActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ADActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
