/*
 * Wires the identity-photo widget's child views. The two image slots become fields and also
 * forward taps to addFrontPhoto and addBackPhoto. The two progress bars become fields, and the two
 * delete icons only forward taps to the delete methods. Each clickable view is kept so unbind can
 * remove its listener, and unbind, which may run once, nulls the four fields it set.
 */
package com.prideto.mall.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ModuleUploadIndentityPhoto_ViewBinding implements Unbinder {
  private ModuleUploadIndentityPhoto target;

  private View ivPhotoFrontView;

  private View ivPhotoBackView;

  private View ivDelFrontView;

  private View ivDelBackView;

  @UiThread
  public ModuleUploadIndentityPhoto_ViewBinding(ModuleUploadIndentityPhoto target) {
    // Searching from the widget itself means ids are resolved inside its own inflated layout.
    this(target, target);
  }

  @UiThread
  public ModuleUploadIndentityPhoto_ViewBinding(final ModuleUploadIndentityPhoto target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception that names the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ivPhotoFront, "field 'ivPhotoFront' and method 'addFrontPhoto'");
    target.ivPhotoFront = Utils.castView(view, R.id.ivPhotoFront, "field 'ivPhotoFront'", ImageView.class);
    ivPhotoFrontView = view;
    // Rapid repeat taps are collapsed by the debouncing listener, so addFrontPhoto runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFrontPhoto();
      }
    });
    target.grogressFront = Utils.findRequiredViewAsType(source, R.id.grogressFront, "field 'grogressFront'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivPhotoBack, "field 'ivPhotoBack' and method 'addBackPhoto'");
    target.ivPhotoBack = Utils.castView(view, R.id.ivPhotoBack, "field 'ivPhotoBack'", ImageView.class);
    ivPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBackPhoto();
      }
    });
    target.grogressBack = Utils.findRequiredViewAsType(source, R.id.grogressBack, "field 'grogressBack'", ProgressBar.class);
    // The delete icons have no field on the target; they are looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.ivDelFront, "method 'delFrontPhoto'");
    ivDelFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delFrontPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelBack, "method 'delBacktPhoto'");
    ivDelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delBacktPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleUploadIndentityPhoto target = this.target;
    // Calling unbind twice throws here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoFront = null;
    target.grogressFront = null;
    target.ivPhotoBack = null;
    target.grogressBack = null;

    // Listeners are detached before the references are dropped so the views stop holding the
    // target through the captured listeners.
    ivPhotoFrontView.setOnClickListener(null);
    ivPhotoFrontView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
    ivDelFrontView.setOnClickListener(null);
    ivDelFrontView = null;
    ivDelBackView.setOnClickListener(null);
    ivDelBackView = null;
  }
}
