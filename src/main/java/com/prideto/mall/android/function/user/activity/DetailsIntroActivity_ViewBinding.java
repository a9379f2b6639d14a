/*
 * Connects DetailsIntroActivity to its layout using ButterKnife's Unbinder contract. The
 * constructor looks up the text view into the activity's field, and unbind clears it again.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class DetailsIntroActivity_ViewBinding implements Unbinder {
  private DetailsIntroActivity target;

  @UiThread
  public DetailsIntroActivity_ViewBinding(DetailsIntroActivity target) {
    // Searches the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsIntroActivity_ViewBinding(DetailsIntroActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if the id is missing or is not a
    // TextView.
    target.tvDetailIntro = Utils.findRequiredViewAsType(source, R.id.tvDetailIntro, "field 'tvDetailIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsIntroActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailIntro = null;
  }
}
