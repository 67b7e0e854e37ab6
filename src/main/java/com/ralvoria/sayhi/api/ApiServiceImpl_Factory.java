/*
 * Dagger factory that builds a new ApiServiceImpl on every get, taking a fresh SayhiApiService
 * from the provider each time.
 */
package com.ralvoria.sayhi.api;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceImpl_Factory implements Factory<ApiServiceImpl> {
  private final Provider<SayhiApiService> provider;

  public ApiServiceImpl_Factory(Provider<SayhiApiService> provider) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider fails
    // later, in get.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ApiServiceImpl get() {
    return new ApiServiceImpl(provider.get());
  }

  public static Factory<ApiServiceImpl> create(Provider<SayhiApiService> provider) {
    return new ApiServiceImpl_Factory(provider);
  }
}
