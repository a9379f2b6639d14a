/*
 * Supplies an OkHttpClient to Dagger. get() fetches a UserInterceptor and an RSAEncryptInterceptor
 * from their providers and passes both to ApiServiceModule.provideOkHttpClient. No client is
 * cached here, so each get() builds through the module again.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.features.RSAEncryptInterceptor;
import com.prideto.mall.android.features.UserInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;
  private final Provider<UserInterceptor> userInterceptorProvider;
  private final Provider<RSAEncryptInterceptor> rsaEncryptInterceptorProvider;
  public ApiServiceModule_ProvideOkHttpClientFactory(ApiServiceModule module,
      Provider<UserInterceptor> userInterceptorProvider,
      Provider<RSAEncryptInterceptor> rsaEncryptInterceptorProvider
  ) {
    // These asserts run only when Java assertions are enabled. Otherwise a null module or provider
    // is stored and only fails, with a NullPointerException, once get() uses it.
    assert module != null;
    this.module = module;
    assert userInterceptorProvider != null;
    this.userInterceptorProvider = userInterceptorProvider;
    assert rsaEncryptInterceptorProvider != null;
    this.rsaEncryptInterceptorProvider = rsaEncryptInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the user interceptor is fetched before the
    // RSA one, matching the module method's parameter order. A null client makes checkNotNull
    // throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(userInterceptorProvider.get(), rsaEncryptInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiServiceModule module,
      Provider<UserInterceptor> userInterceptorProvider,
      Provider<RSAEncryptInterceptor> rsaEncryptInterceptorProvider
  ) {
    return new ApiServiceModule_ProvideOkHttpClientFactory(module, userInterceptorProvider, rsaEncryptInterceptorProvider);
  }
}
