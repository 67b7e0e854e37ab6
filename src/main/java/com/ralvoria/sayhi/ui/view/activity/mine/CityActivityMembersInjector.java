/*
 * Gives a CityActivity its CityLocationPresenter through Dagger's MembersInjector contract. The
 * provider is stored once, by create or the constructor. Each injection call then hands the
 * activity and that provider to MvpActivityMembersInjector.injectPresenterFromProvider.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.CityLocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityActivityMembersInjector implements MembersInjector {
  private final Provider<CityLocationPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    // The raw Object is cast, so an instance of any other class fails here with
    // ClassCastException.
    injectCityActivity((CityActivity) instance);
  }

  public CityActivityMembersInjector(Provider<CityLocationPresenter> presenterProvider) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CityActivity> create(Provider<CityLocationPresenter> presenterProvider) {
    return new CityActivityMembersInjector(presenterProvider);
  }

  public void injectCityActivity(CityActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
