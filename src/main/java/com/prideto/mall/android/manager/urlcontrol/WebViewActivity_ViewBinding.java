// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.manager.urlcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.webview.ProgressWebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WebViewActivity's web view, title and three tappable views; share and close are also
 * stored as fields on the activity.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * One field per clicked view, held only so unbind can clear its listener.
   */
  private View view2131821615;

  private View view2131821614;

  private View view2131821613;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The view under this id must be a ProgressWebView, or the typed lookup throws.
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progress_webview_layout, "field 'progressWebView'", ProgressWebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.socialize_image_view, "field 'shareView' and method 'onClick'");
    // shareView is stored as a plain View, so no cast is done and any view type is accepted.
    target.shareView = view;
    view2131821615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The share tap calls the no-argument onClick, while close and back call onClick with the
        // view, so the activity needs both overloads and the one-argument form tells close from
        // back by the view.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_close, "field 'imageViewClose' and method 'onClick'");
    target.imageViewClose = view;
    view2131821614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_back, "method 'onClick'");
    view2131821613 = view;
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
    WebViewActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWebView = null;
    target.titleTv = null;
    target.shareView = null;
    target.imageViewClose = null;

    // Removing listeners stops the views from holding the activity through the anonymous handlers.
    view2131821615.setOnClickListener(null);
    view2131821615 = null;
    view2131821614.setOnClickListener(null);
    view2131821614 = null;
    view2131821613.setOnClickListener(null);
    view2131821613 = null;
  }
}
