/*
 * Supplies an OrderRequest to Dagger. get() takes a Retrofit from the stored provider and passes
 * it to ApiServiceModule.provideOrderRequest, and create is a static shortcut to the constructor.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.network.OrderRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideOrderRequestFactory implements Factory<OrderRequest> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;
  public ApiServiceModule_ProvideOrderRequestFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderRequest get() {
    // A fresh Retrofit is requested and the module is called on every invocation, with nothing
    // kept. A null return triggers a NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(
        module.provideOrderRequest(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderRequest> create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    return new ApiServiceModule_ProvideOrderRequestFactory(module, retrofitProvider);
  }
}
