// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseListActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds layBackPoints, tvRemainBackPoints and tvAlreadyBackPoints on top of the base list binding.
 * There are no click handlers, so unbind only nulls these fields and then calls super.unbind.
 */
public class MyFundDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyFundDetailActivity target;

  @UiThread
  public MyFundDetailActivity_ViewBinding(MyFundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFundDetailActivity_ViewBinding(MyFundDetailActivity target, View source) {
    // The inherited list views are bound first.
    super(target, source);

    this.target = target;

    // Bound as a plain View with no type check, since the activity only changes its visibility.
    target.layBackPoints = Utils.findRequiredView(source, R.id.layBackPoints, "field 'layBackPoints'");
    target.tvRemainBackPoints = Utils.findRequiredViewAsType(source, R.id.tvRemainBackPoints, "field 'tvRemainBackPoints'", TextView.class);
    target.tvAlreadyBackPoints = Utils.findRequiredViewAsType(source, R.id.tvAlreadyBackPoints, "field 'tvAlreadyBackPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFundDetailActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layBackPoints = null;
    target.tvRemainBackPoints = null;
    target.tvAlreadyBackPoints = null;

    // The base list views are released after this level's fields.
    super.unbind();
  }
}
