/*
 * Robolectric tests for the zones reached from the home page's function grid, run against a local
 * mall server started once for the class. Most tests begin with openFromHome, which launches the
 * main screen, takes its home tab and taps a grid item by its label. They then follow the screen
 * that opens and wait for texts or product titles that match the server's data. Other steps start
 * a screen directly with a fixed id to reach a pavilion without topics or a brand the server does
 * not know. Toasts are read through ShadowToast, and the brand sort popup through the application
 * shadow.
 */
package com.prideto.mall.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.countryStation.CountryStationActivity;
import com.prideto.mall.android.function.countryStation.NationPavilionMainActivity;
import com.prideto.mall.android.function.crossBorder.CrossBorderActivity;
import com.prideto.mall.android.function.crossBorder.CrossBorderSortActivity;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.fragment.HomeFragment;
import com.prideto.mall.android.function.main.widget.flowdata.HomeRecyclerModule;
import com.prideto.mall.android.function.product.activity.BrandStreetActivity;
import com.prideto.mall.android.function.product.activity.BrandZoneProActivity;
import com.prideto.mall.android.function.product.activity.GiftPackProsActivity;
import com.prideto.mall.android.function.product.activity.ProsListActivity;
import com.prideto.mall.android.function.search.activity.PerformSearchActivity;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.function.search.widget.MSearchView;
import com.prideto.mall.android.function.user.activity.ShopcartActivity;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The zones the home page's function grid opens: J8 gift packages, J9 brand street, J10 cross-border, J11 national pavilions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZonesTest {

    /**
     * Read by the gift package test for its per-path answer count.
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

    /** Taps the home page's function grid item named name. */
    static void openFromHome(String name) {
        // A null link launches the main screen plain; tab 0 is the home page, whose recycler view
        // holds the function grid.
        MainActivity main = AppRun.launch(null);
        View home = BrowseTest.tab(main, 0, HomeFragment.class);
        BrowseTest.tap(home.findViewById(R.id.recycler_view), name);
    }

    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    @Test
    public void brandStreetListsTheBrandsBySortAndOpensABrandsProducts() {
        openFromHome("品牌街");
        BrandStreetActivity street = AppRun.follow(BrandStreetActivity.class);
        View root = street.getWindow().getDecorView();
        // containsAll passes in any order and with other texts present, so sort tab names and
        // brand names can arrive in either order.
        AppRun.waitUntil(() -> AppRun.texts(root).containsAll(List.of("休闲食品", "生鲜果蔬", "山野优品", "绿源", "鲜果坊")));
        // more brands: a sort picked in the pop-up selects its tab
        street.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is read only after the idle, once the click's posted work has shown it;
        // picking a sort there selects the tab at index 2.
        BrowseTest.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "数码家电");
        assertEquals(2, ((TabLayout) street.findViewById(R.id.tabBrand)).getSelectedTabPosition());
        BrowseTest.tap(root, "山野优品");
        // The brand's zone shows its name and tagline in layAll and three products in the default
        // order.
        BrandZoneProActivity zone = AppRun.follow(BrandZoneProActivity.class);
        View list = zone.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> BrowseTest.titles(list).size() == 3);
        assertEquals(List.of("山野优品", "山野好货，坚果炒货专家"), AppRun.texts(zone.findViewById(R.id.layAll)));
        assertEquals(List.of("手剥山核桃", "原味腰果", "澳洲进口坚果礼盒"), BrowseTest.titles(list));

        // by price: falling first, then rising
        zone.findViewById(R.id.laySortPrice).performClick();
        AppRun.waitUntil(() -> BrowseTest.titles(list).equals(List.of("澳洲进口坚果礼盒", "手剥山核桃", "原味腰果")));
        zone.findViewById(R.id.laySortPrice).performClick();
        AppRun.waitUntil(() -> BrowseTest.titles(list).equals(List.of("原味腰果", "手剥山核桃", "澳洲进口坚果礼盒")));
    }

    @Test
    public void giftPackageGoesIntoTheCartAfterLoginUnlessSoldOut() {
        openFromHome("超值礼包");
        GiftPackProsActivity packs = AppRun.follow(GiftPackProsActivity.class);
        View list = packs.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> AppRun.texts(list).containsAll(List.of("坚果零食礼包", "原价：¥84.90", "69.00", "手剥山核桃", "原味腰果", "鲜果尝鲜礼包")));

        // buying asks for a login first; a package with a sold-out product is refused
        int added = server.answered("/v4/cart/AddPackageToShoppingCart");
        ((RecyclerView) list).getChildAt(2).findViewById(R.id.btnBuy).performClick();
        // The answer count is taken before the tap, so the wait below demands exactly one new
        // AddPackageToShoppingCart request after the login.
        shadowOf(Looper.getMainLooper()).idle();
        logIn("13800000005");
        AppRun.waitUntil(() -> server.answered("/v4/cart/AddPackageToShoppingCart") == added + 1);
        // The refusal comes as the 库存不足 toast after the server has answered, and no screen starts,
        // unlike the in-stock case below that opens the cart.
        AppRun.waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, AppRun.nextStarted());

        // one in stock: its products go into the cart, which shows
        ((RecyclerView) list).getChildAt(0).findViewById(R.id.btnBuy).performClick();
        // Row 0 is in stock and the user is already logged in, so this tap goes to the server
        // without asking again, and the cart opens on success.
        AppRun.waitUntil(() -> "抢购成功".equals(ShadowToast.getTextOfLatestToast()));
        ShopcartActivity cart = AppRun.follow(ShopcartActivity.class);
        View root = cart.getWindow().getDecorView();
        // The cart must show the package's store and both of its products.
        AppRun.waitUntil(() -> AppRun.texts(root).containsAll(List.of("优选生鲜超市", "手剥山核桃", "原味腰果")));
    }

    /** Logs in on the login screen that the app opened. */
    static void logIn(String mobile) {
        // Takes over the LoginActivity that the buy tap started; the password is fixed and only
        // the mobile number varies.
        LoginActivity login = AppRun.follow(LoginActivity.class);
        login.usernameInput.getEditText().setText(mobile);
        login.passwordInput.getEditText().setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // Callers carry on as the logged-in user only after the login screen has finished.
        AppRun.waitUntil(login::isFinishing);
    }

    @Test
    public void crossBorderZoneShowsItsCategoriesAndColumnAndOpensACategory() {
        openFromHome("跨境购");
        CrossBorderActivity cross = AppRun.follow(CrossBorderActivity.class);
        View root = cross.getWindow().getDecorView();
        // Both column titles and one product of each must be on screen before the columns are
        // explored.
        AppRun.waitUntil(() -> AppRun.texts(root).containsAll(List.of("进口食品", "美妆个护", "跨境热卖", "跨境新品", "澳洲进口坚果礼盒", "玻尿酸补水面膜 10片")));
        // each column's 'more' (hot sale, new report) lists the zone's goods
        for (String column : List.of("跨境热卖", "跨境新品")) {
            View module = BrowseTest.withText(root, column);
            // Each column has its own 查看更多, so the walk up from the title to its
            // HomeRecyclerModule limits the tap to this column's button.
            while (!(module instanceof HomeRecyclerModule)) {
                module = (View) module.getParent();
            }
            BrowseTest.tap(module, "查看更多");
            View more = AppRun.follow(ProsListActivity.class).findViewById(R.id.recycler_view);
            AppRun.waitUntil(() -> BrowseTest.titles(more).size() == 2);
            // containsAll is used because the order of the two products is not checked here.
            assertTrue(BrowseTest.titles(more).containsAll(List.of("澳洲进口坚果礼盒", "玻尿酸补水面膜 10片")));
        }
        // Tapping a category in grid_func_layout opens search results that hold only that
        // category's single product.
        BrowseTest.tap(cross.findViewById(R.id.grid_func_layout), "美妆个护");
        SearchResultActivity result = AppRun.follow(SearchResultActivity.class);
        View list = result.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> !BrowseTest.titles(list).isEmpty());
        assertEquals(List.of("玻尿酸补水面膜 10片"), BrowseTest.titles(list));

        // the zone's search finds cross-border goods only
        shadowOf(cross).clickMenuItem(R.id.menu_action_search);
        // clickMenuItem calls the activity's menu handler directly, and the options menu is never
        // shown.
        PerformSearchActivity search = AppRun.follow(PerformSearchActivity.class);
        ((MSearchView) search.findViewById(R.id.search_view)).getmInput().getEditText().setText("果");
        // search_tv submits the typed text instead of the keyboard action used elsewhere; one
        // cross-border product is expected back.
        search.findViewById(R.id.search_tv).performClick();
        SearchResultActivity found = AppRun.follow(SearchResultActivity.class);
        View foundList = found.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> !BrowseTest.titles(foundList).isEmpty());
        assertEquals(List.of("澳洲进口坚果礼盒"), BrowseTest.titles(foundList));

        // the menu's categories: the cross-border ones only
        shadowOf(cross).clickMenuItem(R.id.menu_action_sort);
        CrossBorderSortActivity sort = AppRun.follow(CrossBorderSortActivity.class);
        View sorts = sort.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.texts(sorts).containsAll(List.of("跨境进口", "进口零食")));
        // withText returns null when no view has the text, so a null here proves that a general
        // category is missing.
        assertTrue(BrowseTest.withText(sorts, "食品饮料") == null);
    }

    @Test
    public void nationalPavilionsOpenACountrysStationWithItsProducts() {
        openFromHome("国家馆");
        NationPavilionMainActivity pavilions = AppRun.follow(NationPavilionMainActivity.class);
        View root = pavilions.getWindow().getDecorView();
        // The continent names in both scripts and the pavilion names must show before a pavilion
        // is tapped.
        AppRun.waitUntil(() -> AppRun.texts(root).containsAll(List.of("大洋洲", "Oceania", "澳大利亚馆", "亚洲", "韩国馆")));
        BrowseTest.tap(root, "澳大利亚馆");
        CountryStationActivity station = AppRun.follow(CountryStationActivity.class);
        View page = station.getWindow().getDecorView();
        // a tab for each of its sections, and the products of its first category
        AppRun.waitUntil(() -> AppRun.texts(page).containsAll(List.of("澳大利亚馆", "专题", "品牌", "更多", "品牌直达")));
        // Equality rather than containment rules out products from any other category.
        AppRun.waitUntil(() -> BrowseTest.titles(station.findViewById(R.id.recycler_view)).equals(List.of("澳洲进口坚果礼盒")));
    }

    @Test
    public void aStationShowsTabsOnlyForItsSectionsAndAnUnknownBrandKeepsItsHeaderHidden() {
        // a pavilion without topics: no topic tab
        CountryStationActivity.start(RuntimeEnvironment.getApplication(), "702", "韩国馆");
        CountryStationActivity station = AppRun.follow(CountryStationActivity.class);
        View page = station.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.texts(page).containsAll(List.of("品牌", "更多")));
        // The absence is checked after the wait, once the other tabs are built, so a tab still on
        // its way cannot make the check pass.
        assertTrue(BrowseTest.withText(page, "专题") == null);
        AppRun.waitUntil(() -> BrowseTest.titles(station.findViewById(R.id.recycler_view)).equals(List.of("玻尿酸补水面膜 10片")));

        // a brand the server does not know: its message, and no header
        BrandZoneProActivity.start(RuntimeEnvironment.getApplication(), "399");
        BrandZoneProActivity zone = AppRun.follow(BrandZoneProActivity.class);
        AppRun.waitUntil(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));
        // GONE rather than INVISIBLE means the header takes no space at all.
        assertEquals(View.GONE, zone.findViewById(R.id.layAll).getVisibility());
    }
}
