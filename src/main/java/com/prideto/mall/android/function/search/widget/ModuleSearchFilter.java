/*
 * A horizontal filter bar that fills a TabLayout with labels from a styled text array. It then
 * appends one extra price tab, whose custom view and sort state belong to ModulePriceOrder, and
 * holds a button that toggles between staggered and linear result layouts. Tab selections and
 * layout changes are reported to the ISearchFilter given to setImplSearchFilter. The chosen layout
 * is stored in the user_setting preferences under switch, so every new instance starts in the last
 * saved mode.
 */
package com.prideto.mall.android.function.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.function.search.ISearchFilter;
import com.prideto.mall.android.utils.PreferenceUtil;
import com.prideto.mall.android.widget.ModulePriceOrder;

/**
 * 产品搜索界面 -- Tab过滤
 */

public class ModuleSearchFilter extends LinearLayout {

    /**
     * Layout modes toggled by the switch button. currentStatus holds one of them and starts as
     * linear until init reads the saved preference.
     */
    public static final int STAGGER_STATUS = 1;
    public static final int LINEAR_STATUS = 2;
    private int currentStatus = LINEAR_STATUS;

    Context mContext;

    CharSequence[] tabText;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.switch_btn)
    ImageView switchBtn;
    ModulePriceOrder priceOrder;
    TabLayout.Tab priceTab;

    ISearchFilter implSearchFilter;

    public ModuleSearchFilter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setImplSearchFilter(ISearchFilter implSearchFilter) {
        this.implSearchFilter = implSearchFilter;
    }

    /**
     * Order matters here. The layout must be inflated into this view before ButterKnife.bind can
     * find tabLayout and switchBtn, and both must be bound before the tabs and the icon are set.
     */
    public void init(Context context, AttributeSet attrs) {
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setWeightSum(5f);
        LayoutInflater.from(context).inflate(R.layout.module_filter, this);

        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ModuleSearchFilter);
            tabText = typedArray.getTextArray(0);
            typedArray.recycle();
        }

        for (CharSequence c : tabText) {
            tabLayout.addTab(tabLayout.newTab().setText(c));
        }
        // Text tabs are added first, so the price tab always lands at index tabText.length. With
        // three labels, for example, the price tab reports position 3 to onTabClick.
        priceOrder = new ModulePriceOrder(this, getContext());
        priceTab = tabLayout.newTab().setCustomView(priceOrder.getRootView());
        tabLayout.addTab(priceTab);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the price tab carries extra state: selecting it lets priceOrder react, and
                // leaving it clears that state. Every selection, price or text, is forwarded by
                // position.
                if (tab == priceTab) {
                    priceOrder.onSelect();
                }
                if (implSearchFilter != null) {
                    implSearchFilter.onTabClick(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == priceTab) {
                    priceOrder.clear();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the price tab repeats the whole selection path, so
                // priceOrder.onSelect runs again and the listener is notified again. Reselecting a
                // text tab does nothing.
                if (tab == priceTab) {
                    onTabSelected(tab);
                }
            }
        });

        // Any stored value other than exactly stagger counts as linear.
        if (PreferenceUtil.getString(mContext, "user_setting", "switch").equals("stagger")) {
            currentStatus = STAGGER_STATUS;
        } else {
            currentStatus = LINEAR_STATUS;
        }
        // The icon shows the drawable for the other mode: staggered mode shows switch_linear, and
        // linear mode shows switch_stagger.
        switchBtn.setImageResource(currentStatus == STAGGER_STATUS ? R.drawable.switch_linear : R.drawable.switch_stagger);
    }

    public int getPriceStatus() {
        return priceOrder.getCurrentStatus();
    }

    /**
     * Flips the mode, saves it as stagger or linear, then updates the icon and notifies the
     * listener. Because the value is saved first, it already reflects the change when
     * onLayoutChange runs.
     */
    @OnClick(R.id.switch_btn)
    public void switchLayout() {
        if (currentStatus == STAGGER_STATUS) {
            currentStatus = LINEAR_STATUS;
        } else {
            currentStatus = STAGGER_STATUS;
        }
        PreferenceUtil.putString(mContext, "user_setting", "switch", currentStatus == STAGGER_STATUS ? "stagger" : "linear");
        switchBtn.setImageResource(currentStatus == STAGGER_STATUS ? R.drawable.switch_linear : R.drawable.switch_stagger);
        if (implSearchFilter != null) {
            implSearchFilter.onLayoutChange();
        }
    }


    public TabLayout getTabLayout() {
        return tabLayout;
    }
}
