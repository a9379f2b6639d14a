// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.input.MInput;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the activity's inputAccount field and the btnBind click to the given view tree, and undoes
 * both in unbind; the target reference is the only state that tells a bound instance from an
 * unbound one.
 */
public final class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * Holds the btnBind view itself, since the activity keeps no field for it, so unbind can still
   * reach it and remove its listener.
   */
  private View view2131821282;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Searches from the window's decor view, so both ids have to be in the activity's content by
    // the time this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.inputAccount = Utils.findRequiredViewAsType(source, R.id.inputAccount, "field 'inputAccount'", MInput.class);
    view = Utils.findRequiredView(source, R.id.btnBind, "method 'onClick'");
    view2131821282 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A null target means unbind already ran; failing here stops a second call from dereferencing
    // the field nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputAccount = null;

    view2131821282.setOnClickListener(null);
    view2131821282 = null;
  }
}
