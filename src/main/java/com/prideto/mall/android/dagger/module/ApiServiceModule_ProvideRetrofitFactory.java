/*
 * Dagger factory that asks ApiServiceModule.provideRetrofit for a Retrofit built on the client
 * from okHttpClientProvider, and fails with NullPointerException if the module returns null.
 * Nothing is cached here, so each get() builds a new Retrofit; sharing one instance depends on the
 * scoping around this factory.
 */
package com.prideto.mall.android.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  public ApiServiceModule_ProvideRetrofitFactory(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider
  ) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched only here, not in the constructor, so building this factory creates no
    // OkHttpClient.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider
  ) {
    return new ApiServiceModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }
}
