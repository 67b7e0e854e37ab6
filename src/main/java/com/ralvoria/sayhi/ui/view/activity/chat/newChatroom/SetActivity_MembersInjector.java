/*
 * Injects the presenter into a SetActivity by handing the activity and the InputPresenter provider
 * to MvpActivityMembersInjector. The provider is fixed at construction, and create is a static
 * factory that does the same as the constructor. injectMembers needs a non-null activity.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.InputPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  private final Provider<InputPresenter> presenterProvider;

  public SetActivity_MembersInjector(Provider<InputPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored
    // without a check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetActivity> create(
      Provider<InputPresenter> presenterProvider) {
    return new SetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {
    if (instance == null) {
      // Fails at once with a clear message instead of passing null on to the shared injection
      // helper.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
