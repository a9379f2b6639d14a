/*
 * Supplies ProductService to Dagger by passing the ProductServiceImpl from its provider to
 * AppModule.provideProductService, which returns it typed as the interface.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.impl.ProductServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProductServiceFactory implements Factory<ProductService> {
  private final AppModule module;
  private final Provider<ProductServiceImpl> implProvider;
  public AppModule_ProvideProductServiceFactory(AppModule module,
      Provider<ProductServiceImpl> implProvider
  ) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public ProductService get() {
    // Nothing is stored between calls, so each get() consults the impl provider and the module
    // again. checkNotNull converts a null result into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideProductService(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductService> create(AppModule module,
      Provider<ProductServiceImpl> implProvider
  ) {
    return new AppModule_ProvideProductServiceFactory(module, implProvider);
  }
}
