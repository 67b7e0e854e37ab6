/*
 * Adapts ContextModule.provideSayhiApiService to a Provider with no caching; create is the entry
 * AppComponentFactory uses.
 */
package com.ralvoria.sayhi.di.module;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that calls ContextModule.provideSayhiApiService each time a SayhiApiService is requested.
 */
public final class ContextModule_ProvideSayhiApiServiceFactory implements Factory<SayhiApiService> {
  private final ContextModule module;

  public ContextModule_ProvideSayhiApiServiceFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SayhiApiService get() {
    // Each call builds a new AppModule and client, so AppComponentFactory's DoubleCheck wrapper is
    // what keeps one per component.
    return Preconditions.checkNotNull(module.provideSayhiApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SayhiApiService> create(ContextModule module) {
    return new ContextModule_ProvideSayhiApiServiceFactory(module);
  }
}
