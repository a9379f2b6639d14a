/*
 * Supplies a UserRequest to Dagger by passing the provider's Retrofit to
 * ApiServiceModule.provideUserRequest. The factory stores only the module and that provider,
 * whether built through the constructor or create.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.network.UserRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideUserRequestFactory implements Factory<UserRequest> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;
  public ApiServiceModule_ProvideUserRequestFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserRequest get() {
    // Every call fetches a Retrofit and runs the module method again, retaining nothing. If the
    // module yields null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserRequest(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRequest> create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    return new ApiServiceModule_ProvideUserRequestFactory(module, retrofitProvider);
  }
}
