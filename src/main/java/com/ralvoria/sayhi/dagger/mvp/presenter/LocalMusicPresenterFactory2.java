/*
 * Builds LocalMusicPresenter2 instances for Dagger: each get() creates a new presenter with the
 * view from viewProvider, then runs the members injector on it so its injected fields are filled
 * before it is returned. create is a static shortcut for the constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.RecordContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalMusicPresenterFactory2 implements Factory<LocalMusicPresenter2> {
  private final MembersInjector<LocalMusicPresenter2> membersInjector;
  private final Provider<RecordContract.RecordView> viewProvider;

  public LocalMusicPresenterFactory2(MembersInjector<LocalMusicPresenter2> membersInjector, Provider<RecordContract.RecordView> viewProvider) {
    // These asserts run only when Java assertions are enabled; otherwise nulls are stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LocalMusicPresenter2 get() {
    return MembersInjectors.injectMembers(membersInjector, new LocalMusicPresenter2(viewProvider.get()));
  }

  public static Factory<LocalMusicPresenter2> create(MembersInjector<LocalMusicPresenter2> membersInjector, Provider<RecordContract.RecordView> viewProvider) {
    return new LocalMusicPresenterFactory2(membersInjector, viewProvider);
  }
}
