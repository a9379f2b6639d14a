/*
 * Shows a paged, pull-to-refresh list of community stores, filtered by city, search keyword and
 * coordinates. On first visibility the fragment builds the list with a search header, subscribes
 * to location and city events on RxBus, and requests location through CheckPermissionAspect. A
 * successful LocationResultEvent stores the coordinates and city, then loads a page. Each page
 * comes from StoreService.getCommunityList with the recycler's next page number and is appended to
 * the list. Choosing a city reloads the list. A search also reloads it once a city is known, and
 * otherwise asks for location first.
 */
package com.prideto.mall.android.function.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckPermissionAspect;
import com.prideto.mall.android.aop.annotation.CheckPermission;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.CityInfo;
import com.prideto.mall.android.bean.data.CommunityStoreInfo;
import com.prideto.mall.android.bean.event.LocationResultEvent;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.activity.CitySelectActivity;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.android.utils.MapUtils;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.viewholder.CommunityStoreVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.permission.MPermissionUtil;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action1;

/**
 * @describe 社区
 */
public class CommunityStoreFragment extends BaseLazyListFragment {
    // Cached @CheckPermission annotation of requestLocationPermission
    private static Annotation locationPermissionAnnotation;
    // Static join point describing the execution of requestLocationPermission
    private static JoinPoint.StaticPart locationPermissionStaticPart = null;

    static {
        // Must run before any call to requestLocationPermission, because that method builds its
        // join point from locationPermissionStaticPart.
        initJoinPoints();
    }

