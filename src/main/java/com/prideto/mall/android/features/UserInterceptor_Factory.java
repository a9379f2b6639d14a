/*
 * Singleton enum factory whose get() returns a new UserInterceptor on each call.
 */
package com.prideto.mall.android.features;

import dagger.internal.Factory;

public enum UserInterceptor_Factory implements Factory<UserInterceptor> {
  INSTANCE;

  @Override
  public UserInterceptor get() {
    return new UserInterceptor();
  }

  public static Factory<UserInterceptor> create() {
    return INSTANCE;
  }
}
