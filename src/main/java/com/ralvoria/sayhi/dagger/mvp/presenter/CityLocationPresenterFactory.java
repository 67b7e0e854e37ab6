package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.CityContract.CityView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a CityLocationPresenter with the view from viewProvider, then injects its fields through
 * membersInjector.
 */
@SuppressWarnings("unchecked")
public final class CityLocationPresenterFactory implements Factory<CityLocationPresenter> {
  private final MembersInjector<CityLocationPresenter> membersInjector;

  private final Provider<CityView> viewProvider;

  public CityLocationPresenterFactory(
      MembersInjector<CityLocationPresenter> membersInjector, Provider<CityView> viewProvider) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CityLocationPresenter get() {
    // Returns a new presenter on every call. dataManager is null until injection finishes.
    return MembersInjectors.injectMembers(
        membersInjector, new CityLocationPresenter(viewProvider.get()));
  }

  public static Factory<CityLocationPresenter> create(
      MembersInjector<CityLocationPresenter> membersInjector, Provider<CityView> viewProvider) {
    return new CityLocationPresenterFactory(membersInjector, viewProvider);
  }
}
