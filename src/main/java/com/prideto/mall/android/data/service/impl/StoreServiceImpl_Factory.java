/*
 * Builds StoreServiceImpl objects on request. get creates an instance with the no-argument
 * constructor and passes it to the stored members injector, which fills its injected fields before
 * the instance is returned. The static create wraps an injector in a new factory.
 */
package com.prideto.mall.android.data.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StoreServiceImpl_Factory implements Factory<StoreServiceImpl> {
  private final MembersInjector<StoreServiceImpl> storeServiceImplMembersInjector;

  public StoreServiceImpl_Factory(MembersInjector<StoreServiceImpl> storeServiceImplMembersInjector) {
    assert storeServiceImplMembersInjector != null;
    this.storeServiceImplMembersInjector = storeServiceImplMembersInjector;
  }

  @Override
  public StoreServiceImpl get() {
    return MembersInjectors.injectMembers(storeServiceImplMembersInjector, new StoreServiceImpl());
  }

  public static Factory<StoreServiceImpl> create(MembersInjector<StoreServiceImpl> storeServiceImplMembersInjector) {
    return new StoreServiceImpl_Factory(storeServiceImplMembersInjector);
  }
}
