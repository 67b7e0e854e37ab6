/*
 * Dagger members injector that assigns LookDialog's presenter field a LookPresenter taken from the
 * stored provider.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import com.ralvoria.sayhi.ui.view.activity.chat.presenter.LookPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LookDialog_MembersInjector implements MembersInjector<LookDialog> {
  private final Provider<LookPresenter> presenterProvider;

  public LookDialog_MembersInjector(Provider<LookPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LookDialog> create(
      Provider<LookPresenter> presenterProvider) {
    return new LookDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LookDialog instance) {
    if (instance == null) {
      // Injecting into null fails fast here.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call of injectMembers.
    instance.presenter = presenterProvider.get();
  }
}
