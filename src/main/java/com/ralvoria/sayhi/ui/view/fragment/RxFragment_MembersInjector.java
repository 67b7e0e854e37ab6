/*
 * A Dagger members injector that sets the presenter field of an RxFragment from a provider. Each
 * injection takes a new get(), so whether fragments share a presenter depends on how the provider
 * is scoped. The static injectMPresenter makes the same assignment without the null check.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import com.ralvoria.sayhi.base.rx.MvpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an RxFragment from the provider, one get() per injection.
 */
public final class RxFragment_MembersInjector<P extends MvpPresenter> implements MembersInjector<RxFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public RxFragment_MembersInjector(Provider<P> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends MvpPresenter> MembersInjector<RxFragment<P>> create(Provider<P> mPresenterProvider) {
    return new RxFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(RxFragment<P> instance) {
    // A null target is rejected with this message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends MvpPresenter> void injectMPresenter(RxFragment<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
