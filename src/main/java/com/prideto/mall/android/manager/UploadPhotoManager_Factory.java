/*
 * Builds an UploadPhotoManager for injection by asking the activity provider for a BaseActivity on
 * each get. Each call returns a new manager rather than a cached one.
 */
package com.prideto.mall.android.manager;

import com.prideto.mall.android.base.activity.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadPhotoManager_Factory implements Factory<UploadPhotoManager> {
  private final Provider<BaseActivity> activityProvider;

  public UploadPhotoManager_Factory(Provider<BaseActivity> activityProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public UploadPhotoManager get() {
    return new UploadPhotoManager(activityProvider.get());
  }

  public static Factory<UploadPhotoManager> create(Provider<BaseActivity> activityProvider) {
    return new UploadPhotoManager_Factory(activityProvider);
  }
}
