/*
 * Robolectric tests that drive the mall app's store screens against one local MallServer shared by
 * the whole class. They cover a store reached by a deep link (its sections, following after a
 * login, its details and a call), the store's map marker leading to navigation, the community
 * tab's nearby stores by location, city, search and refresh, and an unknown store id next to the
 * sort drawer's categories. The static helpers run the main looper after each tap, read texts from
 * views and collect row names from RecyclerViews. deviceAt grants location and sets the last GPS
 * fix; it runs before the screen that asks for the position.
 */
package com.prideto.mall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.CitySelectActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.fragment.CommunityStoreFragment;
import com.prideto.mall.android.function.map.GpsNavActivity;
import com.prideto.mall.android.function.map.MapActivity;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.function.store.activity.StoreDetailActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.browse.BrowseTest;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Stores: J29 visit a store, J30 the store on the map and navigation, J31 community stores near me. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Shared by every test of the class; set before the first test runs and stopped after the
     * last.
     */
    private static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so work posted by a click or a load has
        // happened before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Logs in on the login screen that the app opened. */
    static void logIn(String mobile) {
        // The login screen must already have been opened by an earlier step; this fills in the
        // given mobile number and a fixed password.
        LoginActivity login = AppRun.follow(LoginActivity.class);
        login.usernameInput.getEditText().setText(mobile);
        login.passwordInput.getEditText().setText("123456");
        tap(login.findViewById(R.id.login_button));
        // Returns only once the login screen is finishing, so later taps reach the screen
        // underneath.
        AppRun.waitUntil(login::isFinishing);
    }

    /** The product names of the whole list, scrolled through. */
    static List<String> allTitles(View list) {
        RecyclerView recycler = (RecyclerView) list;
        // A RecyclerView lays out only the visible rows, so each position is scrolled to and its
        // rows read; the LinkedHashSet keeps first-seen order and drops names read again on later
        // passes, so a product name listed twice appears once.
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            idle();
            names.addAll(titles(list));
        }
        // Scrolled back to the top so that later reads of shown rows start at the first item.
        recycler.scrollToPosition(0);
        idle();
        return new ArrayList<>(names);
    }

    /** The product names that the shown rows of the list hold. */
    static List<String> titles(View list) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = (RecyclerView) list;
        // Only the attached rows are read; a row without a title_tv view is skipped.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView name = recycler.getChildAt(i).findViewById(R.id.title_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static String text(View root, int id) {
        // Expects a TextView under that id; any other view type fails the cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The store page that a sfjmall://?act=shop link opens, its hot products loaded. */
    static StoreWithProsActivity openStore(String id) {
        // The id parameter of the link picks the store.
        AppRun.launch(Uri.parse("sfjmall://?act=shop&id=" + id));
        StoreWithProsActivity store = AppRun.follow(StoreWithProsActivity.class);
        // Returns only when rows are shown and at least one products request has been answered.
        AppRun.waitUntil(() -> !titles(store.findViewById(R.id.recycler_view)).isEmpty() && server.answered("/v4/product/getProductsFromShop") > 0);
        idle();
        return store;
    }

    /** The device knows its position: location granted, the last fix at lat/lng. */
    static void deviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted, so a provider needing fine location can also be read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamped with the current time, so this fix is the newest of any provider's last known
        // positions.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void closeScreens() {
        // Closes what each test opened, so screens from one test do not stay open into the next.
        AppRun.closeScreens();
    }

    @Test
    public void storeLinkShowsItsSectionsDetailsCallAndFollow() {
        StoreWithProsActivity store = openStore("201");
        // the hot products, by sales, and the head of the store
        assertEquals(List.of("手剥山核桃", "原味腰果", "明前龙井茶"), allTitles(store.findViewById(R.id.recycler_view)));
        assertEquals("优选生鲜超市", text(store.findViewById(R.id.contentview), R.id.store_name_tv));
        // Only the leading number of the follower count is checked; after following it becomes 13.
        assertTrue(text(store.findViewById(R.id.contentview), R.id.collect_cnt_tv).startsWith("12"));
        assertEquals(List.of("3", "1", "2", "1"), List.of(text(store.getWindow().getDecorView(), R.id.store_tv1),
                text(store.getWindow().getDecorView(), R.id.store_tv2), text(store.getWindow().getDecorView(), R.id.store_tv3),
                text(store.getWindow().getDecorView(), R.id.store_tv4)));

        // a section: the new products
        tap(store.findViewById(R.id.store_newpros_layout));
        SearchResultActivity section = AppRun.follow(SearchResultActivity.class);
        AppRun.waitUntil(() -> !titles(section.findViewById(R.id.recycler_view)).isEmpty());
        assertEquals(List.of("明前龙井茶"), titles(section.findViewById(R.id.recycler_view)));

        // following asks for a login, then counts the follower
        tap(store.findViewById(R.id.collect_tv));
        logIn("13800000003");
        // The first tap, made before the login, opened the login screen; this second tap follows
        // the store.
        tap(store.findViewById(R.id.collect_tv));
        assertEquals("已关注", text(store.findViewById(R.id.contentview), R.id.collect_tv));
        // Waiting for exactly one follow request also shows that the tap made before the login
        // sent none.
        AppRun.waitUntil(() -> server.answered("/v4/shop/editShopsFocus") == 1);
        // Reopening loads the store again, so the follow state and the count (12 to 13) come back
        // from the server.
        StoreWithProsActivity again = openStore("201");
        AppRun.waitUntil(() -> text(again.findViewById(R.id.contentview), R.id.collect_tv).equals("已关注"));
        assertTrue(text(again.findViewById(R.id.contentview), R.id.collect_cnt_tv).startsWith("13"));

        // the details, and a call opens the dialer with the store's number
        tap(again.findViewById(R.id.store_detail_btn));
        StoreDetailActivity detail = AppRun.follow(StoreDetailActivity.class);
        AppRun.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.company_name).equals("杭州优选生鲜有限公司"));
        assertEquals("浙江省杭州市上城区解放路100号", text(detail.getWindow().getDecorView(), R.id.store_address_tv));
        assertEquals("2016-05-18", text(detail.getWindow().getDecorView(), R.id.store_open_date_tv));
        tap(detail.findViewById(R.id.store_phone_layout));
        ((AlertDialog) AppRun.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.parse("tel:0571-88000001"), AppRun.nextWith(Intent.ACTION_DIAL).getData());
    }

    @Test
    public void storeOnTheMapLeadsToNavigationFromHere() {
        // This fix becomes the start point shown on the navigation screen.
        deviceAt(30.26, 120.16);
        openStore("201").findViewById(R.id.store_detail_btn).performClick();
        idle();
        StoreDetailActivity detail = AppRun.follow(StoreDetailActivity.class);
        AppRun.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.company_name).equals("杭州优选生鲜有限公司"));
        tap(detail.findViewById(R.id.store_location_layout));
        MapActivity map = AppRun.follow(MapActivity.class);

        // the store's marker at the position the server gave, its window, then the route
        MapView mapView = map.findViewById(R.id.map);
        // Markers appear only once the store's position has loaded; AMap here counts every added
        // marker as on screen.
        AppRun.waitUntil(() -> !mapView.getMap().getMapScreenMarkers().isEmpty());
        Marker marker = mapView.getMap().getMapScreenMarkers().get(0);
        assertEquals(30.25, marker.getPosition().latitude, 1e-9);
        assertEquals(120.17, marker.getPosition().longitude, 1e-9);
        // Calls the activity's marker listener directly, because the map only keeps that listener
        // and never taps a marker.
        map.onMarkerClick(marker);
        idle();
        // The marker's info window is a popup, read as the latest popup window the application
        // shows.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("优选生鲜超市", text(window, R.id.tvStoreName));
        tap(window.findViewById(R.id.layPathNav));
        GpsNavActivity nav = AppRun.follow(GpsNavActivity.class);
        // The start is the device's fix and the end is the marker's position.
        assertEquals("起点：30.26,120.16", text(nav.getWindow().getDecorView(), R.id.start_tv));
        assertEquals("终点：30.25,120.17", text(nav.getWindow().getDecorView(), R.id.end_tv));
    }

    /** The community tab (tab 2) of a freshly launched app. */
    static View communityTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(2).performClick();
        idle();
        // The tab's view is found through its fragment type; if no such fragment is attached, the
        // AssertionError below is thrown.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommunityStoreFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no community tab");
    }

    /**
     * Like titles, but reads each store row's name view.
     */
    static List<String> communityNames(View list) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView name = recycler.getChildAt(i).findViewById(R.id.tvStoreName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void communityStoresNearMeAfterTheLocationPermissionAndByCity() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppRun.launch(null);
        View tab = communityTab(main);
        // the location permission is asked; once granted, the stores near the device show
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION));
        // The fix is in place before the grant is reported, so the location read after it has a
        // position.
        deviceAt(30.27, 120.14);
        // Robolectric shows no system permission dialog, so the grant is fed straight to the
        // activity.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        View list = tab.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> !communityNames(list).isEmpty());
        // nearest first
        assertEquals(List.of("惠民便利店", "优选生鲜超市"), communityNames(list));
        // findViewById returns the first match, which is the distance of the first, nearest row.
        assertEquals("1.3km", text(list, R.id.tvDistance));

        // another city
        tap(tab.findViewById(R.id.btnLocation));
        CitySelectActivity cities = AppRun.follow(CitySelectActivity.class);
        View cityList = cities.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> AppRun.texts(cityList).contains("宁波市"));
        // The list itself is the fallback; the loop below takes the last row whose texts include
        // 宁波市.
        View ningbo = cityList;
        for (int i = 0; i < ((RecyclerView) cityList).getChildCount(); i++) {
            if (AppRun.texts(((RecyclerView) cityList).getChildAt(i)).contains("宁波市")) {
                ningbo = ((RecyclerView) cityList).getChildAt(i);
            }
        }
        tap(ningbo);
        // Choosing a city closes the city screen straight away.
        assertTrue(cities.isFinishing());
        AppRun.waitUntil(() -> communityNames(list).equals(List.of("极光数码生活馆")));
        assertEquals("宁波市", text(tab, R.id.btnLocation));

        // a store of the list opens its store page
        View row = list.findViewById(R.id.tvStoreName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        StoreWithProsActivity store = AppRun.follow(StoreWithProsActivity.class);
        AppRun.waitUntil(() -> titles(store.findViewById(R.id.recycler_view)).equals(List.of("极光智能手机 X1")));

        // a search in the city that no store's name holds
        EditText search = tab.findViewById(R.id.inputSearchContent);
        search.setText("便利");
        // Sends the keyboard's search action, as pressing search on the keyboard would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitUntil(() -> AppRun.texts(tab).contains("暂无店铺"));
        // The empty text is shown and no store row remains.
        assertTrue(communityNames(list).isEmpty());

        // a refresh: the device's city again, the search kept; 惠民便利店 shows no discounts of the store its row showed before
        BrowseTest.pullDown(tab.findViewById(R.id.sfj_ptr));
        AppRun.waitUntil(() -> communityNames(list).equals(List.of("惠民便利店")));
        // Only the first row's discount area is read; it must hold no texts.
        assertEquals(List.of(), AppRun.texts(list.findViewById(R.id.layDiscount)));
    }

    @Test
    public void unknownStoreShowsNoStoreAndTheSortDrawerHoldsTheStoresCategories() {
        // No store has id 999, so the page shows its no-store layout.
        AppRun.launch(Uri.parse("sfjmall://?act=shop&id=999"));
        StoreWithProsActivity store = AppRun.follow(StoreWithProsActivity.class);
        AppRun.waitUntil(() -> store.findViewById(R.id.nostore_layout).getVisibility() == View.VISIBLE);
        // The store content stays hidden while the no-store layout shows.
        assertEquals(View.GONE, store.findViewById(R.id.contentview).getVisibility());
        // the sort drawer holds the store's categories
        StoreWithProsActivity known = openStore("202");
        View drawer = known.findViewById(R.id.store_right_drawer);
        tap(known.findViewById(R.id.store_sort_btn));
        // the drawer slides in as it is drawn, which Robolectric does not do: put it in place
        ((DrawerLayout) known.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        // The categories are loaded into the drawer after it opens, hence the wait.
        AppRun.waitUntil(() -> AppRun.texts(drawer).containsAll(List.of("饼干糕点", "苹果", "柑橘橙柚")));
    }
}
