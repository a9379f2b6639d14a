/*
 * Supplies StoreService to Dagger. get() fetches a StoreServiceImpl from its provider and has
 * AppModule.provideStoreService return it as the StoreService interface.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.data.service.impl.StoreServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStoreServiceFactory implements Factory<StoreService> {
  private final AppModule module;
  private final Provider<StoreServiceImpl> implProvider;
  public AppModule_ProvideStoreServiceFactory(AppModule module,
      Provider<StoreServiceImpl> implProvider
  ) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public StoreService get() {
    // Each invocation asks the provider for the impl and calls the module anew, keeping nothing. A
    // null return causes checkNotNull to throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideStoreService(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreService> create(AppModule module,
      Provider<StoreServiceImpl> implProvider
  ) {
    return new AppModule_ProvideStoreServiceFactory(module, implProvider);
  }
}
