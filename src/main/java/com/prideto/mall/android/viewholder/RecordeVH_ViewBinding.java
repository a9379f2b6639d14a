/*
 * Links RecordeVH's view fields to the views in its row by id in the constructor, and clears them
 * again on unbind.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class RecordeVH_ViewBinding implements Unbinder {
  private RecordeVH target;

  @UiThread
  public RecordeVH_ViewBinding(RecordeVH target, View source) {
    this.target = target;

    // The field names differ from the ids: priceTv comes from content_tv, and remarkTv from
    // withdraw_ramark_tv. Renaming a field or an id here means changing RecordeVH or the layout to
    // match.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.withdraw_ramark_tv, "field 'remarkTv'", TextView.class);
    // remarkLayout is looked up without a class check, as a plain View, which matches its declared
    // type in RecordeVH.
    target.remarkLayout = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
    target.statusIconImgv = Utils.findRequiredViewAsType(source, R.id.status_icon_imgv, "field 'statusIconImgv'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordeVH target = this.target;
    // A second unbind throws, because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.remarkTv = null;
    target.remarkLayout = null;
    target.statusIconImgv = null;
    target.ivAvatar = null;
  }
}
