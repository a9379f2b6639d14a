/*
 * Connects UploadIDCardActivtiy to its form. The constructor finds thirteen views under one root
 * view, stores them in the activity's fields, and attaches nine click listeners that forward taps
 * to the activity's handlers. Six views are both stored and clickable. laySelectStartTime,
 * laySelectEndTime and btnUpload are only clickable, and the remaining seven are only stored.
 * unbind clears both groups. Every lookup is required, so a missing id or a mismatched type throws
 * during construction.
 */
package com.prideto.mall.android.function.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;

public class UploadIDCardActivtiy_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on the null state to reject a second
   * call.
   */
  private UploadIDCardActivtiy target;

  /**
   * Each of the nine View fields below holds a view that has a listener, kept so unbind can detach
   * it. Three of them, laySelectStartTimeView, laySelectEndTimeView and btnUploadView, have no
   * matching field on the activity.
   */
  private View ivQuestionView;

  private View ivPhotoFrontView;

  private View ivDelFrontView;

  private View ivPhotoBackView;

  private View ivDelBackView;

  private View ivAgreeView;

  private View laySelectStartTimeView;

  private View laySelectEndTimeView;

  private View btnUploadView;

  @UiThread
  public UploadIDCardActivtiy_ViewBinding(UploadIDCardActivtiy target) {
    // The decor view is the root, so the activity's layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIDCardActivtiy_ViewBinding(final UploadIDCardActivtiy target, View source) {
    this.target = target;

    View view;
    // For a view that is both stored and clickable, the view is found once as a plain View and
    // then cast. One lookup serves both the field and the listener, and castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivQuestion, "field 'ivQuestion' and method 'intentToHelpActivity'");
    target.ivQuestion = Utils.castView(view, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    ivQuestionView = view;
    // Each debouncing listener ignores a tap that arrives before the main thread re-enables
    // clicks, so a quick double tap on, for example, btnUpload calls its handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentToHelpActivity();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.etReceiverName, "field 'etReceiverName'", EditText.class);
    target.etReceiverCardId = Utils.findRequiredViewAsType(source, R.id.etReceiverCardId, "field 'etReceiverCardId'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhotoFront, "field 'ivPhotoFront' and method 'addFrontPhoto'");
    target.ivPhotoFront = Utils.castView(view, R.id.ivPhotoFront, "field 'ivPhotoFront'", ImageView.class);
    ivPhotoFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFrontPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelFront, "field 'ivDelFront' and method 'delFrontPhoto'");
    target.ivDelFront = Utils.castView(view, R.id.ivDelFront, "field 'ivDelFront'", ImageView.class);
    ivDelFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delFrontPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhotoBack, "field 'ivPhotoBack' and method 'addBackPhoto'");
    target.ivPhotoBack = Utils.castView(view, R.id.ivPhotoBack, "field 'ivPhotoBack'", ImageView.class);
    ivPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBackPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelBack, "field 'ivDelBack' and method 'delBacktPhoto'");
    target.ivDelBack = Utils.castView(view, R.id.ivDelBack, "field 'ivDelBack'", ImageView.class);
    ivDelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delBacktPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'setAgreeRule'");
    target.ivAgree = Utils.castView(view, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAgreeRule();
      }
    });
    target.grogressFront = Utils.findRequiredViewAsType(source, R.id.grogressFront, "field 'grogressFront'", ProgressBar.class);
    target.grogressBack = Utils.findRequiredViewAsType(source, R.id.grogressBack, "field 'grogressBack'", ProgressBar.class);
    // The next three views have no field on the activity. Only the View fields of this class
    // reference them, for unbind.
    view = Utils.findRequiredView(source, R.id.laySelectStartTime, "method 'chooseStartTime'");
    laySelectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.laySelectEndTime, "method 'chooseEndTime'");
    laySelectEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "method 'uploadIdentityCardInfo'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The only handler that receives the tapped view; every other handler here takes no
        // arguments.
        target.uploadIdentityCardInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIDCardActivtiy target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the thirteen activity fields drops the activity's references to the views.
    target.ivQuestion = null;
    target.tvName = null;
    target.etReceiverName = null;
    target.etReceiverCardId = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivPhotoFront = null;
    target.ivDelFront = null;
    target.ivPhotoBack = null;
    target.ivDelBack = null;
    target.ivAgree = null;
    target.grogressFront = null;
    target.grogressBack = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture the activity and would otherwise keep it reachable from the view tree.
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    ivPhotoFrontView.setOnClickListener(null);
    ivPhotoFrontView = null;
    ivDelFrontView.setOnClickListener(null);
    ivDelFrontView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
    ivDelBackView.setOnClickListener(null);
    ivDelBackView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    laySelectStartTimeView.setOnClickListener(null);
    laySelectStartTimeView = null;
    laySelectEndTimeView.setOnClickListener(null);
    laySelectEndTimeView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
