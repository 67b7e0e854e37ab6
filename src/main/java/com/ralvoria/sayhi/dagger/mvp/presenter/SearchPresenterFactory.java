/*
 * Returns a new SearchPresenter from every get. The presenter is built around the RemarkView from
 * viewProvider, then passed through the members injector so its three @Inject fields are set
 * before it is returned.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.RemarkContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<RemarkContract.RemarkView> viewProvider;

  @Override
  public SearchPresenter get() {
    return newInstance();
  }

  public SearchPresenterFactory(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<RemarkContract.RemarkView> viewProvider) {
    // These checks run only under enabled Java assertions; otherwise a null argument surfaces on
    // first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public SearchPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new SearchPresenter(viewProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<RemarkContract.RemarkView> viewProvider) {
    return new SearchPresenterFactory(membersInjector, viewProvider);
  }
}
