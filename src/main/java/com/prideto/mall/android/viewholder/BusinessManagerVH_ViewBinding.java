// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a BusinessManagerVH to its row layout. Four text views are stored in the holder. The
 * query, delete and edit buttons all forward clicks to the one onViewClicked method, passing the
 * clicked view. The button views are kept only in this binder's own fields, so that unbind can
 * detach their listeners. unbind clears the text fields, removes the three listeners and drops
 * every reference.
 */
public class BusinessManagerVH_ViewBinding implements Unbinder {
  private BusinessManagerVH target;

  /**
   * Holds the query button so unbind can remove its listener; the holder has no field for it.
   */
  private View view2131821331;

  private View view2131821722;

  private View view2131821721;

  @UiThread
  public BusinessManagerVH_ViewBinding(final BusinessManagerVH target, View source) {
    this.target = target;

    // Reused for each button lookup; each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tvCommissionRate, "field 'tvCommissionRate'", TextView.class);
    target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.tvShopCount, "field 'tvShopCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnQuery, "method 'onViewClicked'");
    view2131821331 = view;
    // All three buttons share this handler, so p0 is the only thing that tells them apart. The
    // debouncing listener ignores a tap that arrives before an earlier debounced click has been
    // re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDel, "method 'onViewClicked'");
    view2131821722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onViewClicked'");
    view2131821721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessManagerVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvCommissionRate = null;
    target.tvShopCount = null;

    // Setting null removes the anonymous listener, which holds a reference to target, from the
    // button.
    view2131821331.setOnClickListener(null);
    view2131821331 = null;
    view2131821722.setOnClickListener(null);
    view2131821722 = null;
    view2131821721.setOnClickListener(null);
    view2131821721 = null;
  }
}
