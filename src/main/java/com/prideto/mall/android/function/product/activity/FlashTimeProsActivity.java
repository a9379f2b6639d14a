/*
 * Shows flash-sale time slots as tabs, with one FlashTimeProsFragment page per slot. initView
 * styles the toolbar and calls loadData, and getData's reply goes to updateFlashTimeList. That
 * method stores the list, fills the inherited tags and clazz arrays, and only then calls
 * super.initView, after which each tab gets a two-line custom view. A null or empty reply shows a
 * toast and closes the screen. Each page learns its slot from setPositionExtra, which reads the
 * stored list by tab position.
 */
package com.prideto.mall.android.function.product.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.bean.data.FlashProductTime;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.function.product.fragment.FlashTimeProsFragment;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.toolbar.MyToolbar;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

/**
 * @Package com.prideto.mall.android.function.product.activity
 * @description 闪购时间
 */
public class FlashTimeProsActivity extends BaseTabActivity {
    /**
     * Holds the slots from the last non-empty reply. setPositionExtra indexes it by tab position,
     * so it must keep the same order as tags.
     */
    private List<FlashProductTime> flashProductTimeList;
    public static void start(Context context) {
        Intent intent = makeIntent(context, FlashTimeProsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    MyToolbar toolbar;

    /**
     * Sizes for a tab's two lines. The time line is LARGE when selected and NORMAL otherwise, and
     * the status line stays SMALL either way.
     */
    private static final int TAB_TEXT_SIZE_LARGE = 18;
    private static final int TAB_TEXT_SIZE_NORMAL = 14;
    private static final int TAB_TEXT_SIZE_SMALL = 12;

    /**
     * Scratch holder that is rebuilt for whichever tab is being styled, so it carries nothing
     * between calls.
     */
    private ViewHolder holder;

    @Override
    public void initView() {
        toolbar.setBackgroundResource(R.color.com_white_bg);
        ToolbarUtils.initToolBar(this,R.string.flash_time_product_title);

        // No tabs are built here, because tags and clazz are only known once the reply arrives.
        loadData();
    }

    @Override
    public void getData() {
        SClient.getService(ProductService.class)
                .getFlashTimeList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))    //RxLifecycle 用于把请求与Activity绑定
                .subscribe(new HttpSubscriber<List<FlashProductTime>>(this){
                    @Override
                    public void onNext(List<FlashProductTime> flashProductTimes) {
                        updateFlashTimeList(flashProductTimes);
                    }
                });
    }

    private void updateFlashTimeList(List<FlashProductTime> flashProductTimeList){
        // With no slots there is nothing to show, so the screen closes instead of building an
        // empty tab bar.
        if(flashProductTimeList == null || flashProductTimeList.size() == 0){
            showToast(mContext.getString(R.string.flash_time_product_finish));
            finish();
            return;
        }
        this.flashProductTimeList = flashProductTimeList;
        // Each title is time and status on two lines. For example, time "10:00" with status
        // "Ongoing" gives "10:00\nOngoing".
        String [] texts = new String[flashProductTimeList.size()];
        for (int i = 0;i < flashProductTimeList.size();i++)
            texts[i] = flashProductTimeList.get(i).getFlashTime() + "\n" + flashProductTimeList.get(i).getFlashStatus();
        tags = texts;
        // Every tab uses the same fragment class, so pages differ only by the slot name that
        // setPositionExtra passes in.
        clazz = new Class[tags.length];
        for (int i = 0; i < clazz.length; i++) {
            clazz[i] = FlashTimeProsFragment.class;
        }
        // tags and clazz are assigned before this base setup so that it can use them.
        // setTabViewInclude2Tv runs afterwards because it reads the tabs back from tabLayout.
        super.initView();
        setTabViewInclude2Tv(flashProductTimeList);
    }

    @Override
    protected void setPositionExtra(int position, Bundle bundle) {
        // Passes the slot's time under the key "name".
        bundle.putString("name",this.flashProductTimeList.get(position).getFlashTime());
    }

    /**
     * Finds the two text views of a tab's custom layout and always sets the first line in bold.
     */
    private class ViewHolder {
        private TextView tabTv1;
        private TextView tabTv2;

        ViewHolder(View tabView) {
            tabTv1 = (TextView) tabView.findViewById(R.id.tab_tv_1);
            tabTv2 = (TextView) tabView.findViewById(R.id.tab_tv_2);
            tabTv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));  //设置粗体字
        }
    }

    /**
     * Swaps each tab's view for a two-line layout, styles tab 0 as selected and the others as
     * unselected, then keeps the styling in step with the selection.
     */
    private void setTabViewInclude2Tv(List<FlashProductTime> flashProductTimeList) {

        for (int i = 0; i < tags.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt can return null for an index that has no tab, and such an index is skipped.
            if (tab == null)
                continue;
            tab.setCustomView(R.layout.tab_ver_2_textview);
            holder = new ViewHolder(tab.getCustomView());
                holder.tabTv1.setText(flashProductTimeList.get(i).getFlashTime());
                holder.tabTv2.setText(flashProductTimeList.get(i).getFlashStatus());

            if (i == 0) {
                holder.tabTv1.setSelected(true);
                holder.tabTv2.setSelected(true);
                holder.tabTv1.setTextSize(TAB_TEXT_SIZE_LARGE);
                holder.tabTv2.setTextSize(TAB_TEXT_SIZE_SMALL);
            } else {
                holder.tabTv1.setSelected(false);
                holder.tabTv2.setSelected(false);
                holder.tabTv1.setTextSize(TAB_TEXT_SIZE_NORMAL);
                holder.tabTv2.setTextSize(TAB_TEXT_SIZE_SMALL);
            }
        }
        // Besides restyling, selecting a tab also moves viewPager to that tab's position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tabTv1.setSelected(true);
                holder.tabTv2.setSelected(true);
                holder.tabTv1.setTextSize(TAB_TEXT_SIZE_LARGE);
                holder.tabTv2.setTextSize(TAB_TEXT_SIZE_SMALL);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tabTv1.setSelected(false);
                holder.tabTv2.setSelected(false);

                    holder.tabTv1.setTextSize(TAB_TEXT_SIZE_NORMAL);
                    holder.tabTv2.setTextSize(TAB_TEXT_SIZE_SMALL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


}
