/*
 * Adapts ContextModule.provideApiService to a Provider, taking the ApiServiceImpl it needs from
 * another provider supplied at create time.
 */
package com.ralvoria.sayhi.di.module;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api.ApiServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that calls ContextModule.provideApiService with the ApiServiceImpl of its provider.
 */
public final class ContextModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ContextModule module;

  private final Provider<ApiServiceImpl> apiServiceProvider;

  public ContextModule_ProvideApiServiceFactory(ContextModule module, Provider<ApiServiceImpl> apiServiceProvider) {
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiService get() {
    // Each get pulls a value from apiServiceProvider and passes it through the module. Keeping one
    // instance is left to the caller; AppComponentFactory does this by wrapping this factory in
    // DoubleCheck.
    return Preconditions.checkNotNull(module.provideApiService(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ContextModule module, Provider<ApiServiceImpl> apiServiceProvider) {
    return new ContextModule_ProvideApiServiceFactory(module, apiServiceProvider);
  }
}
