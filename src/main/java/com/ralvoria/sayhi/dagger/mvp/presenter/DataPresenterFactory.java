/*
 * Creates DataPresenter instances on demand. The view comes from the provider on each call and
 * goes to the constructor. The members injector then sets settings and dao before the presenter is
 * returned. Nothing is cached between calls.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.BlankContract;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DataPresenterFactory implements Factory {
  private final dagger.MembersInjector<DataPresenter> membersInjector;
  private final javax.inject.Provider<BlankContract.BlankView> viewProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public DataPresenterFactory(
      dagger.MembersInjector<DataPresenter> membersInjector,
      javax.inject.Provider<BlankContract.BlankView> viewProvider) {
    // The null checks depend on assertions being enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public DataPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new DataPresenter(viewProvider.get()));
  }

  public static Factory<DataPresenter> create(
      dagger.MembersInjector<DataPresenter> membersInjector,
      javax.inject.Provider<BlankContract.BlankView> viewProvider) {
    return new DataPresenterFactory(membersInjector, viewProvider);
  }
}
