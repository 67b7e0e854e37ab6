package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;

import dagger.internal.b_2;
import dagger.internal.d;

/**
 * Factory that calls AppModule.provideFragmentImageLoader each time a FragmentImageLoader is
 * requested.
 */
public final class ProviderFactoryFragmentImageLoader implements b_2 {
  private final AppModule module;

  @Override
  public Object b() {
    return get();
  }

  public ProviderFactoryFragmentImageLoader(AppModule module) {
    // Checked only when Java assertions are enabled; otherwise null is stored.
    assert module != null;
    this.module = module;
  }

  /**
   * Runs the provide method again on every call and keeps no instance.
   */
  public FragmentImageLoader get() {
    return d.a(module.provideFragmentImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<FragmentImageLoader> create(AppModule module) {
    return new ProviderFactoryFragmentImageLoader(module);
  }
}
