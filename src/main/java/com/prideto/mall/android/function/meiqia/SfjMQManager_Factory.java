/*
 * Dagger factory that builds a new SfjMQManager on each get(), passing the Context the provider
 * returns at that moment; create() only wraps a provider. The constructor's null check is an
 * assert, so it runs only when assertions are enabled.
 */
package com.prideto.mall.android.function.meiqia;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SfjMQManager_Factory implements Factory<SfjMQManager> {
  private final Provider<Context> contextProvider;

  public SfjMQManager_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SfjMQManager get() {
    return new SfjMQManager(contextProvider.get());
  }

  public static Factory<SfjMQManager> create(Provider<Context> contextProvider) {
    return new SfjMQManager_Factory(contextProvider);
  }
}
