/*
 * Supplies a FileRequest to Dagger. get() pulls a Retrofit from the stored provider and hands it
 * to ApiServiceModule.provideFileRequest, and create builds the same object as the constructor.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.network.FileRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideFileRequestFactory implements Factory<FileRequest> {
  private final ApiServiceModule module;
  private final Provider<Retrofit> retrofitProvider;
  public ApiServiceModule_ProvideFileRequestFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileRequest get() {
    // Nothing is cached in this class, so every get() asks the provider and the module anew. If
    // the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFileRequest(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileRequest> create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider
  ) {
    return new ApiServiceModule_ProvideFileRequestFactory(module, retrofitProvider);
  }
}
