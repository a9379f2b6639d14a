/*
 * Supplies a CartRequest to Dagger by taking a Retrofit from its provider and passing it to
 * ApiServiceModule.provideCartRequest. The constructor and the static create method only store the
 * module and provider, and get() does all the work.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.network.CartRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideCartRequestFactory implements Factory<CartRequest> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;
  public ApiServiceModule_ProvideCartRequestFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartRequest get() {
    // Each call fetches a Retrofit and calls the module again, keeping no result here. A null
    // return makes checkNotNull throw a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideCartRequest(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CartRequest> create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    return new ApiServiceModule_ProvideCartRequestFactory(module, retrofitProvider);
  }
}
