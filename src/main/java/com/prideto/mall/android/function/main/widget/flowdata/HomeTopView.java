/*
 * Builds the top of the home page from three parts: an auto-turning banner, an information strip
 * and a 5-by-2 grid of function shortcuts. The strip holds a logo, a "more" link and a flipping
 * marquee of headlines. The grid is filled from ReloadThemesEvent posts on RxBus, tied to the
 * hosting activity's lifecycle. The banner and strip are filled by notifyDataSetChanged from a
 * HomePageData. Taps on banner pages, grid cells and headlines each resolve their link through
 * SchemaManager.parseUrl, and the host should forward onPause and onResume so the banner and
 * marquee stop and restart with the screen.
 */
package com.prideto.mall.android.function.main.widget.flowdata;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.event.ReloadThemesEvent;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.crossBorder.widget.GridFuncLayout;
import com.prideto.mall.android.function.main.bean.HomePageData;
import com.prideto.mall.android.function.main.bean.SfInfomation;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.main.itfc.SimpleSchemaClickAdapter;
import com.prideto.mall.android.function.main.viewholder.HomeActionVH;
import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.android.viewholder.banner.BannerIFuncHolder;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HomeTopView extends LinearLayout {

    @BindView(R.id.bannerview)
    ConvenientBanner convenientBanner;
    @BindView(R.id.sfinfo_logo_imageview)
    ImageView imageView;
    @BindView(R.id.sfinfo_more_tv)
    TextView moreTv;
    @BindView(R.id.sfinfo_title_tv)
    SimpleMarqueeView titleTv;
    @BindView(R.id.sfinfo_layout)
    View sfinfoLayout;

    /**
     * The context must be an RxAppCompatActivity, because the subscription is bound to its
     * lifecycle through a cast that fails otherwise.
     */
    public HomeTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_top, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);

        // mHomeFunctionRecycler is usable here because ButterKnife.bind ran above. mBaseAdapter
        // already exists because field initializers run before this constructor body.
        mHomeFunctionRecycler.setColRow(5, 2);
        mHomeFunctionRecycler.setAdapter(mBaseAdapter);
        // Results are observed on the main thread because onNext updates the adapter. The
        // lifecycle binding ends the subscription together with the activity.
        RxBus.get().tObservableStick(ReloadThemesEvent.class)
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentSubscriber<ReloadThemesEvent>() {
                    @Override
                    public void onNext(ReloadThemesEvent event) {
                        Log.e("...", "received theme");
                        // Null or empty data returns early and keeps the grid's current items.
                        if (event.getData() != null && !event.getData().isEmpty()) {
                        } else
                            return;
                        List<HomeFunctionInfo> tempData = new ArrayList<>();
                        for (HomeFunctionInfo in : event.getData()) {
                            // Keeps at most 10 flagged items in event order, matching the 5
                            // columns by 2 rows set above. For example, 13 flagged items keep the
                            // first 10 and drop the last 3.
                            if (in.isHomeFunctionItem() && tempData.size() < 10)
                                tempData.add(in);
                        }
                        mBaseAdapter.resetData(tempData);
                        mBaseAdapter.notifyDataSetChanged();
                    }
                });
    }
    public HomeTopView(Context context) {
        this(context, null);
    }

    public void onPause() {
        titleTv.stopFlipping();
        convenientBanner.stopTurning();
    }

    public void onResume() {
        titleTv.startFlipping();
        // The banner is stopped before it is restarted, so a resume while it is already turning
        // still begins from a stopped banner at the 3500 ms interval.
        convenientBanner.stopTurning();
        convenientBanner.startTurning(3500);
    }

    IClick<IFuncAction> mIFuncActionIClick = new IClick<IFuncAction>() {
        @Override
        public void onClick(int position, IFuncAction data) {
            SchemaManager.parseUrl(data.link(), getContext());
        }
    };

    @BindView(R.id.mHomeFunctionRecycler)
    GridFuncLayout mHomeFunctionRecycler;

    /**
     * Grid adapter whose holders each report taps to mIFuncActionIClick, which opens the tapped
     * item's link.
     */
    BaseAdapter mBaseAdapter = new BaseAdapter<BaseViewHolder, IFuncAction>() {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeActionVH vh = new HomeActionVH(parent);
            vh.setiClick(mIFuncActionIClick);
            return vh;
        }
    };

    /**
     * Assumes homePageData is non-null. Its advertisement list becomes the banner pages, and each
     * page holder opens its link when tapped.
     */
    public void notifyDataSetChanged(HomePageData homePageData) {
        IClick<IFuncAction> iFuncActionIClick = new IClick<IFuncAction>() {
            @Override
            public void onClick(int position, IFuncAction data) {
                SchemaManager.parseUrl(data.link(), getContext());
            }
        };
        //banner
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerIFuncHolder(iFuncActionIClick);
            }
        }, homePageData.getAdvertisement())
                .setPageIndicator(new int[]{R.drawable.indicator_unselect_black_alpha, R.drawable.indicator_select_black});

        //sf info
        if (homePageData.getSfInformation() == null) {
            // INVISIBLE rather than GONE keeps the strip's space in the layout when there is no
            // information block.
            sfinfoLayout.setVisibility(INVISIBLE);
        } else {
            sfinfoLayout.setVisibility(VISIBLE);
            ImageEnginer.getEngine().loadNormal(getContext(), homePageData.getSfInformation().getSfLogo(), imageView);
            moreTv.setOnClickListener(new SimpleSchemaClickAdapter(homePageData.getSfInformation().getSfjmallUrl()));

            //title
            if (homePageData.getSfInformation().getSfInfoList() != null) {
                SfInfoMarqueeFactory sfMf = new SfInfoMarqueeFactory(getContext());
                sfMf.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, SfInfomation.SfInfomationInner>() {
                    @Override
                    public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, SfInfomation.SfInfomationInner> viewHolder) {
                        SchemaManager.parseUrl(viewHolder.data.getLinkUrl(), getContext());
                    }
                });
                sfMf.setData(homePageData.getSfInformation().getSfInfoList());
                titleTv.setMarqueeFactory(sfMf);
                titleTv.setTextSize(12);
                titleTv.startFlipping();
            }
        }
    }


}
