/*
 * Singleton enum factory whose get() builds a fresh RSAEncryptInterceptor on every call; create()
 * hands out the single INSTANCE.
 */
package com.prideto.mall.android.features;

import dagger.internal.Factory;

public enum RSAEncryptInterceptor_Factory implements Factory<RSAEncryptInterceptor> {
  INSTANCE;

  @Override
  public RSAEncryptInterceptor get() {
    return new RSAEncryptInterceptor();
  }

  public static Factory<RSAEncryptInterceptor> create() {
    return INSTANCE;
  }
}
