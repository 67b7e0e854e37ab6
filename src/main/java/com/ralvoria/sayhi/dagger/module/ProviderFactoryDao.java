/*
 * Dagger Factory that supplies a DaoSession by delegating each get call to its AppModule.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactoryDao implements Factory<DaoSession> {
  private final AppModule module;

  public ProviderFactoryDao(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoSession get() {
    // Each call runs provideDao again, so a new DaoMaster and session are built unless something
    // above caches the result.
    return Preconditions.checkNotNull(module.provideDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(AppModule module) {
    return new ProviderFactoryDao(module);
  }
}
