// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.base.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.ptr.SfjPtr;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BaseListActivityWithPtr_ViewBinding extends BaseListActivity_ViewBinding {
  private BaseListActivityWithPtr target;

  @UiThread
  public BaseListActivityWithPtr_ViewBinding(BaseListActivityWithPtr target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivityWithPtr_ViewBinding(BaseListActivityWithPtr target, View source) {
    super(target, source);

    this.target = target;

    target.sfjPtr = Utils.findRequiredViewAsType(source, R.id.sfj_ptr, "field 'sfjPtr'", SfjPtr.class);
  }

  @Override
  public void unbind() {
    BaseListActivityWithPtr target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfjPtr = null;

    super.unbind();
  }
}
