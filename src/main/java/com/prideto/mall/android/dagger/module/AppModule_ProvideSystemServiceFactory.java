/*
 * Supplies SystemService to Dagger by routing the SystemServiceImpl from its provider through
 * AppModule.provideSystemService, which returns that object typed as the interface.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.data.service.impl.SystemServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSystemServiceFactory implements Factory<SystemService> {
  private final AppModule module;
  private final Provider<SystemServiceImpl> implProvider;
  public AppModule_ProvideSystemServiceFactory(AppModule module,
      Provider<SystemServiceImpl> implProvider
  ) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public SystemService get() {
    // The provider and the module are consulted on every call, with no result kept here. If the
    // module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSystemService(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemService> create(AppModule module,
      Provider<SystemServiceImpl> implProvider
  ) {
    return new AppModule_ProvideSystemServiceFactory(module, implProvider);
  }
}
