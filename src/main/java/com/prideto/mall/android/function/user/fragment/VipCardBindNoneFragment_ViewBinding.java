// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.user.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Extends the base fragment binding, so the base class binds its own views first and releases them
 * last.
 */
public class VipCardBindNoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipCardBindNoneFragment target;

  private View view2131821729;

  private View view2131821728;

  @UiThread
  public VipCardBindNoneFragment_ViewBinding(final VipCardBindNoneFragment target, View source) {
    // The base binding reads the same source view before this class adds the fragment's own views.
    super(target, source);

    // Kept apart from the base class's reference so this class can check and clear it on its own.
    this.target = target;

    View view;
    // applyBtn is both a field and a click target: it is found once as a View, then cast to
    // TextView, which throws on any other type.
    view = Utils.findRequiredView(source, R.id.btnApplyCard, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = Utils.castView(view, R.id.btnApplyCard, "field 'applyBtn'", TextView.class);
    view2131821729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onViewClicked, so the fragment has to tell them apart from
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBindCard, "method 'onViewClicked'");
    view2131821728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardBindNoneFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyBtn = null;
    target.ivAvatar = null;
    target.tvName = null;

    view2131821729.setOnClickListener(null);
    view2131821729 = null;
    view2131821728.setOnClickListener(null);
    view2131821728 = null;

    // Base bindings are released after this class's own, the reverse of the construction order.
    super.unbind();
  }
}
