/*
 * Looks up five views of a CountryStationActivity by id and stores them in its fields, then clears
 * them again on unbind. The constructor fills every field before returning, and unbind may run
 * only once, since a second call finds the target already cleared and throws.
 */
package com.prideto.mall.android.function.countryStation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;

public class CountryStationActivity_ViewBinding implements Unbinder {
  private CountryStationActivity target;

  @UiThread
  public CountryStationActivity_ViewBinding(CountryStationActivity target) {
    // Uses the window's decor view as the search root, so this only finds the views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryStationActivity_ViewBinding(CountryStationActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has another
    // class, so a layout change surfaces here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.top_tablayout, "field 'tabLayout'", TabLayout.class);
    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.banner_imageview, "field 'bannerImageView'", ImageView.class);
    target.endlessRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'endlessRecyclerView'", EndlessRecyclerView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.bannerImageView = null;
    target.endlessRecyclerView = null;
    target.container = null;
    target.appBarLayout = null;
  }
}
