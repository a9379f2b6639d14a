/*
 * Supplies the LinearLayout.LayoutParams binding to Dagger by calling
 * AppModule.provideCommonLinearLayoutParams from get(), with no other dependency.
 */
package com.prideto.mall.android.dagger.module;

import android.widget.LinearLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCommonLinearLayoutParamsFactory implements Factory<LinearLayout.LayoutParams> {
  private final AppModule module;
  public AppModule_ProvideCommonLinearLayoutParamsFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LinearLayout.LayoutParams get() {
    // Each call builds a new LayoutParams through the module. A null result makes checkNotNull
    // throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCommonLinearLayoutParams(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinearLayout.LayoutParams> create(AppModule module) {
    return new AppModule_ProvideCommonLinearLayoutParamsFactory(module);
  }
}
