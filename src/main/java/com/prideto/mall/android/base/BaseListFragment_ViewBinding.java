// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.base;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BaseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EndlessRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
