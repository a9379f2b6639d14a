// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseListActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PresentActivity's cancel button on top of the bindings the base list class makes; unbind
 * releases this class's own references first and then hands over to the superclass.
 */
public class PresentActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private PresentActivity target;

  /**
   * Holds the bound button so unbind can detach its click listener even after the target reference
   * has been cleared.
   */
  private View view2131821324;

  @UiThread
  public PresentActivity_ViewBinding(PresentActivity target) {
    // Binding against the window's decor view requires the activity's content layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresentActivity_ViewBinding(final PresentActivity target, View source) {
    // The superclass binds the shared list views before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The view with id btnCancel becomes the field btnUnuse, and a click on it calls unuse();
    // findRequiredView throws if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnUnuse' and method 'unuse'");
    target.btnUnuse = Utils.castView(view, R.id.btnCancel, "field 'btnUnuse'", TextView.class);
    view2131821324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unuse();
      }
    });
  }

  @Override
  public void unbind() {
    PresentActivity target = this.target;
    // A second unbind fails at once rather than clearing references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUnuse = null;

    view2131821324.setOnClickListener(null);
    view2131821324 = null;

    super.unbind();
  }
}
