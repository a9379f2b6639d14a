/*
 * Supplies OrderService to Dagger. get() obtains an OrderServiceImpl from its provider and routes
 * it through AppModule.provideOrderService, which hands back that object as the interface.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.impl.OrderServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOrderServiceFactory implements Factory<OrderService> {
  private final AppModule module;
  private final Provider<OrderServiceImpl> implProvider;
  public AppModule_ProvideOrderServiceFactory(AppModule module,
      Provider<OrderServiceImpl> implProvider
  ) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public OrderService get() {
    // The impl is requested afresh on every call, with no caching in this class. A null return
    // from the module makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOrderService(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderService> create(AppModule module,
      Provider<OrderServiceImpl> implProvider
  ) {
    return new AppModule_ProvideOrderServiceFactory(module, implProvider);
  }
}
