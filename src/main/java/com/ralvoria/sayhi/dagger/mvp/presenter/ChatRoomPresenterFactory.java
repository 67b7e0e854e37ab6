/*
 * Produces SplashAdPresenter instances, each constructed from the PageView supplied by
 * viewProvider and then passed through the members injector before being returned. Every get call
 * creates a new presenter; nothing is cached.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.PageContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatRoomPresenterFactory implements Factory<SplashAdPresenter> {
  private final MembersInjector<SplashAdPresenter> membersInjector;

  private final Provider<PageContract.PageView> viewProvider;

  @Override
  public SplashAdPresenter get() {
    return newInstance();
  }

  public ChatRoomPresenterFactory(
      MembersInjector<SplashAdPresenter> membersInjector,
      Provider<PageContract.PageView> viewProvider) {
    // Enforced only with Java assertions enabled; otherwise a null argument fails on the first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public SplashAdPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new SplashAdPresenter(viewProvider.get()));
  }

  public static Factory<SplashAdPresenter> create(
      MembersInjector<SplashAdPresenter> membersInjector,
      Provider<PageContract.PageView> viewProvider) {
    return new ChatRoomPresenterFactory(membersInjector, viewProvider);
  }
}
