/*
 * Supplies a ProductRequest to Dagger by calling ApiServiceModule.provideProductRequest with the
 * Retrofit that its provider yields. The constructor and create both just capture the module and
 * the provider.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.network.ProductRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideProductRequestFactory implements Factory<ProductRequest> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;
  public ApiServiceModule_ProvideProductRequestFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductRequest get() {
    // Each call reaches the provider and the module again, since no result is stored. checkNotNull
    // turns a null product request into a NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideProductRequest(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductRequest> create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    return new ApiServiceModule_ProvideProductRequestFactory(module, retrofitProvider);
  }
}
