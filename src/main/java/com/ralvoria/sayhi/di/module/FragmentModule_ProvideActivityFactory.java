/*
 * Adapts FragmentModule.provideActivity to a Provider; create is the entry
 * FragmentComponentBuilder uses, and get forwards with no caching.
 */
package com.ralvoria.sayhi.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that calls FragmentModule.provideActivity each time an Activity is requested.
 */
public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // getActivity is null while the fragment is not attached, and in that case get throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
