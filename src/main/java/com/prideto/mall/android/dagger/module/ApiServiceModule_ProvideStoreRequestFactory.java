/*
 * Supplies a StoreRequest to Dagger. get() feeds the Retrofit from its provider into
 * ApiServiceModule.provideStoreRequest, and create simply constructs this factory.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.network.StoreRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideStoreRequestFactory implements Factory<StoreRequest> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;
  public ApiServiceModule_ProvideStoreRequestFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreRequest get() {
    // The module method is invoked on every get(), with a Retrofit taken at call time and no
    // caching here. A null result throws a NullPointerException via checkNotNull.
    return Preconditions.checkNotNull(
        module.provideStoreRequest(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreRequest> create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    return new ApiServiceModule_ProvideStoreRequestFactory(module, retrofitProvider);
  }
}
