package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.api2.SayhiApiService;

import dagger.internal.b_2;
import dagger.internal.d;

/**
 * Factory that calls AppModule.provideApi each time a SayhiApiService is requested.
 */
public final class ProviderFactoryApi implements b_2 {
  private final AppModule module;

  @Override
  public Object b() {
    return get();
  }

  public ProviderFactoryApi(AppModule module) {
    // Checked only when Java assertions are enabled; otherwise null is stored.
    assert module != null;
    this.module = module;
  }

  /**
   * Every call builds a new ApiClient.
   */
  public SayhiApiService get() {
    return d.a(module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SayhiApiService> create(AppModule module) {
    return new ProviderFactoryApi(module);
  }
}
