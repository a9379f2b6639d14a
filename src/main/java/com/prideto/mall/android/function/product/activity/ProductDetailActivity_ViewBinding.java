/*
 * Binds the views of ProductDetailActivity's layout into the activity's fields and connects ten
 * clickable views to the activity's handler methods, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The constructor does all lookups at once, and any missing id or wrong
 * view type throws during binding rather than later on first use. Each clickable view is also kept
 * in a private field here, so that unbind can detach its listener. unbind reverses the work: it
 * clears every bound field on the activity and removes the listeners. It must run after the
 * constructor and at most once.
 */
package com.prideto.mall.android.function.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prideto.mall.R;
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView;
import com.prideto.mall.android.widget.NestScrollViewProductDetail;
import com.prideto.mall.android.widget.pull.PullParent;
import com.prideto.mall.android.widget.timer.TimerLayout;
import com.prideto.mall.android.widget.webview.ProgressWebView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ProductDetailActivity target;

  /**
   * These ten fields are the views given click listeners; unbind needs them to call
   * setOnClickListener(null), and for service, store, add-to-cart and buy they are the only
   * reference kept, since the activity has no field for those.
   */
  private View presentLayoutView;
  private View discountLayoutView;
  private View selectProsTvView;
  private View commentLayoutView;
  private View collectTvView;
  private View shopcartTvView;
  private View serviceTvView;
  private View storeLayoutView;
  private View addtoShopcartTvView;
  private View buyTvView;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found; the layout must already be set, or the required lookups throw.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler, so the same instance feeds both the activity
    // field and the stored listener reference.
    View view;
    // findRequiredView throws if the id is absent; the quoted text only names the field in that
    // error message.
    target.toolbarContainer = Utils.findRequiredView(source, R.id.toolbar_container, "field 'toolbarContainer'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.prodetailToolbar = Utils.findRequiredView(source, R.id.prodetail_toolbar, "field 'prodetailToolbar'");
    // The AsType variant also casts, so a layout view of another class fails here instead of as a
    // later ClassCastException.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.soldoutView = Utils.findRequiredView(source, R.id.soldout_image_view, "field 'soldoutView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'titleTv'", TextView.class);
    target.oriPriceTv = Utils.findRequiredViewAsType(source, R.id.ori_price_tv, "field 'oriPriceTv'", TextView.class);
    target.presentPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'presentPriceTv'", TextView.class);
    target.monthSaleAmoutTv = Utils.findRequiredViewAsType(source, R.id.month_sell_tv, "field 'monthSaleAmoutTv'", TextView.class);
    target.prosLeastCntTv = Utils.findRequiredViewAsType(source, R.id.repertory_tv, "field 'prosLeastCntTv'", TextView.class);
    // The description names both field and method because this one view serves both roles.
    view = Utils.findRequiredView(source, R.id.present_layout, "field 'presentLayout' and method 'openMorePresent'");
    target.presentLayout = view;
    presentLayoutView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls openMorePresent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMorePresent();
      }
    });
    target.presentShowTv = Utils.findRequiredViewAsType(source, R.id.present_show_tv, "field 'presentShowTv'", TextView.class);
    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'timerLayout'", TimerLayout.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.back_integral_tv, "field 'integralTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discount_layout, "field 'discountLayout' and method 'onDiscountLayoutClick'");
    target.discountLayout = view;
    discountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountLayoutClick();
      }
    });
    target.discountContentTv = Utils.findRequiredViewAsType(source, R.id.discount_content_tv, "field 'discountContentTv'", TextView.class);
    target.commentCntTv = Utils.findRequiredViewAsType(source, R.id.comment_cnt_tv, "field 'commentCntTv'", TextView.class);
    target.commentPercentTv = Utils.findRequiredViewAsType(source, R.id.comment_percent_tv, "field 'commentPercentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selected_pros_tv, "field 'selectProsTv' and method 'selectPros'");
    // castView types the view already fetched rather than looking it up again, so the field and
    // the listener share one instance.
    target.selectProsTv = Utils.castView(view, R.id.selected_pros_tv, "field 'selectProsTv'", TextView.class);
    selectProsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPros();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onCommentLayoutClick'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentLayoutClick();
      }
    });
    target.storeProsCntTv = Utils.findRequiredViewAsType(source, R.id.store_pros_cnt_tv, "field 'storeProsCntTv'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.storeLogoImageView = Utils.findRequiredViewAsType(source, R.id.store_logo_imageview, "field 'storeLogoImageView'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.progress_webview_layout, "field 'webview'", ProgressWebView.class);
    target.pullParent = Utils.findRequiredViewAsType(source, R.id.pull_parent, "field 'pullParent'", PullParent.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.nestChild = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view_child, "field 'nestChild'", LinearLayout.class);
    // Unlike the other handlers, collect receives the clicked view, so it can update that view
    // directly.
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collectCb' and method 'collect'");
    target.collectCb = Utils.castView(view, R.id.collect_tv, "field 'collectCb'", TextView.class);
    collectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcart_tv, "field 'tvShopCart' and method 'openShopcart'");
    target.tvShopCart = Utils.castView(view, R.id.shopcart_tv, "field 'tvShopCart'", TextView.class);
    shopcartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShopcart();
      }
    });
    target.bottomOperatorLayout = Utils.findRequiredView(source, R.id.pros_detail_operator_layout, "field 'bottomOperatorLayout'");
    target.mOtherInfoContainer = Utils.findRequiredView(source, R.id.mOtherInfoContainer, "field 'mOtherInfoContainer'");
    target.nestScrollViewProductDetailMore = Utils.findRequiredViewAsType(source, R.id.nestScrollViewProductDetail, "field 'nestScrollViewProductDetailMore'", NestScrollViewProductDetail.class);
    target.layProductDetailMore = Utils.findRequiredViewAsType(source, R.id.layProductDetail, "field 'layProductDetailMore'", LinearLayout.class);
    target.recommendProductView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendProductView'", RecommendProductView.class);
    // No activity field is bound here; the description therefore names only the method.
    view = Utils.findRequiredView(source, R.id.service_tv, "method 'openService'");
    serviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openService();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_layout, "method 'enterStore'");
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.addto_shopcart_tv, "method 'add2shopcart'");
    addtoShopcartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add2shopcart();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tv, "method 'buy'");
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  /**
   * Clears the bindings so the activity holds no views after it is torn down; calling it twice
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above even though the rest of this method
    // still runs on the local copy.
    this.target = null;

    target.toolbarContainer = null;
    target.toolbar = null;
    target.prodetailToolbar = null;
    target.convenientBanner = null;
    target.soldoutView = null;
    target.titleTv = null;
    target.oriPriceTv = null;
    target.presentPriceTv = null;
    target.monthSaleAmoutTv = null;
    target.prosLeastCntTv = null;
    target.presentLayout = null;
    target.presentShowTv = null;
    target.timerLayout = null;
    target.integralTv = null;
    target.discountLayout = null;
    target.discountContentTv = null;
    target.commentCntTv = null;
    target.commentPercentTv = null;
    target.selectProsTv = null;
    target.commentLayout = null;
    target.storeProsCntTv = null;
    target.storeNameTv = null;
    target.storeLogoImageView = null;
    target.webview = null;
    target.pullParent = null;
    target.nestedScrollView = null;
    target.nestChild = null;
    target.collectCb = null;
    target.tvShopCart = null;
    target.bottomOperatorLayout = null;
    target.mOtherInfoContainer = null;
    target.nestScrollViewProductDetailMore = null;
    target.layProductDetailMore = null;
    target.recommendProductView = null;

    // Each listener captures the activity, so leaving it on the view would keep the activity
    // reachable and let late clicks call its handlers after unbind.
    presentLayoutView.setOnClickListener(null);
    presentLayoutView = null;
    discountLayoutView.setOnClickListener(null);
    discountLayoutView = null;
    selectProsTvView.setOnClickListener(null);
    selectProsTvView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    collectTvView.setOnClickListener(null);
    collectTvView = null;
    shopcartTvView.setOnClickListener(null);
    shopcartTvView = null;
    serviceTvView.setOnClickListener(null);
    serviceTvView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
    addtoShopcartTvView.setOnClickListener(null);
    addtoShopcartTvView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
  }
}
