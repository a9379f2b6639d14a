/*
 * Connects CollectedStoreVH to its row layout. Each bound field is looked up by id and type, and a
 * failed lookup throws an error that names the field. Clicks on the follow button go through a
 * debouncing listener to clickStoreCollect, so a quick double tap makes one call. unbind nulls
 * target first, so a repeated unbind throws, and then it clears every field and the listener.
 */
package com.prideto.mall.android.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class CollectedStoreVH_ViewBinding implements Unbinder {
  private CollectedStoreVH target;

  private View collectTvView;

  @UiThread
  public CollectedStoreVH_ViewBinding(final CollectedStoreVH target, View source) {
    this.target = target;

    View view;
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'logoIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.focusCntTv = Utils.findRequiredViewAsType(source, R.id.focus_count_tv, "field 'focusCntTv'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.store_imgs_layout, "field 'linearLayout'", LinearLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collectTv' and method 'clickStoreCollect'");
    target.collectTv = Utils.castView(view, R.id.collect_tv, "field 'collectTv'", TextView.class);
    // Kept separately because unbind nulls the holder's fields before it uses this view to remove
    // the listener.
    collectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStoreCollect();
      }
    });
    target.vDividerLine = Utils.findRequiredViewAsType(source, R.id.temp_line, "field 'vDividerLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectedStoreVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.titleTv = null;
    target.focusCntTv = null;
    target.linearLayout = null;
    target.distanceTv = null;
    target.collectTv = null;
    target.vDividerLine = null;

    collectTvView.setOnClickListener(null);
    collectTvView = null;
  }
}