    /**
     * City sent with each query. While it is empty, a search asks for location instead of
     * reloading the list.
     */
    private String mCityName;
    /**
     * Coordinates from the last successful location event. They stay null until one arrives and
     * are passed unchanged to getCommunityList.
     */
    private String mLat, mLng;
    /**
     * Starts empty, so the first queries carry no keyword. Only the keyboard search action
     * replaces it.
     */
    private String mSearchContent = "";
    @BindView(R.id.btnLocation)
    TextView btnLocation;
    /**
     * Not bound by ButterKnife. It is found in the header view that initEndlessRecyclerView
     * inflates.
     */
    EditText inputSearchContent;
    /**
     * Each row's view holder gets a click handler that opens the store page for the tapped item's
     * community ID.
     */
    private BaseAdapter<CommunityStoreVH, CommunityStoreInfo> adapterCommunity = new BaseAdapter<CommunityStoreVH, CommunityStoreInfo>(mContext, null) {

        @Override
        public CommunityStoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
            CommunityStoreVH mViewHolder = new CommunityStoreVH(parent);
            mViewHolder.setiClick(new IClick<CommunityStoreInfo>() {
                @Override
                public void onClick(int position, CommunityStoreInfo data) {
                    StoreWithProsActivity.start(CommunityStoreFragment.this.mContext, data.getCommunityID());
                }
            });
            return mViewHolder;
        }
    };

    private static void initJoinPoints() {
        // Describes the execution of requestLocationPermission once. Every call reuses this static
        // part when it creates its join point.
        Factory factory = new Factory("CommunityStoreFragment.java", CommunityStoreFragment.class);
        locationPermissionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestLocationPermission",
                        "com.prideto.mall.android.function.main.fragment.CommunityStoreFragment", "android.app.Activity",
                        "activity", "", "void"), 148);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_community_store;
    }

    @Override
    public void onFragmentFirstVisible() {
        // Observers are subscribed before location is requested, so a LocationResultEvent posted
        // afterwards reaches onLocationGet.
        initEndlessRecyclerView();
        addObserver();
        requestLocationPermission(getActivity());
    }


    @Override
    protected void initEndlessRecyclerView() {
        // The header is inflated without a parent and then handed to the recycler as its head
        // view.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_head_community_store, null);
        inputSearchContent = (EditText) headView.findViewById(R.id.inputSearchContent);
        inputSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true). Other editor actions return false, so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchContent = v.getText().toString();
                    SoftInputUtils.closeKeyboard(getBaseActivity());
                    // With a known city, the list reloads using the new keyword. Without one,
                    // location is requested, and the stored keyword is used by the load that
                    // onLocationGet starts.
                    if (!TextUtils.isEmpty(mCityName)) {
                        reset();
                    } else {
                        requestLocationPermission(getBaseActivity());
                    }
                    return true;
                }
                return false;
            }
        });

        recyclerView.setHeadView(headView);
        super.initEndlessRecyclerView();
        recyclerView.addItemDecoration(new DecorationLinear(5).setHeadViewCloseItem());
        recyclerView.setIAdapter(adapterCommunity);
    }

    ///***********************************定位相关**********************************///

    private void addObserver() {
        // The location subscription lasts until the fragment detaches. The city subscription below
        // is ended by bindToLifecycle at the lifecycle event opposite to the one where it was
        // bound.
        RxBus.get().tObservable(LocationResultEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new Action1<LocationResultEvent>() {
                    @Override
                    public void call(LocationResultEvent locationResultEvent) {
                        onLocationGet(locationResultEvent);
                    }
                });

        RxBus.get().tObservable(CityInfo.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<CityInfo>() {
                    @Override
                    public void call(CityInfo cityInfo) {
                        // A chosen city replaces the name but keeps the last coordinates, which
                        // are still sent with each query.
                        mCityName = cityInfo.getCityName();
                        btnLocation.setText(mCityName);
                        reset();
                    }
                });
    }

    public void onLocationGet(LocationResultEvent locationResultEvent) {
        // A null or failed event stops the refresh indicator and shows a "location failed" toast
        // without loading anything.
        if (locationResultEvent != null && locationResultEvent.isLocationSuc()) {
            mLat = locationResultEvent.getLat();
            mLng = locationResultEvent.getLng();
            mCityName = locationResultEvent.getCityName();

            btnLocation.setVisibility(View.VISIBLE);
            btnLocation.setText(locationResultEvent.getCityName());
            // Shows the refresh indicator and loads a page right away, using the new city and
            // coordinates.
            sfjPtr.setRefreshing(true);
            onEndless();
        } else {
            sfjPtr.setRefreshing(false);
            showToast("定位失败");
        }
    }

    /**
     * Runs the location request through CheckPermissionAspect, which checks the permission
     * before proceeding to doRequestLocationPermission.
     */
    @CheckPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    private void requestLocationPermission(Activity activity) {
        try {
            // The join point, closure and cached annotation are handed to aroundJoinPoint. The
            // aspect decides whether the closure runs doRequestLocationPermission.
            JoinPoint point = Factory.makeJP(locationPermissionStaticPart, this, this, activity);
            CheckPermissionAspect aspect = CheckPermissionAspect.aspectOf();
            Object[] state = {this, activity, point};
            ProceedingJoinPoint proceedingPoint = new LocationPermissionClosure(state).linkClosureAndJoinPoint(69648);
            // The @CheckPermission annotation is read by reflection on the first call, stored in
            // the static field, and reused afterwards.
            Annotation annotation = locationPermissionAnnotation;
            if (annotation == null) {
                annotation = CommunityStoreFragment.class.getDeclaredMethod("requestLocationPermission", Activity.class)
                        .getAnnotation(CheckPermission.class);
                locationPermissionAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (CheckPermission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Reached through LocationPermissionClosure. It only starts the location service with the
     * fragment's context; activity and point are unused.
     */
    static final void doRequestLocationPermission(CommunityStoreFragment fragment, Activity activity, JoinPoint point) {
        MapUtils.startLocationService(fragment.mContext);
    }

    @Override
    public void getData() {
        // Loads a page using the current city, keyword and coordinates.
        onEndless();
    }


    @Override
    public void onRefresh() {
        // Without coarse location permission, the refresh indicator stops right away. The list is
        // still reset, and the request still goes through the permission aspect.
        if (!MPermissionUtil.checkPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            sfjPtr.setRefreshing(false);
        }
        recyclerView.reset();
        requestLocationPermission(getActivity());
    }

    @Override
    public void onEndless() {
        // Arguments are the city, keyword, longitude, latitude and the recycler's next page.
        // Results are appended with notifyLoadMore, and the request is dropped once the fragment
        // detaches.
        SClient.getService(StoreService.class)
                .getCommunityList(mCityName, mSearchContent, mLng, mLat, recyclerView.getNextPage())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<List<CommunityStoreInfo>>(this) {
                    @Override
                    public void onNext(List<CommunityStoreInfo> communityStoreInfos) {
                        recyclerView.notifyLoadMore(communityStoreInfos);
                    }

                    @Override
                    protected boolean closeLoadingOperator() {
                        // Clears both the pull-to-refresh indicator and the fragment's loading
                        // view, then returns true to HttpSubscriber.
                        sfjPtr.setRefreshing(false);
                        CommunityStoreFragment.this.hideLoading();
                        return true;
                    }
                });
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_store;
    }

    @Override
    protected CharSequence getNodataText() {
        // Text shown when the list is empty ("no stores yet").
        return "暂无店铺";
    }

    @OnClick(R.id.btnLocation)
    public void onBtnLocationClicked() {
        // The CityInfo subscription in addObserver applies any city that is posted on RxBus.
        CitySelectActivity.start(mContext);
    }

    /**
     * Help article address that the guide button opens through SchemaManager.
     */
    private static final String WEB_URL_COMMUNITY_HELP = "https://help.store.example/mobile/index.php?r=article/index/detail&id=99";

    @OnClick(R.id.btnGuide)
    public void onBtnGuideClicked() {
        SchemaManager.parseUrl(WEB_URL_COMMUNITY_HELP, mContext);
    }

    // Rethrows any throwable without wrapping it, checked exceptions included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw rethrow(t)", so their code
        // path visibly ends. The method itself never returns normally.
        throw (T) thrown;
    }
}
