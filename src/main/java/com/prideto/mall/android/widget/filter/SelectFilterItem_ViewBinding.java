// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.widget.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.flow.FlowPicker;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the filter's flow picker and recycler view to the target and routes clicks on the clear
 * and finish buttons to target.onClick, which must tell them apart by view. The two view fields
 * keep those buttons so unbind can remove their listeners.
 */
public class SelectFilterItem_ViewBinding implements Unbinder {
  private SelectFilterItem target;

  private View view2131821968;

  private View view2131821969;

  @UiThread
  public SelectFilterItem_ViewBinding(SelectFilterItem target) {
    // Used when the target is itself the view tree that contains the ids.
    this(target, target);
  }

  @UiThread
  public SelectFilterItem_ViewBinding(final SelectFilterItem target, View source) {
    this.target = target;

    View view;
    target.flowPicker = Utils.findRequiredViewAsType(source, R.id.modulesingle_pick_in_filter, "field 'flowPicker'", FlowPicker.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The buttons are looked up only to attach click handlers; they are not assigned to target
    // fields.
    view = Utils.findRequiredView(source, R.id.clear_btn, "method 'onClick'");
    view2131821968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onClick'");
    view2131821969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFilterItem target = this.target;
    // Throws on a second unbind, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowPicker = null;
    target.recyclerView = null;

    // Removing the listeners drops the buttons' references to the target.
    view2131821968.setOnClickListener(null);
    view2131821968 = null;
    view2131821969.setOnClickListener(null);
    view2131821969 = null;
  }
}
