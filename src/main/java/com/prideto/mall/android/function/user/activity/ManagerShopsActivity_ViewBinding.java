// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseTabActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds tvTitle, inputSearchContent, ivSearch, ivBack and tvSearch to the base tab binding, and
 * sends the three clickable views to onViewClicked. The inherited views are bound first in the
 * constructor and released last in unbind.
 */
public class ManagerShopsActivity_ViewBinding extends BaseTabActivity_ViewBinding {
  private ManagerShopsActivity target;

  /**
   * The ivSearch, ivBack and tvSearch views are kept so unbind can remove their listeners.
   */
  private View view2131821283;

  private View view2131821280;

  private View view2131821284;

  @UiThread
  public ManagerShopsActivity_ViewBinding(ManagerShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerShopsActivity_ViewBinding(final ManagerShopsActivity target, View source) {
    // The base tab views are bound before this level looks up its own ids.
    super(target, source);

    this.target = target;

    View view;
    // These two views are bound as fields only; ManagerShopsActivity uses them to switch the title
    // bar between its modes.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.inputSearchContent = Utils.findRequiredViewAsType(source, R.id.inputSearchContent, "field 'inputSearchContent'", EditText.class);
    // Looked up once so the same view becomes the ivSearch field and the click source stored
    // above.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view2131821283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack shares onViewClicked with the search views, and that method leaves search mode or
    // goes back depending on whether the search box is shown.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131821280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on tvSearch reaches onViewClicked, which runs the search and posts the event.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131821284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerShopsActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled, so the activity no longer holds views from this tree.
    target.tvTitle = null;
    target.inputSearchContent = null;
    target.ivSearch = null;
    target.ivBack = null;
    target.tvSearch = null;

    // Each listener is detached before its reference is dropped; the anonymous listeners hold the
    // activity.
    view2131821283.setOnClickListener(null);
    view2131821283 = null;
    view2131821280.setOnClickListener(null);
    view2131821280 = null;
    view2131821284.setOnClickListener(null);
    view2131821284 = null;

    // super.unbind runs last, which mirrors the constructor's order.
    super.unbind();
  }
}
