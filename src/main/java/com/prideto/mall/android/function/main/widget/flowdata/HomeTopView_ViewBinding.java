/*
 * Binds HomeTopView's annotated view fields to the views in its inflated layout and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails at
 * binding time with a message naming the field.
 */
package com.prideto.mall.android.function.main.widget.flowdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.prideto.mall.R;
import com.prideto.mall.android.function.crossBorder.widget.GridFuncLayout;

public class HomeTopView_ViewBinding implements Unbinder {
  private HomeTopView target;

  @UiThread
  public HomeTopView_ViewBinding(HomeTopView target) {
    // Uses the view itself as the root to search, since HomeTopView inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public HomeTopView_ViewBinding(HomeTopView target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'convenientBanner'", ConvenientBanner.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.sfinfo_logo_imageview, "field 'imageView'", ImageView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.sfinfo_more_tv, "field 'moreTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sfinfo_title_tv, "field 'titleTv'", SimpleMarqueeView.class);
    target.sfinfoLayout = Utils.findRequiredView(source, R.id.sfinfo_layout, "field 'sfinfoLayout'");
    target.mHomeFunctionRecycler = Utils.findRequiredViewAsType(source, R.id.mHomeFunctionRecycler, "field 'mHomeFunctionRecycler'", GridFuncLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopView target = this.target;
    // A second unbind is rejected, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected, and the fields must not be used after
    // this.
    target.convenientBanner = null;
    target.imageView = null;
    target.moreTv = null;
    target.titleTv = null;
    target.sfinfoLayout = null;
    target.mHomeFunctionRecycler = null;
  }
}
