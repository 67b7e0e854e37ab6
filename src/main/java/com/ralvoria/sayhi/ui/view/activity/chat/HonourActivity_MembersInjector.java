/*
 * Dagger members injector that sets HonourActivity's presenter field from a HonourPresenter
 * provider each time injectMembers is called.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HonourActivity_MembersInjector implements MembersInjector<HonourActivity> {
  private final Provider<HonourPresenter> presenterProvider;

  public HonourActivity_MembersInjector(Provider<HonourPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HonourActivity> create(
      Provider<HonourPresenter> presenterProvider) {
    return new HonourActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HonourActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call on every injection; the provider's binding decides whether the presenter is
    // shared.
    instance.presenter = presenterProvider.get();
  }
}
