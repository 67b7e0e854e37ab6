/*
 * Builds BlackListPresenter instances on each get call. It constructs a new presenter from the
 * view provider, then hands it to the members injector, which fills its @Inject fields before it
 * is returned. Constructor injection happens first, so injected fields are still unset inside the
 * constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.BlackListContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BlackListPresenterFactory implements Factory<BlackListPresenter> {
  private final MembersInjector<BlackListPresenter> membersInjector;

  private final Provider<BlackListContract.BlackListView> viewProvider;

  @Override
  public BlackListPresenter get() {
    return newInstance();
  }

  public BlackListPresenterFactory(
      MembersInjector<BlackListPresenter> membersInjector,
      Provider<BlackListContract.BlackListView> viewProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument shows up
    // as an exception on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public BlackListPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new BlackListPresenter(viewProvider.get()));
  }

  public static Factory<BlackListPresenter> create(
      MembersInjector<BlackListPresenter> membersInjector,
      Provider<BlackListContract.BlackListView> viewProvider) {
    return new BlackListPresenterFactory(membersInjector, viewProvider);
  }
}
