// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.main.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds the recyclerView binding on top of what BaseFragment_ViewBinding binds. The super
 * constructor runs first and super.unbind runs last, so the base bindings are set up before this
 * class's and torn down after.
 */
public class RegionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RegionFragment target;

  @UiThread
  public RegionFragment_ViewBinding(RegionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws if source has no R.id.recycler_view or it is not a
    // RecyclerView, so after construction the field is never null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes a second unbind call hit the exception
    // above instead of running twice.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
