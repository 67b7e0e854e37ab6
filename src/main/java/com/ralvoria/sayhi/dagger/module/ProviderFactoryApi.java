/*
 * Dagger Factory that supplies the SayhiApiService by calling provideApi on its AppModule each
 * time get runs.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactoryApi implements Factory<SayhiApiService> {
  private final AppModule module;

  public ProviderFactoryApi(AppModule module) {
    // Only checked when the JVM runs with assertions enabled; otherwise a null module fails later
    // in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SayhiApiService get() {
    return Preconditions.checkNotNull(module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SayhiApiService> create(AppModule module) {
    return new ProviderFactoryApi(module);
  }
}
