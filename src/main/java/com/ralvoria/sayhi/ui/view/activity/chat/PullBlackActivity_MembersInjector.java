/*
 * Dagger members injector for PullBlackActivity that does not set the field itself; it passes the
 * BlackListPresenter provider to MvpActivityMembersInjector.injectPresenterFromProvider, which
 * handles the presenter injection for MvpActivity subclasses.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.BlackListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PullBlackActivity_MembersInjector implements MembersInjector<PullBlackActivity> {
  private final Provider<BlackListPresenter> presenterProvider;

  public PullBlackActivity_MembersInjector(Provider<BlackListPresenter> presenterProvider) {
    // Enforced only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PullBlackActivity> create(
      Provider<BlackListPresenter> presenterProvider) {
    return new PullBlackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PullBlackActivity instance) {
    if (instance == null) {
      // A null activity is rejected before anything is handed to the helper.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a presenter, is passed, so get() is not called in this class.
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
