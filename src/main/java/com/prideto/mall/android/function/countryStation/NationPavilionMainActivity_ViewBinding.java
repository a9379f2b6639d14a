// Generated code from Butter Knife. Do not modify!
package com.prideto.mall.android.function.countryStation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prideto.mall.R;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets the activity's recyclerView from the view with id recycler_view and nulls it on unbind. The
 * binding keeps a reference to the activity until then.
 */
public class NationPavilionMainActivity_ViewBinding implements Unbinder {
  private NationPavilionMainActivity target;

  @UiThread
  public NationPavilionMainActivity_ViewBinding(NationPavilionMainActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NationPavilionMainActivity_ViewBinding(NationPavilionMainActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not an
    // EndlessRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EndlessRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationPavilionMainActivity target = this.target;
    // Only one unbind is allowed; a second one finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
