/*
 * Search input screen: initView reads the launch extras to decide which search types may be
 * switched, loads the saved history into a chip list, and joins that history into keywords for a
 * recommended-products view. Text changes in the input drive a debounced hint request. An empty
 * box shows the history area and a non-empty box shows the hint list. The keyboard action, the
 * search button, a history chip and a hint row all end in goSearch. Depending on how the screen
 * was opened, goSearch hands the term back to the caller, opens the store street, or opens a
 * results page, then records the term and closes the screen.
 */
package com.prideto.mall.android.function.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.SearchHintInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView;
import com.prideto.mall.android.function.search.SingleTextVH;
import com.prideto.mall.android.function.search.widget.MSearchView;
import com.prideto.mall.android.function.store.activity.StoreStreetActivity;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.widget.search.CornerSearchView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.screen.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 搜索商品页面.
 */

public class PerformSearchActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_view_searchhint)
    RecyclerView searchHintRecyclerView;

    @BindView(R.id.search_history_container)
    View searchHistoryView;

    @BindView(R.id.search_view)
    MSearchView searchView;

    @BindView(R.id.recommendView)
    RecommendProductView recommendProductView;

    @BindView(2131820880)
    ViewGroup mContainer;
    /**
     * Holds the history chips and recommendations; showSearchHistory shows it only while the input
     * is empty, and the recommend view follows its scrolling.
     */
    @BindView(R.id.nestScrollViewHistroy)
    NestedScrollView nestScrollViewHistroy;
    ViewGroup.MarginLayoutParams layoutParam;
    /**
     * True only when start(Activity) put "type"; goSearch then returns the term to the caller with
     * setResult instead of navigating anywhere.
     */
    boolean bSearchFromStoreStreet;
    /**
     * Read from "flag"; when true, a product search returns the term to the caller through
     * setResult rather than opening a new results page.
     */
    boolean isFromResult = false; //是否是从搜索结果页调用
    /**
     * A non-empty value limits type switching in initView and is passed on to
     * SearchResultActivity.
     */
    String storeId;
    /**
     * The exact string "1" hides the search type button; it is also forwarded to
     * SearchResultActivity.
     */
    String sortType;

    /**
     * 调用此func时,表示从商家街点击搜索框调用进来.
     *
     * @param activity 父页面
     */
    public static void start(Activity activity) {
        // Request code 11 marks the store-street launch; "type" true makes goSearch reply with a
        // "name" extra.
        Intent intent = makeIntent(activity, PerformSearchActivity.class);
        intent.putExtra("type", true);
        ActivityCompat.startActivityForResult(activity, intent, 11, null);
    }

    public static void start(Activity activity,
                             final CornerSearchView searchView) {

        // Delegates with no store, isFromSort false and no search view, so no search_content extra
        // is put.
        startInStore(activity, null, false, null);

    }

    /**
     * @param activity   父页面
     * @param storeID    商家ID
     * @param isFromSort 是否从搜索结果页调用.
     */
    public static void startInStore(Activity activity,
                                    String storeID,
                                    boolean isFromSort,
                                    CornerSearchView cornerSearchView) {

        // Uses sort type "0", which leaves the search type button visible.
        startInStore(activity, storeID, isFromSort, cornerSearchView, "0");
    }

    /**
     * @param activity   父页面
     * @param storeID    商家ID
     * @param isFromSort 是否从搜索结果页调用.
     * @param sortType   排序类型
     */
    public static void startInStore(Activity activity,
                                    String storeID,
                                    boolean isFromSort,
                                    CornerSearchView cornerSearchView, String sortType) {
        // Request code 13 with a scene transition; search_content is copied only when a corner
        // search view is given.
        Intent intent = makeIntent(activity, PerformSearchActivity.class);
        intent.putExtra("store_id", storeID);
        intent.putExtra("sort_type", sortType);
        intent.putExtra("flag", isFromSort);
        if (cornerSearchView != null)
            intent.putExtra("search_content", cornerSearchView.getContent());
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle();
        ActivityCompat.startActivityForResult(activity, intent, 13, bundle);
    }

    @Override
    public void initView() {
        StatusBarUtil.StatusBarLightMode(this);
        bSearchFromStoreStreet = getIntent().getBooleanExtra("type", false);
        isFromResult = getIntent().getBooleanExtra("flag", false);
        storeId = getIntent().getStringExtra("store_id");
        sortType = getIntent().getStringExtra("sort_type");
        // Only "1" hides the button; null, "0" and any other value leave it shown.
        if (TextUtils.equals(sortType, "1")) {
            searchView.hideSearchTypeButton();
        }
        // The store-street origin is checked first and gets unableSwitchType(2); otherwise a
        // non-empty store id gets unableSwitchType(1); with neither, no restriction call is made.
        if (bSearchFromStoreStreet) {
            searchView.unableSwitchType(2);
        } else {
            if (!TextUtils.isEmpty(storeId))
                searchView.unableSwitchType(1);
        }

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .build();

        searchHintRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        searchHintRecyclerView.addItemDecoration(new DecorationLinear(1));
        searchHintRecyclerView.setAdapter(searchHintAdapter);
        recyclerView.setLayoutManager(chipsLayoutManager);
        recyclerView.setAdapter(baseAdapter);
        recyclerView.addItemDecoration(new DecorationCard(5));
        // History is fetched on the IO thread and delivered on the main thread; the list fills the
        // chips and also seeds the recommended products.
        SClient.getService(UserService.class).querySearchHistory()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        baseAdapter.resetData(list);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        PerformSearchActivity.this.addRecommendProductView(list);
                    }
                });

        // Every editor action runs the search, whatever its action id; returning true consumes the
        // event.
        searchView.getmInput().getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSearchClick();
                return true;
            }
        });

        // The filter runs showSearchHistory for every change, so clearing the box shows history at
        // once, while empty text goes no further. debounce(200 ms) means typing "s", "sh", "sho"
        // quickly sends one request, for "sho".
        RxTextView.textChanges(searchView.getmInput().getEditText())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {

                        boolean isTextEmpty = TextUtils.isEmpty(charSequence);

                        showSearchHistory(isTextEmpty);

                        return !isTextEmpty;
                    }
                })
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .switchMap(new Func1<CharSequence, Observable<List<SearchHintInfo>>>() {
                    @Override
                    public Observable<List<SearchHintInfo>> call(CharSequence charSequence) {

                        // Yields no hints if the search view is null by the time the debounced
                        // text gets here.
                        if (searchView == null) return Observable.empty();
                        // The hint type is "product" when searchForPros() is true, else "store".
                        return SClient.getService(ProductService.class).getSearchHint(charSequence.toString(),
                                searchView.searchForPros() ? "product" : "store")
                                .onErrorResumeNext(Observable.<List<SearchHintInfo>>empty());

                    }
                }).map(new Func1<List<SearchHintInfo>, List<String>>() {
            @Override
            public List<String> call(List<SearchHintInfo> searchHintInfos) {
                // A null reply maps to an empty list, so the adapter receives an empty list, not
                // null.
                List<String> datas = new ArrayList<>();
                if (searchHintInfos != null) {
                    for (SearchHintInfo search : searchHintInfos) {
                        datas.add(search.getSearchContent());
                    }
                }
                return datas;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> baseBean) {
                        searchHintAdapter.resetData(baseBean);
                        searchHintAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Joins history into comma-separated keywords, e.g. ["shoes","bag"] becomes "shoes,bag", and
     * starts the recommend load; null or empty history hides the view.
     */
    private void addRecommendProductView(List<String> listHistroyString) {
        if (listHistroyString != null && !listHistroyString.isEmpty()) {
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < listHistroyString.size(); i++) {
                content.append(listHistroyString.get(i));
                // Adds a comma between items only, never after the last one.
                if (i < listHistroyString.size() - 1) {
                    content.append(",");
                }
            }
            recommendProductView.setKeyWord(content.toString());
            recommendProductView.loadData();
            // The view becomes visible only when it reports added content through parentAdd, not
            // when loading starts.
            recommendProductView.setRecommendProductListener(new RecommendProductView.RecommendProductListener() {
                @Override
                public void parentAdd() {
                    if (!recommendProductView.isShown()) {
                        recommendProductView.setVisibility(View.VISIBLE);
                    }
                }
            });
            recommendProductView.addParentScrollListener(nestScrollViewHistroy);
        } else {
            recommendProductView.setVisibility(View.GONE);
        }
    }

    /**
     * 决定显示搜索历史还是搜索热词
     *
     * @param show 是否显示搜索历史
     */
    private void showSearchHistory(boolean show) {
        // The history area and the hint list are shown mutually exclusively.
        nestScrollViewHistroy.setVisibility(show ? View.VISIBLE : View.GONE);
        searchHintRecyclerView.setVisibility((!show) ? View.VISIBLE : View.GONE);
        if (show) {
            // Clears the hints so the old ones do not reappear before the next reply once text is
            // typed again.
            searchHintAdapter.resetData(null);
            searchHintAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getMenuRes() {
        return R.menu.search;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_perform_search;
    }

    /**
     * Chip adapter for search history; each tap runs goSearch through iClick.
     */
    BaseAdapter baseAdapter = new BaseAdapter<SingleTextVH, String>() {

        @Override
        public SingleTextVH onCreateViewHolder(ViewGroup parent, int viewType) {
            SingleTextVH holder = new SingleTextVH(parent, R.layout.item_search_history);
            // iClick is read when a holder is created, after all field initializers have run, so
            // its later declaration does not leave it null here.
            holder.setiClick(iClick);
            return holder;
        }
    };
    /**
     * Vertical hint-list adapter; it shares the same click handler as the history chips.
     */
    BaseAdapter searchHintAdapter = new BaseAdapter<SingleTextVH, String>() {

        @Override
        public SingleTextVH onCreateViewHolder(ViewGroup parent, int viewType) {
            SingleTextVH holder = new SingleTextVH(parent, R.layout.item_search_hint);
            holder.setiClick(iClick);
            return holder;
        }
    };


    @OnClick(R.id.clear_tv)
    public void clearHistory() {
        SClient.getService(UserService.class).clearSearchHistory();
        // The chips are cleared locally right after the service call, without waiting for its
        // result.
        baseAdapter.resetData(null);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.search_tv)
    public void onSearchClick() {
        goSearch(searchView.getSearchContent());
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        // Closes the keyboard before the exit transition so it does not stay over the finishing
        // screen.
        SoftInputUtils.closeKeyboard(this);
        ActivityCompat.finishAfterTransition(this);
    }


    private IClick<String> iClick = new IClick<String>() {
        @Override
        public void onClick(int position, String data) {
            goSearch(data);
        }
    };

    /**
     * Does nothing for null or empty text. Otherwise it picks one target: a "name" result for the
     * store-street caller, the store street for store searches, a result for the results page, or
     * a new SearchResultActivity. After that it records the term and finishes.
     */
    public void goSearch(String data) {
        if (!TextUtils.isEmpty(data)) {
            if (bSearchFromStoreStreet) {
                Intent intent = new Intent();
                intent.putExtra("name", data);
                setResult(RESULT_OK, intent);
            } else {
                if (searchView.searchForStore()) {
                    StoreStreetActivity.startFromSearch(this, data);
                } else {
                    if (isFromResult) {
                        // Reuses the launching intent, so the caller gets back its own extras
                        // (store_id, sort_type, flag) plus the new search_content.
                        Intent intent = getIntent();
                        intent.putExtra("search_content", data);
                        setResult(RESULT_OK, intent);
                    } else {
                        SearchResultActivity.startSearch(
                                this,
                                data,
                                null,
                                null,
                                storeId, null, sortType);
                    }
                }
            }
            // Each non-empty search is recorded in history whichever branch ran, before the screen
            // closes.
            SClient.getService(UserService.class).addSearchHistory(data);
            SoftInputUtils.closeKeyboard(this);
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
