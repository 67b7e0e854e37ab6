/*
 * Supplies InputPresenter instances. Each get builds a new one around the NoticeView from
 * viewProvider and runs the members injector on it before returning it, so field injection always
 * follows construction.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.NoticeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InputPresenterFactory implements Factory<InputPresenter> {
  private final MembersInjector<InputPresenter> membersInjector;

  private final Provider<NoticeContract.NoticeView> viewProvider;

  @Override
  public InputPresenter get() {
    return newInstance();
  }

  public InputPresenterFactory(
      MembersInjector<InputPresenter> membersInjector,
      Provider<NoticeContract.NoticeView> viewProvider) {
    // The null checks hold only when Java assertions are enabled; otherwise a null argument fails
    // when get is first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public InputPresenter newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new InputPresenter(viewProvider.get()));
  }

  public static Factory<InputPresenter> create(
      MembersInjector<InputPresenter> membersInjector,
      Provider<NoticeContract.NoticeView> viewProvider) {
    return new InputPresenterFactory(membersInjector, viewProvider);
  }
}
