package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;

import dagger.internal.b_2;
import dagger.internal.d;

/**
 * Factory that calls AppModule.provideActivityImageLoader each time an ActivityImageLoader is
 * requested.
 */
public final class ProviderFactoryActivityImageLoader implements b_2 {
  private final AppModule module;

  @Override
  public Object b() {
    return get();
  }

  public ProviderFactoryActivityImageLoader(AppModule module) {
    // Checked only when Java assertions are enabled; otherwise null is stored.
    assert module != null;
    this.module = module;
  }

  /**
   * Runs the provide method again on every call and keeps no instance.
   */
  public ActivityImageLoader get() {
    return d.a(module.provideActivityImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ActivityImageLoader> create(AppModule module) {
    return new ProviderFactoryActivityImageLoader(module);
  }
}
