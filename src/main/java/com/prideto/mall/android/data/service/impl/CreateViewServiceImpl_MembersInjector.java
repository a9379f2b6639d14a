/*
 * Fills the injected context field of CreateViewServiceImpl from a Context provider. The factory
 * runs injectMembers on each new instance, while the static injectContext sets the same field on
 * any instance the caller passes in.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateViewServiceImpl_MembersInjector
    implements MembersInjector<CreateViewServiceImpl> {
  private final Provider<Context> contextProvider;

  public CreateViewServiceImpl_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CreateViewServiceImpl> create(Provider<Context> contextProvider) {
    return new CreateViewServiceImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CreateViewServiceImpl instance) {
    // A null instance fails at once with a clear message instead of at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for every injection, so each instance gets whatever Context the
    // binding supplies at that moment.
    instance.context = contextProvider.get();
  }

  public static void injectContext(
      CreateViewServiceImpl instance, Provider<Context> contextProvider) {
    // There is no null check here, so a null instance throws a plain NullPointerException on the
    // assignment.
    instance.context = contextProvider.get();
  }
}
