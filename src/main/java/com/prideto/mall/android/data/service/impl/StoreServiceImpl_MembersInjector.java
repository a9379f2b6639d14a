/*
 * Fills the storeRequest and productRequest fields of a StoreServiceImpl from two providers held
 * since construction. The constructor asserts that neither provider is null, a check that runs
 * only when assertions are enabled. injectMembers asks each provider for a value once per call,
 * store first and then product, so the instance gets whatever each provider returns at that
 * moment. The static create is the usual entry point. The two static inject methods each set one
 * field from a provider passed in, without the null check on the instance.
 */
package com.prideto.mall.android.data.service.impl;

import com.prideto.mall.android.data.network.ProductRequest;
import com.prideto.mall.android.data.network.StoreRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreServiceImpl_MembersInjector implements MembersInjector<StoreServiceImpl> {
  private final Provider<StoreRequest> storeRequestProvider;

  private final Provider<ProductRequest> productRequestProvider;

  public StoreServiceImpl_MembersInjector(
      Provider<StoreRequest> storeRequestProvider,
      Provider<ProductRequest> productRequestProvider) {
    assert storeRequestProvider != null;
    this.storeRequestProvider = storeRequestProvider;
    assert productRequestProvider != null;
    this.productRequestProvider = productRequestProvider;
  }

  public static MembersInjector<StoreServiceImpl> create(
      Provider<StoreRequest> storeRequestProvider,
      Provider<ProductRequest> productRequestProvider) {
    return new StoreServiceImpl_MembersInjector(storeRequestProvider, productRequestProvider);
  }

  @Override
  public void injectMembers(StoreServiceImpl instance) {
    // A null target is rejected before either provider is asked for a value, so no provider work
    // is done for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storeRequest = storeRequestProvider.get();
    instance.productRequest = productRequestProvider.get();
  }

  public static void injectStoreRequest(StoreServiceImpl instance, Provider<StoreRequest> storeRequestProvider) {
    instance.storeRequest = storeRequestProvider.get();
  }

  public static void injectProductRequest(StoreServiceImpl instance, Provider<ProductRequest> productRequestProvider) {
    instance.productRequest = productRequestProvider.get();
  }
}
