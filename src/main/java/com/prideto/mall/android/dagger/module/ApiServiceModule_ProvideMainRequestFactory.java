/*
 * Supplies a MainRequest to Dagger by handing the Retrofit from its provider to
 * ApiServiceModule.provideMainRequest. The factory only holds the module and that provider,
 * whether it is built by the constructor or by create.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.network.MainRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideMainRequestFactory implements Factory<MainRequest> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;
  public ApiServiceModule_ProvideMainRequestFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainRequest get() {
    // The module method runs on every call, with a Retrofit fetched at that moment. A null result
    // is rejected by checkNotNull, which throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMainRequest(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainRequest> create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    return new ApiServiceModule_ProvideMainRequestFactory(module, retrofitProvider);
  }
}
