// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.base;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.ptr.SfjPtr;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BaseLazyListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseLazyListFragment target;

  @UiThread
  public BaseLazyListFragment_ViewBinding(BaseLazyListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EndlessRecyclerView.class);
    target.sfjPtr = Utils.findOptionalViewAsType(source, R.id.sfj_ptr, "field 'sfjPtr'", SfjPtr.class);
  }

  @Override
  public void unbind() {
    BaseLazyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sfjPtr = null;

    super.unbind();
  }
}
