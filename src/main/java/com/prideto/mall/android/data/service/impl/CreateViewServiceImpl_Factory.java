/*
 * Supplies CreateViewServiceImpl instances to Dagger. Each get() call builds a new object with the
 * no-argument constructor, then passes it to the members injector, which fills its injected fields
 * before the object is returned.
 */
package com.prideto.mall.android.data.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CreateViewServiceImpl_Factory implements Factory<CreateViewServiceImpl> {
  private final MembersInjector<CreateViewServiceImpl> createViewServiceImplMembersInjector;

  public CreateViewServiceImpl_Factory(
      MembersInjector<CreateViewServiceImpl> createViewServiceImplMembersInjector) {
    // A null injector is rejected here only when assertions are enabled.
    assert createViewServiceImplMembersInjector != null;
    this.createViewServiceImplMembersInjector = createViewServiceImplMembersInjector;
  }

  @Override
  public CreateViewServiceImpl get() {
    // Nothing is cached, so every call returns a separate instance with freshly injected members.
    return MembersInjectors.injectMembers(
        createViewServiceImplMembersInjector, new CreateViewServiceImpl());
  }

  public static Factory<CreateViewServiceImpl> create(
      MembersInjector<CreateViewServiceImpl> createViewServiceImplMembersInjector) {
    return new CreateViewServiceImpl_Factory(createViewServiceImplMembersInjector);
  }
}
