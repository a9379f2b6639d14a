/*
 * Robolectric tests that drive the store street screen against a local mall server started once
 * for the class. One test reaches the street from the search screen with the store search type
 * chosen. The other starts the street directly and steps through its filter bar and its own
 * search. Both read store names from the street's recycler view and compare them with the server's
 * data. Each click is followed by an idle so that posted UI work runs before the next check.
 */
package com.prideto.mall.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.fragment.HomeFragment;
import com.prideto.mall.android.function.search.activity.PerformSearchActivity;
import com.prideto.mall.android.function.search.widget.MSearchView;
import com.prideto.mall.android.function.store.activity.StoreStreetActivity;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.filter.FilterBar;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** J5: the store street, reached from a store search, and its filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StoreStreetTest {

    private static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the tasks queued on the main looper, so the work a click posts has happened before the
     * test reads the screen.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    @Test
    public void storeSearchOpensTheStoreStreetWithTheStoresFound() throws Exception {
        MainActivity main = AppRun.launch(null);
        BrowseTest.tab(main, 0, HomeFragment.class).findViewById(R.id.take_scana).performClick();
        idle();
        PerformSearchActivity search = AppRun.follow(PerformSearchActivity.class);
        MSearchView searchView = search.findViewById(R.id.search_view);
        // the type label's menu: stores
        BrowseTest.tap(searchView, "商品");
        // mOptionPopupMenu is private, so it is read by reflection; calling
        // performIdentifierAction on the store item acts as a pick from that menu.
        Field menu = MSearchView.class.getDeclaredField("mOptionPopupMenu");
        menu.setAccessible(true);
        ((PopupMenu) menu.get(searchView)).getMenu().performIdentifierAction(R.id.menu_action_search_store, 0);
        searchView.getmInput().getEditText().setText("店");
        // IME_ACTION_SEARCH submits the typed text as the keyboard's search key would.
        searchView.getmInput().getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        StoreStreetActivity street = AppRun.follow(StoreStreetActivity.class);
        View list = street.findViewById(R.id.recycler_view);
        // The count is awaited first so the rows have arrived before their order is asserted.
        AppRun.waitUntil(() -> BrowseTest.titles(list).size() == 2);
        assertEquals(List.of("惠民便利店", "全球购旗舰店"), BrowseTest.titles(list));
    }

    /** Opens the filter bar's item at index and answers its content, shown. */
    static View openFilter(StoreStreetActivity street, int index) {
        FilterBar bar = street.findViewById(R.id.module_filter_sort);
        bar.getChildAt(index).performClick();
        idle();
        return ((FilterBar.FilterBarItem) bar.getChildAt(index)).getContent();
    }

    @Test
    public void storeStreetFiltersByCategoryRanksBySalesAndFiltersByCoupons() {
        // Started without a query, the street lists all four stores.
        StoreStreetActivity.start(RuntimeEnvironment.getApplication());
        StoreStreetActivity street = AppRun.follow(StoreStreetActivity.class);
        View list = street.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> BrowseTest.titles(list).size() == 4);

        // category: a top category on the left, one of its sub-categories on the right
        View sorts = openFilter(street, 0);
        // The top category is tapped before its sub-category, and the sub-category leaves one
        // store.
        BrowseTest.tap(sorts, "生鲜水果");
        BrowseTest.tap(sorts, "新鲜水果");
        AppRun.waitUntil(() -> BrowseTest.titles(list).equals(List.of("惠民便利店")));
        // the tab shows the category chosen
        assertTrue(BrowseTest.withText(street.findViewById(R.id.module_filter_sort), "新鲜水果") != null);
        // all categories again, then the best-selling first
        BrowseTest.tap(openFilter(street, 0), "全部");
        AppRun.waitUntil(() -> BrowseTest.titles(list).size() == 4);
        BrowseTest.tap(openFilter(street, 1), "销量最高");
        // The sales ranking keeps all four stores, so equality on the whole list checks their
        // order.
        AppRun.waitUntil(() -> BrowseTest.titles(list).equals(List.of("惠民便利店", "优选生鲜超市", "全球购旗舰店", "极光数码生活馆")));

        // stores with coupons to claim
        View select = openFilter(street, 2);
        BrowseTest.tap(select, "可领优惠券");
        // The ticked option takes effect through finish_btn, and the list then drops to the two
        // stores with coupons.
        select.findViewById(R.id.finish_btn).performClick();
        AppRun.waitUntil(() -> BrowseTest.titles(list).equals(List.of("优选生鲜超市", "极光数码生活馆")));
        // cleared: all again
        select = openFilter(street, 2);
        // Clearing needs clear_btn, an idle, then finish_btn; the list returning to four stores
        // shows that the coupon filter was dropped.
        select.findViewById(R.id.clear_btn).performClick();
        idle();
        select.findViewById(R.id.finish_btn).performClick();
        AppRun.waitUntil(() -> BrowseTest.titles(list).size() == 4);

        // the street's own search hands the name back; no store has it
        street.findViewById(R.id.ivSearch).performClick();
        idle();
        PerformSearchActivity search = AppRun.follow(PerformSearchActivity.class);
        MSearchView searchView = search.findViewById(R.id.search_view);
        searchView.getmInput().getEditText().setText("没有这家店");
        searchView.getmInput().getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Robolectric does not pass a result between activities by itself, so the search screen's
        // result code and intent are handed to the street as onActivityResult would get them.
        shadowOf(street).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The condition checks the empty view for null before calling isShown, since the list may
        // have no empty view until the empty answer arrives.
        AppRun.waitUntil(() -> ((EndlessRecyclerView) list).getEmptyView() != null && ((EndlessRecyclerView) list).getEmptyView().isShown());
        assertTrue(AppRun.texts(((EndlessRecyclerView) list).getEmptyView()).contains("暂无店铺"));
        assertTrue(BrowseTest.withText(street.findViewById(R.id.toolbar), "没有这家店") != null);
    }
}
