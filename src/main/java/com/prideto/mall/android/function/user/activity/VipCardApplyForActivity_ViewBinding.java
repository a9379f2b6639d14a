/*
 * Connects VipCardApplyForActivity's annotated fields and click handlers to the views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type. It also installs debounced click listeners that call the
 * activity's handlers. unbind clears the fields and listeners and can succeed only once.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.ModuleUploadIndentityPhoto;
import com.prideto.mall.android.widget.input.MInput;

public class VipCardApplyForActivity_ViewBinding implements Unbinder {
  private VipCardApplyForActivity target;

  private View layPickPhysicalView;

  private View btnSubmitView;

  @UiThread
  public VipCardApplyForActivity_ViewBinding(VipCardApplyForActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardApplyForActivity_ViewBinding(final VipCardApplyForActivity target, View source) {
    this.target = target;

    View view;
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", MInput.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.inputMobile, "field 'inputMobile'", MInput.class);
    target.inputIdentity = Utils.findRequiredViewAsType(source, R.id.inputIdentity, "field 'inputIdentity'", MInput.class);
    target.moduleIdentityPhotos = Utils.findRequiredViewAsType(source, R.id.layUploadPhoto, "field 'moduleIdentityPhotos'", ModuleUploadIndentityPhoto.class);
    target.ivPick = Utils.findRequiredViewAsType(source, R.id.ivPickPhysical, "field 'ivPick'", ImageView.class);
    // The click goes to the layPickPhysical container; the ImageView bound above only shows the
    // selected state.
    view = Utils.findRequiredView(source, R.id.layPickPhysical, "method 'onLayPickPhysicalClicked'");
    layPickPhysicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayPickPhysicalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onBtnSubmitClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onBtnSubmitClicked casts it to ProgressButton.
        target.onBtnSubmitClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardApplyForActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputMobile = null;
    target.inputIdentity = null;
    target.moduleIdentityPhotos = null;
    target.ivPick = null;

    // Clearing the listeners drops the anonymous classes that hold the final target reference.
    layPickPhysicalView.setOnClickListener(null);
    layPickPhysicalView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
