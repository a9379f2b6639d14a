/*
 * Builds UserServiceImpl objects on request. get creates an instance with the no-argument
 * constructor and passes it through the stored members injector so its injected fields are set
 * before it is returned. The static create wraps an injector in a new factory.
 */
package com.prideto.mall.android.data.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  private final MembersInjector<UserServiceImpl> userServiceImplMembersInjector;

  public UserServiceImpl_Factory(MembersInjector<UserServiceImpl> userServiceImplMembersInjector) {
    assert userServiceImplMembersInjector != null;
    this.userServiceImplMembersInjector = userServiceImplMembersInjector;
  }

  @Override
  public UserServiceImpl get() {
    return MembersInjectors.injectMembers(userServiceImplMembersInjector, new UserServiceImpl());
  }

  public static Factory<UserServiceImpl> create(MembersInjector<UserServiceImpl> userServiceImplMembersInjector) {
    return new UserServiceImpl_Factory(userServiceImplMembersInjector);
  }
}
