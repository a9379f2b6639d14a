/*
 * Shows the cross-border landing page: a banner, a grid of up to eight categories and a stack of
 * column views. initView builds the category adapter and calls loadData. getData fetches
 * CrossBorderPageData from ProductService, and updateData fills the banner, the grid and the
 * column container. A category tap opens sort results, and the toolbar menu opens the in-store
 * search or CrossBorderSortActivity.
 */
package com.prideto.mall.android.function.crossBorder;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.function.crossBorder.bean.CrossBorderPageData;
import com.prideto.mall.android.function.crossBorder.widget.GridFuncLayout;
import com.prideto.mall.android.function.main.bean.OtherColumnData;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.main.itfc.IRecyclerOperator;
import com.prideto.mall.android.function.main.itfc.IRecyclerOptionAdapter;
import com.prideto.mall.android.function.main.viewholder.HomeActionVH;
import com.prideto.mall.android.function.search.activity.PerformSearchActivity;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CrossBorderActivity extends BaseActivity {


    /**
     * Raw-typed holder for the category adapter. initView assigns it before handing it to
     * gridFuncLayout, and updateData resets its data.
     */
    BaseAdapter mFuncAdapter;
    @BindView(R.id.banner_imageview)
    ImageView bannerImageView;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.grid_func_layout)
    GridFuncLayout gridFuncLayout;

    public static void start(Context context) {
        Intent intent = makeIntent(context, CrossBorderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, R.string.cross_border);
        // Every holder gets iFuncActionIClick, so all category taps go to the same handler.
        mFuncAdapter = new BaseAdapter<HomeActionVH, IFuncAction>() {
            @Override
            public HomeActionVH onCreateViewHolder(ViewGroup parent, int viewType) {
                HomeActionVH vh = new HomeActionVH(parent);
                vh.setiClick(iFuncActionIClick);
                return vh;
            }
        };
        // The adapter must be attached before loadData, because updateData calls
        // notifyDataSetChanged through gridFuncLayout.getAdapter().
        gridFuncLayout.setAdapter(mFuncAdapter);
        loadData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_cross_border;
    }

    @Override
    public void getData() {
        // Bound to the activity's lifecycle, so the response is dropped once that lifecycle ends.
        SClient.getService(ProductService.class)
                .getCrossBorderDataFromRemote()
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<CrossBorderPageData>(this) {
                    @Override
                    public void onNext(CrossBorderPageData crossBorderPageData) {
                        updateData(crossBorderPageData);
                    }
                });
    }

    private void updateData(CrossBorderPageData data) {
        // A null page leaves every view as it was.
        if (data != null) {
            // Shared layout params for every column view: full width, wrap height and a
            // dip2px(this, 9) top margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, ScreenUtil.dip2px(this, 9), 0, 0);
            if (data.getAdvertisement() != null) {
                ImageEnginer.getEngine().loadNormal(this, data.getAdvertisement().getImageUrl(), bannerImageView);
            }
            List<SortInfo> sortInfos = data.getClassList();
            // Keeps at most the first eight categories, as a subList view over the response's
            // list. For example, 11 entries become entries 0 to 7. A null list goes to resetData
            // unchanged.
            if (sortInfos != null) {
                sortInfos = sortInfos.subList(0, Math.min(8, sortInfos.size()));
            }
            mFuncAdapter.resetData(sortInfos);
            gridFuncLayout.getAdapter().notifyDataSetChanged();

            // Removes the columns of an earlier load so that a reload does not stack a second
            // copy.
            contentContainer.removeAllViews();

            // Only the emission of the columns starts on an io thread. The observeOn before the
            // first map moves work to the main thread, so operators and their views are built
            // there. Columns arrive in list order.
            Observable.from(data.getColumnList())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<OtherColumnData, IRecyclerOperator>() {
                        @Override
                        public IRecyclerOperator call(OtherColumnData column) {
                            return IRecyclerOptionAdapter.getOperator(column, CrossBorderActivity.this);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<IRecyclerOperator, View>() {
                        @Override
                        public View call(IRecyclerOperator itfc) {
                            // When getOperator returns null for a column, this yields a null view,
                            // and onNext skips it.
                            if (itfc != null) {
                                itfc.resetData();
                                return itfc.getView();
                            }
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SilentSubscriber<View>() {
                        @Override
                        public void onNext(View view) {
                            if (view != null) {
                                contentContainer.addView(view, lp);
                            }
                        }
                    });

        }
    }


    private IClick<IFuncAction> iFuncActionIClick = new IClick<IFuncAction>() {
        @Override
        public void onClick(int position, IFuncAction data) {
            // Opens sort results with the tapped category's link and the same "1" argument that
            // the search menu item passes.
            SearchResultActivity.startSort(CrossBorderActivity.this,
                    "1",data.link());
        }
    };

    @Override
    protected int getMenuRes() {
        return R.menu.menu_cross_border;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Handled items return true, and any other id goes to the superclass.
            case R.id.menu_action_search:
                PerformSearchActivity.startInStore(this,null,false,null,"1");
                break;
            case R.id.menu_action_sort:
                CrossBorderSortActivity.start(this);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
