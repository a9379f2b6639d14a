/*
 * Dagger factory for ShareUtil: each get() call builds a new ShareUtil from whatever BaseActivity
 * the injected provider supplies at that moment, so nothing is cached between calls, and create()
 * just wraps the provider.
 */
package com.prideto.mall.android.utils;

import com.prideto.mall.android.base.activity.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareUtil_Factory implements Factory<ShareUtil> {
  private final Provider<BaseActivity> activityProvider;

  public ShareUtil_Factory(Provider<BaseActivity> activityProvider) {    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ShareUtil get() {  
    return new ShareUtil(activityProvider.get());
  }

  public static Factory<ShareUtil> create(Provider<BaseActivity> activityProvider) {    return new ShareUtil_Factory(activityProvider);
  }
}
