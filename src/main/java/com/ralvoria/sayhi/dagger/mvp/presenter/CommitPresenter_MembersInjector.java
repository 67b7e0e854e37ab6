/*
 * Sets CommitPresenter's injected service field from a provider on each injectMembers call. It
 * assigns the field directly, which works because both classes share a package.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommitPresenter_MembersInjector implements MembersInjector<CommitPresenter> {
  private final Provider<SayhiApiService> serviceProvider;

  public CommitPresenter_MembersInjector(Provider<SayhiApiService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CommitPresenter> create(Provider<SayhiApiService> serviceProvider) {
    return new CommitPresenter_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CommitPresenter instance) {
    // A null instance fails fast with NullPointerException instead of being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so its scope decides whether presenters
    // share one service.
    instance.service = serviceProvider.get();
  }
}
