/*
 * Supplies UserService to Dagger. get() takes a UserServiceImpl from its provider and passes it to
 * AppModule.provideUserService, which returns it as the interface.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.data.service.impl.UserServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final AppModule module;
  private final Provider<UserServiceImpl> implProvider;
  public AppModule_ProvideUserServiceFactory(AppModule module,
      Provider<UserServiceImpl> implProvider
  ) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public UserService get() {
    // Every call re-fetches the impl and re-runs the module method, with nothing retained. A null
    // result is turned into a NullPointerException by checkNotNull.
    return Preconditions.checkNotNull(
        module.provideUserService(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(AppModule module,
      Provider<UserServiceImpl> implProvider
  ) {
    return new AppModule_ProvideUserServiceFactory(module, implProvider);
  }
}
