/*
 * Dagger Factory that supplies a FragmentImageLoader by delegating every get call to the AppModule
 * it was created with, keeping no cached instance of its own.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactoryFragmentImageLoader implements Factory<FragmentImageLoader> {
  private final AppModule module;

  public ProviderFactoryFragmentImageLoader(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentImageLoader get() {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(module.provideFragmentImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentImageLoader> create(AppModule module) {
    return new ProviderFactoryFragmentImageLoader(module);
  }
}
