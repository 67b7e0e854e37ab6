/*
 * Dagger members injector that sets ReleaseChatActivity's presenter field from a ReleasePresenter
 * provider on each injectMembers call.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ReleasePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReleaseChatActivity_MembersInjector implements MembersInjector<ReleaseChatActivity> {
  private final Provider<ReleasePresenter> presenterProvider;

  public ReleaseChatActivity_MembersInjector(Provider<ReleasePresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReleaseChatActivity> create(
      Provider<ReleasePresenter> presenterProvider) {
    return new ReleaseChatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReleaseChatActivity instance) {
    if (instance == null) {
      // A null target is rejected before the provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs per injection; the provider's binding decides whether the instance is new.
    instance.presenter = presenterProvider.get();
  }
}
