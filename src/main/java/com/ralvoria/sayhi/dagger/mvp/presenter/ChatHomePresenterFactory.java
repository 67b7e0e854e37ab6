/*
 * Supplies ChatHomePresenter instances to Dagger. Each get() asks viewProvider for a view, builds
 * the presenter with that view, and then passes it to the members injector so its @Inject fields
 * are filled before it is returned.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.PlainContract.PlainView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ChatHomePresenterFactory implements Factory<ChatHomePresenter> {
  private final MembersInjector<ChatHomePresenter> membersInjector;

  private final Provider<PlainView> viewProvider;

  public ChatHomePresenterFactory(
      MembersInjector<ChatHomePresenter> membersInjector, Provider<PlainView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChatHomePresenter get() {
    // The presenter is constructed before injection runs, so its injected fields are still null
    // while the constructor executes.
    return MembersInjectors.injectMembers(
        membersInjector, new ChatHomePresenter(viewProvider.get()));
  }

  public static Factory<ChatHomePresenter> create(
      MembersInjector<ChatHomePresenter> membersInjector, Provider<PlainView> viewProvider) {
    return new ChatHomePresenterFactory(membersInjector, viewProvider);
  }
}
