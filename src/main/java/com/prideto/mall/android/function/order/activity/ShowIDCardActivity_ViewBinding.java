/*
 * Connects ShowIDCardActivity to its views. The constructor fills six view fields by id under one
 * root view and sends taps on ivQuestion to onClick. unbind clears the fields and removes the
 * listener. Each lookup is required, so a missing id or a wrong view type throws during
 * construction instead of leaving a field null.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class ShowIDCardActivity_ViewBinding implements Unbinder {
  private ShowIDCardActivity target;

  /**
   * Held so unbind can remove the listener, because the activity keeps no field for ivQuestion.
   */
  private View ivQuestionView;

  @UiThread
  public ShowIDCardActivity_ViewBinding(ShowIDCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowIDCardActivity_ViewBinding(final ShowIDCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivPhotoFront = Utils.findRequiredViewAsType(source, R.id.ivPhotoFront, "field 'ivPhotoFront'", ImageView.class);
    target.ivPhotoBack = Utils.findRequiredViewAsType(source, R.id.ivPhotoBack, "field 'ivPhotoBack'", ImageView.class);
    target.tvReciverName = Utils.findRequiredViewAsType(source, R.id.tvReciverName, "field 'tvReciverName'", TextView.class);
    target.tvReciverRealName = Utils.findRequiredViewAsType(source, R.id.tvReciverRealName, "field 'tvReciverRealName'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivQuestion, "method 'onClick'");
    ivQuestionView = view;
    // The debouncing listener drops a tap that arrives before the main thread re-enables clicks,
    // so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowIDCardActivity target = this.target;
    // A second call finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPhotoFront = null;
    target.ivPhotoBack = null;
    target.tvReciverName = null;
    target.tvReciverRealName = null;
    target.tvCardId = null;

    // The listener is removed because the anonymous listener captures the activity and would
    // otherwise keep it reachable from the view.
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
  }
}
