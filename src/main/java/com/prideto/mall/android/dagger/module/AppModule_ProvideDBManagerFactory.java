/*
 * Supplies a DBManager to Dagger through AppModule.provideDBManager, which wraps the module's
 * application Context.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.db.DBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDBManagerFactory implements Factory<DBManager> {
  private final AppModule module;

  public AppModule_ProvideDBManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DBManager get() {
    // Each call constructs a new DBManager through the module. A null result throws a
    // NullPointerException via checkNotNull.
    return Preconditions.checkNotNull(
        module.provideDBManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBManager> create(AppModule module) {
    return new AppModule_ProvideDBManagerFactory(module);
  }
}
