/*
 * A Dagger factory that builds an OrderFilterItem from a provided Context and then runs the member
 * injector on it. get creates a new instance on every call. The static create method wires the two
 * dependencies into a factory.
 */
package com.prideto.mall.android.widget.filter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderFilterItem_Factory implements Factory<OrderFilterItem> {
  private final MembersInjector<OrderFilterItem> orderFilterItemMembersInjector;
  private final Provider<Context> contextProvider;

  public OrderFilterItem_Factory(
      MembersInjector<OrderFilterItem> orderFilterItemMembersInjector,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert orderFilterItemMembersInjector != null;
    this.orderFilterItemMembersInjector = orderFilterItemMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderFilterItem get() {
    // The constructor runs first, with the provider's current Context, and member injection
    // follows on the finished object.
    return MembersInjectors.injectMembers(
        orderFilterItemMembersInjector, new OrderFilterItem(contextProvider.get()));
  }

  public static Factory<OrderFilterItem> create(
      MembersInjector<OrderFilterItem> orderFilterItemMembersInjector,
      Provider<Context> contextProvider) {
    return new OrderFilterItem_Factory(orderFilterItemMembersInjector, contextProvider);
  }
}
