/*
 * Supplies CreateViewService to Dagger. get() takes a CreateViewServiceImpl from its provider and
 * passes it through AppModule.provideCreateViewService, which returns that same object typed as
 * the interface.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.service.CreateViewService;
import com.prideto.mall.android.data.service.impl.CreateViewServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCreateViewServiceFactory implements Factory<CreateViewService> {
  private final AppModule module;
  private final Provider<CreateViewServiceImpl> implProvider;
  public AppModule_ProvideCreateViewServiceFactory(AppModule module,
      Provider<CreateViewServiceImpl> implProvider
  ) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public CreateViewService get() {
    // The impl provider is asked on every call and nothing is kept here. If the module returned
    // null, checkNotNull would throw a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideCreateViewService(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateViewService> create(AppModule module,
      Provider<CreateViewServiceImpl> implProvider
  ) {
    return new AppModule_ProvideCreateViewServiceFactory(module, implProvider);
  }
}
