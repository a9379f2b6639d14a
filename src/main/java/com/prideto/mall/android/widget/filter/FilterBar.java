/*
 * A row of equal-width filter tabs, each opening a dropdown PopupWindow below the bar with a dim
 * overlay behind it. A tab click toggles the tab's arrow, then does one of three things: swaps the
 * popup to that tab's content, collapses the AppBarLayout and opens once the collapse finishes, or
 * dismisses the popup. Chosen options come back as FilterOptions events on RxBus; each is
 * forwarded to IItemSelect, written into the open tab's title, and followed by closing the popup.
 * setup must run before any tab is clicked or close or onDestroy is called, since it creates the
 * popup and wires the overlay.
 */
package com.prideto.mall.android.widget.filter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.store.bean.FilterOptions;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class FilterBar extends LinearLayout implements PopupWindow.OnDismissListener {
    Activity activity;
    //分类
    public static final String FILTER_CATEGORY = "CATEGORY";
    //地区
    public static final String FILTER_REGIONID = "RANK";
    //筛选
    public static final String FILTER_RANK = "RANK";
    //折扣
    public static final String FILTER_DISCOUNT = "DISCOUNT";
    //特色
    public static final String FILTER_SPECIAL = "SPECIAL";

    /**
     * Receives every FilterOptions event on the bus, whether or not a popup is open.
     */
    IItemSelect iItemSelect;
    TextView dimTv;
    LayoutParams childLp;
    /**
     * Created in setup and null before it.
     */
    PopupWindow popupWindow;
    /**
     * The tab whose content the popup holds. show sets it and onDismiss clears it.
     */
    FilterBarItem currentShowingItem;
    AppBarLayout appBarLayout;
    /**
     * A listener waiting to open a tab once the app bar is fully collapsed, or null when no tab is
     * waiting.
     */
    AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    public FilterBar(Context context) {
        super(context);
        init(context);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public FilterBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    public void setiItemSelect(IItemSelect iItemSelect) {
        this.iItemSelect = iItemSelect;
    }
    public interface IItemSelect {
        void onSelect(FilterOptions filterOptions);
    }

    /**
     * Dismissing the popup also triggers onDismiss. Then each FilterBarItem child releases its own
     * resources, and other child views are skipped.
     */
    public void onDestroy() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        for (int i=0;i<getChildCount();i++) {
            if (getChildAt(i) instanceof FilterBar.FilterBarItem) {
                ((FilterBar.FilterBarItem)getChildAt(i)).onDestory();
            }
        }
    }

    private void init(Context context) {
        // In layout preview, or with a context that is not a BaseActivity, there is no event
        // subscription and no child layout params are created.
        if (isInEditMode() || (!(context instanceof BaseActivity))) {
            return ;
        }
        // A width of 0 with weight 1 gives each tab an equal share of the bar's width.
        childLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        // The subscription is tied to the hosting activity's lifecycle through bindToLifecycle.
        RxBus.get().tObservable(FilterOptions.class)
                .compose(((BaseActivity)context).bindToLifecycle())
                .subscribe(new SilentSubscriber<FilterOptions>() {
                    @Override
                    public void onNext(FilterOptions filterOptions) {
                        if (iItemSelect != null) {
                            iItemSelect.onSelect(filterOptions);
                        }
                        // An empty show text leaves the tab's current title unchanged.
                        if (currentShowingItem != null && !TextUtils.isEmpty(filterOptions.getShowText())) {
                            currentShowingItem.titleTv.setText(filterOptions.getShowText());
                        }
                        close();
                    }
                });
    }

    public void setup(Activity activity, AppBarLayout appBarLayout, TextView dimTv) {
        this.activity = activity;
        this.appBarLayout = appBarLayout;
        // The popup spans the full width and takes its content's height. This bar hears each
        // dismissal through onDismiss.
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.dimTv = dimTv;
        // Tapping the dim overlay closes the popup.
        dimTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }
    /**
     * Returns true only if a popup was showing and has now been dismissed, so the caller can tell
     * whether the call did anything.
     */
    public boolean close() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public void addItem(final FilterBarItem filterBarItem) {
        addView(filterBarItem, childLp);
        filterBarItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching straight from one open tab to another. The dismiss listener is
                // detached around the swap, so onDismiss neither clears currentShowingItem nor
                // fades the overlay out between the two popups. It must be reattached afterwards,
                // or later dismissals would stop resetting the tab and overlay.
                if (currentShowingItem != null && currentShowingItem != filterBarItem) {
                    currentShowingItem.onClose();
                    popupWindow.setOnDismissListener(null);
                    popupWindow.dismiss();
                    show(filterBarItem);
                    filterBarItem.clickByparent();
                    popupWindow.setOnDismissListener(FilterBar.this);
                } else {
                    // Either the same tab was clicked again or no popup is open. clickByparent
                    // toggles the arrow and returns the new state, where true means the tab is now
                    // open.
                    if (filterBarItem.clickByparent()) {
                        if (appBarLayout != null) {
                            // A tab still waiting for the collapse gives way to this one. Its
                            // listener is removed here: the bar's dispatch reads the listener
                            // count once, so a removal inside it skips past the end.
                            if (offsetChangedListener != null) {
                                appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
                                for (int i = 0; i < getChildCount(); i++) {
                                    if (getChildAt(i) != filterBarItem && getChildAt(i) instanceof FilterBarItem)
                                        ((FilterBarItem) getChildAt(i)).onClose();
                                }
                            }
                            // Show the popup only once the app bar is fully collapsed
                            offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                                @Override
                                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                    // verticalOffset is negative while the bar collapses and
                                    // reaches the full range only when collapse is complete; for
                                    // example, range 300 and offset -300 opens the popup.
                                    if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
                                        appBarLayout.removeOnOffsetChangedListener(this);
                                        offsetChangedListener = null;
                                        show(filterBarItem);
                                    }
                                }
                            };
                            // The listener is registered before setExpanded, so it sees the offset
                            // changes caused by the collapse.
                            appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
                            appBarLayout.setExpanded(false, true);
                        } else {
                            show(filterBarItem);
                        }
                    } else {
                        // The tab was toggled closed, so dismissing the popup lets onDismiss reset
                        // the tab and the overlay.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * RegionFitlerItem and SortFilterItem get a fixed height of 264dp, and every other tab wraps
     * its content. The overlay fades in over 400ms only when it is not yet visible, so swapping
     * tabs does not restart the fade.
     */
    private void show(FilterBarItem filterBarItem) {
        popupWindow.setContentView(filterBarItem.getContent());
        currentShowingItem = filterBarItem;
        if (filterBarItem instanceof RegionFitlerItem || filterBarItem instanceof SortFilterItem) {
            popupWindow.setHeight(ScreenUtil.dip2px(getContext(), 264));
        } else {
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        popupWindow.showAsDropDown(this);
        if (dimTv.getVisibility() != VISIBLE) {
            dimTv.setVisibility(VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(400);
            dimTv.startAnimation(alphaAnimation);
        }
    }

    /**
     * Runs on every dismissal while the listener is attached. It resets the shown tab's arrow,
     * forgets that tab, and fades the overlay out over 400ms.
     */
    @Override
    public void onDismiss() {
        if (currentShowingItem != null) {
            currentShowingItem.onClose();
            currentShowingItem = null;
        }
        if (dimTv.getVisibility() != GONE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(400);
            dimTv.startAnimation(alphaAnimation);
            dimTv.setVisibility(GONE);
        }
    }

    /**
     * Base class for one tab. It inflates a title and an arrow icon into itself, keeps an open
     * flag that the arrow mirrors, and takes its popup content from the subclass.
     */
    public static abstract class FilterBarItem extends LinearLayout {
        private ImageView imageView;
        int indexInparent;
        FilterBar parent;
        /**
         * Only clickByparent and onClose change this flag, and update keeps the arrow image in
         * step with it.
         */
        private boolean openStatus = false;
        protected TextView titleTv;
        private int unselectRes = R.drawable.icon_po_down_unselect;
        private int selectRes = R.drawable.icon_po_up_select;
        /**
         * Lets a subclass build its popup content only on the first getContent call.
         */
        protected boolean showed = false;

        public FilterBarItem(Context context) {
            super(context);
            init(context);
        }

        public FilterBarItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public FilterBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        @TargetApi(21)
        public FilterBarItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init(context);
        }

        /**
         * getTitle is called here, inside the superclass constructor. A subclass's getTitle
         * therefore runs before that subclass's own fields are assigned and must not rely on them.
         */
        private void init(Context context) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            View titleView = LayoutInflater.from(context).inflate(R.layout.view_filter_title, this);
            titleTv = (TextView) titleView.findViewById(R.id.title_tv);
            titleTv.setText(getTitle());
            imageView = (ImageView) titleView.findViewById(R.id.image_view);
        }


        public abstract String getTitle();

        /**
         * Stores the owning bar and the tab's position, and returns this for chaining.
         */
        public FilterBarItem setParent(FilterBar filterBar, int index) {
            this.parent = filterBar;
            this.indexInparent = index;
            return this;
        }

        /**
         * Flips the open flag and returns it, so the bar learns whether this click opened or
         * closed the tab.
         */
        public boolean clickByparent() {
            openStatus = !openStatus;
            update();
            return openStatus;
        }

        private void update() {
            imageView.setImageResource(openStatus ? selectRes : unselectRes);
        }

        /**
         * Forces the closed state. On a tab that is already closed, it only resets the icon.
         */
        public void onClose() {
            openStatus = false;
            update();
        }

        public abstract View getContent();

        public abstract void onDestory();
    }
}
