// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires RatingActivity's review form to its fields and connects two click targets: the upload
 * button calls onUploadBtnClick and the submit button calls submit.
 */
public class RatingActivity_ViewBinding implements Unbinder {
  private RatingActivity target;

  /**
   * Holds the upload button view so unbind can remove its listener.
   */
  private View view2131820576;

  /**
   * Holds the submit button view; it is bound only for its click and not to any field.
   */
  private View view2131821280;

  @UiThread
  public RatingActivity_ViewBinding(RatingActivity target) {
    // Uses the decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingActivity_ViewBinding(final RatingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the field if the id is
    // missing or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'contentEt'", EditText.class);
    // The upload button is both stored in uploadBtn and given a click handler, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.image_upload_btn, "field 'uploadBtn' and method 'onUploadBtnClick'");
    target.uploadBtn = Utils.castView(view, R.id.image_upload_btn, "field 'uploadBtn'", ImageView.class);
    view2131820576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadBtnClick();
      }
    });
    target.uploadContainer = Utils.findRequiredViewAsType(source, R.id.upload_images_container, "field 'uploadContainer'", LinearLayout.class);
    target.descriptionRating = Utils.findRequiredViewAsType(source, R.id.description_rating, "field 'descriptionRating'", AppCompatRatingBar.class);
    target.deliveryRating = Utils.findRequiredViewAsType(source, R.id.ship_score, "field 'deliveryRating'", AppCompatRatingBar.class);
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.service_score, "field 'serviceRating'", AppCompatRatingBar.class);
    target.anonymousCb = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'anonymousCb'", CheckBox.class);
    // The submit button is looked up only to attach the listener; RatingActivity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    view2131821280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.radioGroup = null;
    target.contentEt = null;
    target.uploadBtn = null;
    target.uploadContainer = null;
    target.descriptionRating = null;
    target.deliveryRating = null;
    target.serviceRating = null;
    target.anonymousCb = null;

    // Removing the listeners ensures the views stop holding the anonymous classes that point back
    // at the activity.
    view2131820576.setOnClickListener(null);
    view2131820576 = null;
    view2131821280.setOnClickListener(null);
    view2131821280 = null;
  }
}
