package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.internal.b_2;
import dagger.internal.d;

/**
 * Factory that calls AppModule.provideDao each time a DaoSession is requested.
 */
public final class ProviderFactoryDao implements b_2 {
  private final AppModule module;

  @Override
  public Object b() {
    return get();
  }

  public ProviderFactoryDao(AppModule module) {
    // Checked only when Java assertions are enabled; otherwise null is stored.
    assert module != null;
    this.module = module;
  }

  /**
   * Every call opens a new helper and builds a new session.
   */
  public DaoSession get() {
    return d.a(module.provideDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<DaoSession> create(AppModule module) {
    return new ProviderFactoryDao(module);
  }
}
