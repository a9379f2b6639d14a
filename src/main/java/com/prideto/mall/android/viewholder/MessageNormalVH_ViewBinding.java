// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a MessageNormalVH to eight required views in source: date, title and content text, an
 * image, the LinearLayout layPro, the tvProTitle and tvOrderId text views and the ivMsgReadStatus
 * image. unbind nulls each of them and the target, and works once.
 */
public class MessageNormalVH_ViewBinding implements Unbinder {
  private MessageNormalVH target;

  @UiThread
  public MessageNormalVH_ViewBinding(MessageNormalVH target, View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // layPro is requested as a LinearLayout, so if the view with this id is some other kind of
    // view, the lookup throws IllegalStateException.
    target.layPro = Utils.findRequiredViewAsType(source, R.id.layPro, "field 'layPro'", LinearLayout.class);
    target.tvProTitle = Utils.findRequiredViewAsType(source, R.id.tvProTitle, "field 'tvProTitle'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    // If any earlier lookup threw, construction stops there and the fields after it, including
    // this one, are never set.
    target.ivMsgReadStatus = Utils.findRequiredViewAsType(source, R.id.ivMsgReadStatus, "field 'ivMsgReadStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNormalVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every holder field, so the views become collectable once the row is dropped, even if
    // the holder object lives on.
    target.dateTv = null;
    target.titleTv = null;
    target.imageView = null;
    target.contentTv = null;
    target.layPro = null;
    target.tvProTitle = null;
    target.tvOrderId = null;
    target.ivMsgReadStatus = null;
  }
}
