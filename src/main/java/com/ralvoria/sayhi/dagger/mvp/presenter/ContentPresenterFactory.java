/*
 * Creates ContentPresenter instances. get delegates to createPresenter, which takes a view from
 * the provider, constructs the presenter and runs the members injector on it before returning it.
 * Every call builds a new presenter; the static create method only wraps the constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.SimpleContract;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContentPresenterFactory implements Factory {
  private final dagger.MembersInjector<ContentPresenter> membersInjector;
  private final javax.inject.Provider<SimpleContract.SimpleView> viewProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public ContentPresenterFactory(
      dagger.MembersInjector<ContentPresenter> membersInjector,
      javax.inject.Provider<SimpleContract.SimpleView> viewProvider) {
    // These null checks run only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public ContentPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new ContentPresenter(viewProvider.get()));
  }

  public static Factory<ContentPresenter> create(
      dagger.MembersInjector<ContentPresenter> membersInjector,
      javax.inject.Provider<SimpleContract.SimpleView> viewProvider) {
    return new ContentPresenterFactory(membersInjector, viewProvider);
  }
}
