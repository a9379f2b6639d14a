/*
 * Supplies ProductServiceImpl instances. Each get() builds a new object with the no-argument
 * constructor and passes it through the held members injector, so the caller receives it with its
 * injected fields already set.
 */
package com.prideto.mall.android.data.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductServiceImpl_Factory implements Factory<ProductServiceImpl> {
  private final MembersInjector<ProductServiceImpl> productServiceImplMembersInjector;

  public ProductServiceImpl_Factory(
      MembersInjector<ProductServiceImpl> productServiceImplMembersInjector) {
    // Checked only when assertions are enabled.
    assert productServiceImplMembersInjector != null;
    this.productServiceImplMembersInjector = productServiceImplMembersInjector;
  }

  @Override
  public ProductServiceImpl get() {
    return MembersInjectors.injectMembers(
        productServiceImplMembersInjector, new ProductServiceImpl());
  }

  public static Factory<ProductServiceImpl> create(
      MembersInjector<ProductServiceImpl> productServiceImplMembersInjector) {
    return new ProductServiceImpl_Factory(productServiceImplMembersInjector);
  }
}
