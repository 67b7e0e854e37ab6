/*
 * Dagger Factory that supplies an ActivityImageLoader by delegating every get call to the
 * AppModule it was created with, keeping no cached instance of its own.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactoryActivityImageLoader implements Factory<ActivityImageLoader> {
  private final AppModule module;

  public ProviderFactoryActivityImageLoader(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityImageLoader get() {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(module.provideActivityImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityImageLoader> create(AppModule module) {
    return new ProviderFactoryActivityImageLoader(module);
  }
}
