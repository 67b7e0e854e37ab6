/*
 * Sets a TypeListPresenter's repository field from the SayhiApiService provider given at
 * construction. injectMembers forwards to injectFields, which asks the provider again on each
 * call. The field must be set before loadTypes runs, since both request paths read it.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;

public final class TypeListPresenterMembersInjector implements dagger.MembersInjector<TypeListPresenter> {
  private final javax.inject.Provider<SayhiApiService> repositoryProvider;

  @Override
  public void injectMembers(TypeListPresenter instance) {
    injectFields(instance);
  }

  public TypeListPresenterMembersInjector(javax.inject.Provider<SayhiApiService> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.MembersInjector<TypeListPresenter> create(
      javax.inject.Provider<SayhiApiService> repositoryProvider) {
    return new TypeListPresenterMembersInjector(repositoryProvider);
  }

  public void injectFields(TypeListPresenter instance) {
    if (instance == null) {
      // A null target fails fast with a message that names the problem.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

}
