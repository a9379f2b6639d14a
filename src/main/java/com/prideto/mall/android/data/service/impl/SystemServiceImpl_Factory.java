/*
 * Builds SystemServiceImpl objects on request. get creates an instance with the no-argument
 * constructor, then passes it to the stored members injector so that all its injected fields are
 * set before it is returned. The static create wraps an injector in a new factory.
 */
package com.prideto.mall.android.data.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SystemServiceImpl_Factory implements Factory<SystemServiceImpl> {
  private final MembersInjector<SystemServiceImpl> systemServiceImplMembersInjector;

  public SystemServiceImpl_Factory(MembersInjector<SystemServiceImpl> systemServiceImplMembersInjector) {
    assert systemServiceImplMembersInjector != null;
    this.systemServiceImplMembersInjector = systemServiceImplMembersInjector;
  }

  @Override
  public SystemServiceImpl get() {
    return MembersInjectors.injectMembers(systemServiceImplMembersInjector, new SystemServiceImpl());
  }

  public static Factory<SystemServiceImpl> create(MembersInjector<SystemServiceImpl> systemServiceImplMembersInjector) {
    return new SystemServiceImpl_Factory(systemServiceImplMembersInjector);
  }
}
