/*
 * Fills the three injectable fields of an OrderServiceImpl (context, order request and cart
 * request) from providers held since construction. injectMembers sets all three in one pass, while
 * each static helper sets one field from a provider passed in with that call.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;

import com.prideto.mall.android.data.network.CartRequest;
import com.prideto.mall.android.data.network.OrderRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderServiceImpl_MembersInjector implements MembersInjector<OrderServiceImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<OrderRequest> orderRequestProvider;

  private final Provider<CartRequest> cartRequestProvider;

  public OrderServiceImpl_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<OrderRequest> orderRequestProvider,
      Provider<CartRequest> cartRequestProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at its first get().
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert orderRequestProvider != null;
    this.orderRequestProvider = orderRequestProvider;
    assert cartRequestProvider != null;
    this.cartRequestProvider = cartRequestProvider;
  }

  public static MembersInjector<OrderServiceImpl> create(
      Provider<Context> mContextProvider,
      Provider<OrderRequest> orderRequestProvider,
      Provider<CartRequest> cartRequestProvider) {
    return new OrderServiceImpl_MembersInjector(
        mContextProvider, orderRequestProvider, cartRequestProvider);
  }

  @Override
  public void injectMembers(OrderServiceImpl instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again, so whether two targets share an object depends on
    // the provider, not on this class.
    instance.mContext = mContextProvider.get();
    instance.orderRequest = orderRequestProvider.get();
    instance.cartRequest = cartRequestProvider.get();
  }

  public static void injectMContext(OrderServiceImpl instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectOrderRequest(
      OrderServiceImpl instance, Provider<OrderRequest> orderRequestProvider) {
    instance.orderRequest = orderRequestProvider.get();
  }

  public static void injectCartRequest(
      OrderServiceImpl instance, Provider<CartRequest> cartRequestProvider) {
    instance.cartRequest = cartRequestProvider.get();
  }
}
