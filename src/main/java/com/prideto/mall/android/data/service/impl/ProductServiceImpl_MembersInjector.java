/*
 * Fills the four injectable fields of a ProductServiceImpl from providers given at construction.
 * injectMembers sets them all in one pass, and each static helper sets a single field from a
 * provider passed in with that call. The factory uses the instance form right after calling the
 * constructor.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;

import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.network.CartRequest;
import com.prideto.mall.android.data.network.ProductRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductServiceImpl_MembersInjector implements MembersInjector<ProductServiceImpl> {
  private final Provider<CartRequest> cartRequestProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<ProductRequest> productRequestProvider;

  private final Provider<Context> contextProvider;

  public ProductServiceImpl_MembersInjector(
      Provider<CartRequest> cartRequestProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<ProductRequest> productRequestProvider,
      Provider<Context> contextProvider) {
    // These asserts guard against null providers only when assertions are enabled; otherwise a
    // null is stored and shows up at the first get().
    assert cartRequestProvider != null;
    this.cartRequestProvider = cartRequestProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert productRequestProvider != null;
    this.productRequestProvider = productRequestProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ProductServiceImpl> create(
      Provider<CartRequest> cartRequestProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<ProductRequest> productRequestProvider,
      Provider<Context> contextProvider) {
    return new ProductServiceImpl_MembersInjector(
        cartRequestProvider, dbManagerProvider, productRequestProvider, contextProvider);
  }

  @Override
  public void injectMembers(ProductServiceImpl instance) {
    // A null target fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls fresh values from the providers. The target's context must be set before it
    // writes the home-page cache, and dbManager before it loads a product detail.
    instance.cartRequest = cartRequestProvider.get();
    instance.dbManager = dbManagerProvider.get();
    instance.productRequest = productRequestProvider.get();
    instance.context = contextProvider.get();
  }

  public static void injectCartRequest(
      ProductServiceImpl instance, Provider<CartRequest> cartRequestProvider) {
    instance.cartRequest = cartRequestProvider.get();
  }

  public static void injectDbManager(
      ProductServiceImpl instance, Provider<DBManager> dbManagerProvider) {
    instance.dbManager = dbManagerProvider.get();
  }

  public static void injectProductRequest(
      ProductServiceImpl instance, Provider<ProductRequest> productRequestProvider) {
    instance.productRequest = productRequestProvider.get();
  }

  public static void injectContext(ProductServiceImpl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
