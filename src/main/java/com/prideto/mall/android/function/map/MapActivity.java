/*
 * Shows stores and supermarkets as markers on an AMap map around the user's position, opens a
 * popup for a tapped marker and starts navigation to it. Callers use start, which turns the given
 * beans into StoreInfo items and passes them as JSON with a type code; initView reads both back
 * and sets up the map, with this activity as its location source. Once the map calls activate, a
 * location client reports fixes every 2000 ms. onLocationChanged handles the first good fix by
 * centring the camera and placing markers, taken either from the passed list or from a store
 * service query. Marker taps fill a reused popup whose navigation action opens GpsNavActivity.
 */
package com.prideto.mall.android.function.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.SuperMarketInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.window.PopupWindowInMapForStore;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.DevicesUtils;
import com.prideto.mall.common.utils.screen.ScreenUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMapLocationListener, LocationSource {
    /**
     * Obtained once in initMap; every later map call goes through it.
     */
    private AMap aMap;
    /**
     * 0.0 doubles as "no fix yet": onAroundStoresGet leaves the user's position out of the camera
     * bounds while either value is 0.0.
     */
    double lat = 0.0;
    double lng = 0.0;

    /**
     * Set by the map in activate and cleared in deactivate; fixes that arrive while it is null are
     * ignored.
     */
    private OnLocationChangedListener mLocationChangeListener;
    private AMapLocationClient mapLocationClient;
    Boolean firstLoadMap = false;
    // Set once the stores are on the map, so a fix after a failed one does not add them again.
    private boolean storesShown = false;
    /**
     * Null when start got no list, because the json_data extra is then absent and Gson returns
     * null. FilterMapMarkList removes items from this list in place.
     */
    private List<StoreInfo> listMapAroundShop;
    /**
     * "0" shows every marker, "1" only stores and "2" only supermarkets; any other value makes
     * onAroundStoresGet draw nothing.
     */
    private String typeMarker;
    @BindView(R.id.container_layout)
    LinearLayout containerView;
    @BindView(R.id.map)
    MapView mapView;  //地图控件
    /**
     * Built on the first marker tap and reused for later taps.
     */
    private PopupWindowInMapForStore mPopupWindow;
    private Marker mSelectedMarker;  //当前弹窗对应的标记

    /**
     * A null list adds no json_data, so the activity later asks the store service. StoreInfo items
     * in a non-null list are changed in place by TransformMarkData.
     */
    public static void start(Context context, String mapType, List<? extends BaseBean> listMapStoreShop) {
        Intent intent = makeIntent(context, MapActivity.class);
        Bundle bundle = new Bundle();
        if (listMapStoreShop != null)
            bundle.putString("json_data", new Gson().toJson(TransformMarkData(listMapStoreShop)));
        bundle.putString("type", mapType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state, so it has to be forwarded here.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {
        typeMarker = getIntent().getStringExtra("type");
        listMapAroundShop = new Gson().fromJson(getIntent().getStringExtra("json_data"), new TypeToken<List<StoreInfo>>() {
        }.getType());
        ToolbarUtils.initToolBar(this, "定位中");
        // The map view must get onCreate before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initMap();

    }


    /**
     * The aMap null check means the setup runs only once. The location source is set before
     * my-location is enabled, so the map drives activate and deactivate on this activity.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(true);
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setTiltGesturesEnabled(false);//设置地图是否可以倾斪
            uiSettings.setRotateGesturesEnabled(false);//是否可以旋转地图
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mylocation));
            // A zero stroke and a translucent fill draw the accuracy circle without an outline.
            myLocationStyle.strokeWidth(0);
            myLocationStyle.radiusFillColor(ContextCompat.getColor(mContext, R.color.light_gray_transparent));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setOnMarkerClickListener(this);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_around;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the location client before the map view is destroyed.
        deactivate();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mLocationChangeListener = onLocationChangedListener;
        // The client is built only once; while it exists, a repeated activate only swaps the
        // listener.
        if (mapLocationClient == null) {
            AMapLocationClientOption mapLocationClientOption = new AMapLocationClientOption();
            //初始化定位
            mapLocationClient = new AMapLocationClient(mContext);
            //设置定位回调监听
            mapLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Fixes arrive about every 2 seconds, but onLocationChanged acts on only the first
            // good one.
            mapLocationClientOption.setInterval(2000);
            //设置定位参数
            mapLocationClient.setLocationOption(mapLocationClientOption);
            mapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mLocationChangeListener = null;
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
        // Cleared so that a later activate builds a new client.
        mapLocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Only the first successful fix is handled. firstLoadMap becomes true here and is never reset, so
        // later fixes neither move the camera nor reload stores. lat and lng keep that first
        // position, and startPathNav uses it as the route start.
        if (mLocationChangeListener != null && !firstLoadMap && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Passing the fix to the map's listener is what draws the my-location icon.
            mLocationChangeListener.onLocationChanged(aMapLocation);
            firstLoadMap = true;
            lat = aMapLocation.getLatitude();
            lng = aMapLocation.getLongitude();
            ToolbarUtils.resetTitle(this, aMapLocation.getStreet());
            // Zoom level 17 centres closely on the user; onAroundStoresGet later animates to the
            // bounds of the markers.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
            if (!storesShown)
                AddAroundShop();
            storesShown = true;
        } else if (!storesShown && aMapLocation != null && aMapLocation.getErrorCode() != 0
                && listMapAroundShop != null && listMapAroundShop.size() != 0) {
            // Without a fix lat and lng stay 0.0, so only the stores handed in are shown.
            storesShown = true;
            onAroundStoresGet(listMapAroundShop);
        }
    }

    /**
     * The passed list takes priority; only when it is null or empty is the service queried around
     * the first fix. The request is bound to DESTROY, so onNext is not delivered after the
     * activity is destroyed.
     */
    private void AddAroundShop() {
        if (listMapAroundShop != null && listMapAroundShop.size() != 0)
            onAroundStoresGet(listMapAroundShop);
        else
            SClient.getService(StoreService.class)
                    .getAroundStoresLocation(String.valueOf(lat), String.valueOf(lng), "100", "1")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<List<StoreInfo>>(this) {
                        @Override
                        public void onNext(List<StoreInfo> storeInfos) {
                            onAroundStoresGet(storeInfos);
                        }
                    });
    }

    /**
     * Icons are chosen by typeMarker, and for "1" or "2" the list is first filtered to that shop
     * type. Each shop with coordinates gets a marker that carries its StoreInfo, and the camera
     * fits all of them plus the user, with 100 px padding. Example: typeMarker "2" with shop types
     * "1", "2", "2" leaves two supermarket markers.
     */
    private void onAroundStoresGet(List<StoreInfo> storeInfos) {
        if (storeInfos == null || storeInfos.size() == 0) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        BitmapDescriptor bitmapMarket = null, bitmapStore = null;
        if ("0".equals(typeMarker)) {//全部显示
            bitmapMarket = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_market));
            bitmapStore = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_store_inmap));
        } else if ("2".equals(typeMarker)) {//超市
            bitmapMarket = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_market));
            FilterMapMarkList(storeInfos, "2");
        } else if ("1".equals(typeMarker)) {//实体店
            bitmapStore = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_store_inmap));
            FilterMapMarkList(storeInfos, "1");
        } else return;
        for (StoreInfo shop : storeInfos) {
            // Shops with an empty latitude or longitude get no marker and do not widen the bounds.
            if (shop.getLng().isEmpty() || shop.getLat().isEmpty()) continue;
            LatLng markLatlng = new LatLng(Double.parseDouble(shop.getLat()), Double.parseDouble(shop.getLng()));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(markLatlng)
                    .visible(true)
                    .icon(shop.getShopType().equals("1") ? bitmapStore : bitmapMarket);
            Marker marker = aMap.addMarker(markerOptions);
            // onMarkerClick reads this object to fill the popup.
            marker.setObject(shop);
            builder.include(markLatlng);
        }
        if (lat != 0.0 && lng != 0.0)
            builder.include(new LatLng(lat, lng));
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));  //移动地图以在给定的边界内显示所有标记。
    }

    /**
     * Uses the iterator's remove so that items can be dropped from the list it is walking. Type
     * "1" drops shopType "2" and type "2" drops shopType "1"; items with any other shopType stay.
     */
    private void FilterMapMarkList(List<StoreInfo> listMarks, String type) {
        Iterator<StoreInfo> it = listMarks.iterator();
        while (it.hasNext()) {
            StoreInfo storeInfo = it.next();
            if ("1".equals(type) && storeInfo.getShopType().equals("2"))
                it.remove();
            else if ("2".equals(type) && storeInfo.getShopType().equals("1"))
                it.remove();
        }

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without one of these objects get no popup.
        if (marker.getObject() instanceof StoreInfo || marker.getObject() instanceof SuperMarketInfo) {
            int windowWidth = DevicesUtils.getDevicesWidth(mContext);
            final int margin = ScreenUtil.dip2px(mContext, 8f);
            if (mPopupWindow == null) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_map_store_window, new RelativeLayout(mContext), false);
                // The popup is the screen width minus an 8 dp margin on each side; at 1080 px with
                // a 24 px margin it is 1032 px wide.
                mPopupWindow = new PopupWindowInMapForStore(contentView, windowWidth - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mPopupWindow.setPopClickListener(new PopupWindowInMapForStore.PopClickListener() {
                    @Override
                    public void pathNavClick() {
                        mPopupWindow.dismiss();
                        // The marker is read when the button is pressed, so the most recently
                        // tapped marker is the destination.
                        startPathNav(mSelectedMarker);
                    }
                });
            }

            // Remembered for the popup's navigation action, which is built once and cannot capture
            // each marker.
            mSelectedMarker = marker;
            mPopupWindow.setupData((StoreInfo) marker.getObject());
            // If the popup is already showing, only its content changes.
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAtLocation(containerView, Gravity.BOTTOM, 0, DevicesUtils.getBottomStatusHeight(mContext) + margin);
            }
        }
        // The click is not consumed, so the map's default marker handling still runs.
        return false;
    }

    private void startPathNav(Marker marker) {
        Intent intent = new Intent(this, GpsNavActivity.class);
        // The start point is the first fix, or 0.0, 0.0 if none has arrived.
        intent.putExtra("startLatLng", new NaviLatLng(lat, lng));
        intent.putExtra("endLatLng", new NaviLatLng(marker.getPosition().latitude, marker.getPosition().longitude));
        startActivity(intent);
    }

    //统一转换成StoreInfo数据显示
    private static List<StoreInfo> TransformMarkData(List<? extends BaseBean> data) {
        List<StoreInfo> listMapMark = new ArrayList<>();
        for (BaseBean mBase : data) {
            if (mBase instanceof SuperMarketInfo) {
                StoreInfo markMarketInfo = new StoreInfo();
                SuperMarketInfo marketInfo = (SuperMarketInfo) mBase;
                markMarketInfo.setShopType("2");
                markMarketInfo.setShopID(marketInfo.getSupermarketsID());
                markMarketInfo.setShopLogo(marketInfo.getSupermarketsLogo());
                markMarketInfo.setShopName(marketInfo.getSupermarketsName());
                markMarketInfo.setShopCount(marketInfo.getShopCount());
                markMarketInfo.setDistance(marketInfo.getDistance());
                markMarketInfo.setShopDescription(marketInfo.getSupermarketsDescription());
                markMarketInfo.setLng(marketInfo.getLng());
                markMarketInfo.setLat(marketInfo.getLat());
                listMapMark.add(markMarketInfo);
            } else if (mBase instanceof StoreInfo) {
                StoreInfo storeInfo = (StoreInfo) mBase;
                storeInfo.setShopLevel(storeInfo.getShopType());//原shopType存入shopLevel
                storeInfo.setShopType("1");
                listMapMark.add((StoreInfo) mBase);
            }

        }

        return listMapMark;
    }
}
