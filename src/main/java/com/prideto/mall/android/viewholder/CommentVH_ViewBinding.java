/*
 * Connects CommentVH's annotated view fields to the inflated row layout and detaches them again.
 * The constructor resolves each id inside the given root view and assigns it to the matching
 * field. unbind clears all nine fields and the stored holder.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.flow.FlowLayout;

public class CommentVH_ViewBinding implements Unbinder {
  private CommentVH target;

  @UiThread
  public CommentVH_ViewBinding(CommentVH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type, so a layout mismatch surfaces when the holder is created rather
    // than as a later null.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tvBuyer, "field 'tvBuyer'", TextView.class);
    target.descriptionRating = Utils.findRequiredViewAsType(source, R.id.description_rating, "field 'descriptionRating'", AppCompatRatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvProductAttr = Utils.findRequiredViewAsType(source, R.id.tvProductAttr, "field 'tvProductAttr'", TextView.class);
    target.layoutFlowImage = Utils.findRequiredViewAsType(source, R.id.layoutFlowImage, "field 'layoutFlowImage'", FlowLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentVH target = this.target;
    // Clearing the target first makes unbind single-use: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.tvBuyer = null;
    target.descriptionRating = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvProductAttr = null;
    target.layoutFlowImage = null;
    target.tvStatus = null;
    target.tvProductTitle = null;
  }
}
