/*
 * Supplies a CommitPresenter to a ModifyAccountActivity2 as a Dagger MembersInjector. create
 * builds the injector around a presenter provider. injectMembers or injectModifyAccountActivity2
 * rejects a null activity and passes the activity with the provider to
 * MvpActivityMembersInjector.injectPresenterFromProvider.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.CommitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyAccountActivity2MembersInjector implements MembersInjector {
  private final Provider<CommitPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    // Casting the untyped argument means a wrong class surfaces as ClassCastException.
    injectModifyAccountActivity2((ModifyAccountActivity2) instance);
  }

  public ModifyAccountActivity2MembersInjector(Provider<CommitPresenter> presenterProvider) {
    // Checked only when assertions are enabled, so a null provider can otherwise reach the field.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyAccountActivity2> create(
      Provider<CommitPresenter> presenterProvider) {
    return new ModifyAccountActivity2MembersInjector(presenterProvider);
  }

  public void injectModifyAccountActivity2(ModifyAccountActivity2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
