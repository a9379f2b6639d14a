/*
 * Builds SmallLoadingWindow instances for Dagger. Each get call constructs a new window from the
 * Context that the provider currently supplies, then runs the members injector on it. The static
 * create method builds a factory from the same two inputs.
 */
package com.prideto.mall.android.widget.window;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SmallLoadingWindow_Factory implements Factory<SmallLoadingWindow> {
  private final MembersInjector<SmallLoadingWindow> smallLoadingWindowMembersInjector;

  private final Provider<Context> contextProvider;

  public SmallLoadingWindow_Factory(
      MembersInjector<SmallLoadingWindow> smallLoadingWindowMembersInjector,
      Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled, so the null checks do not hold
    // otherwise.
    assert smallLoadingWindowMembersInjector != null;
    this.smallLoadingWindowMembersInjector = smallLoadingWindowMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmallLoadingWindow get() {
    // This factory does no caching, so every call returns a fresh window.
    return MembersInjectors.injectMembers(smallLoadingWindowMembersInjector, new SmallLoadingWindow(contextProvider.get()));
  }

  public static Factory<SmallLoadingWindow> create(
      MembersInjector<SmallLoadingWindow> smallLoadingWindowMembersInjector,
      Provider<Context> contextProvider) {
    return new SmallLoadingWindow_Factory(smallLoadingWindowMembersInjector, contextProvider);
  }
}
