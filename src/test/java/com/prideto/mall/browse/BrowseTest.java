/*
 * Exercises browsing and search end to end under Robolectric, reaching the category, search, home
 * feed, topic list and flash sale screens from a MainActivity launch or a deep link. One
 * MallServer serves the whole class. The static helpers are shared with HomeTest: withText finds a
 * shown view by its text, tap waits for it and clicks it, tab switches the bottom bar, titles
 * reads product names, and searchFor opens a loaded result page. Answers come asynchronously, so
 * tests poll AppRun.waitUntil on view state or on server.answered, a per-path answer count
 * compared before and after an action.
 */
package com.prideto.mall.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.main.fragment.HomeFragment;
import com.prideto.mall.android.function.product.fragment.KtSortFragment;
import com.prideto.mall.android.function.search.activity.PerformSearchActivity;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.function.search.widget.MSearchView;
import com.prideto.mall.android.function.search.widget.ModuleSearchFilter;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.ptr.SfjPtr;
import com.prideto.mall.android.function.product.activity.FlashTimeProsActivity;
import com.prideto.mall.android.function.product.activity.ProsListActivity;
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

/** Browse and search: categories, search, home feed and the topic lists, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The shown view under root whose text is text, or null. */
    public static View withText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there and an
        // INVISIBLE or GONE parent is never searched into.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the text's characters, so styled text with the same characters
        // matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child index order; the first match wins, so duplicate texts resolve
            // to the earliest one in the tree.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text (or its nearest clickable parent), once it shows. */
    static void tap(View root, String text) {
        // The view may only show after a later answer; it is looked up again afterwards because
        // the lambda's result is not kept.
        AppRun.waitUntil(() -> withText(root, text) != null);
        View view = withText(root, text);
        // Climbs to the nearest clickable ancestor, for example from a plain title TextView to its
        // clickable row; it stops at the topmost View if nothing above is clickable and clicks
        // that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted, such as starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the tab of MainActivity; the view of its fragment. */
    static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment of the given type in the activity's manager wins; the AssertionError
        // fires if none has been added by now.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    @Test
    public void categoryTabLeadsToTheCategorysProducts() {
        MainActivity main = AppRun.launch(null);
        // Index 1 is the category tab.
        View root = tab(main, 1, KtSortFragment.class);
        // the first top category is checked and its sub-categories show on the right
        AppRun.waitUntil(() -> withText(root, "坚果炒货") != null);
        // a top category with nothing under it: the right side empties
        tap(root, "图书音像");
        // Waits for the earlier sub-category to disappear, proving the right side emptied.
        AppRun.waitUntil(() -> withText(root, "坚果炒货") == null);
        tap(root, "生鲜水果");
        tap(root, "苹果");
        SearchResultActivity result = AppRun.follow(SearchResultActivity.class);
        View list = result.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> !titles(list).isEmpty());
        assertEquals(List.of("红富士苹果 5斤装"), titles(list));
    }

    @Test
    public void searchSuggestsFindsAndKeepsHistoryUntilCleared() {
        MainActivity main = AppRun.launch(null);
        // take_scana opens the search page from the home tab.
        tab(main, 0, HomeFragment.class).findViewById(R.id.take_scana).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PerformSearchActivity search = AppRun.follow(PerformSearchActivity.class);
        View root = search.getWindow().getDecorView();
        ((MSearchView) search.findViewById(R.id.search_view)).getmInput().getEditText().setText("果");
        AppRun.waitUntil(() -> withText(root, "澳洲进口坚果礼盒") != null);
        // the home search finds cross-border goods too
        tap(root, "澳洲进口坚果礼盒");
        SearchResultActivity result = AppRun.follow(SearchResultActivity.class);
        View list = result.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> AppRun.texts(list).contains("澳洲进口坚果礼盒"));
        assertEquals(List.of("澳洲进口坚果礼盒"), titles(list));

        // the keyword is in the history the next search page shows, until cleared
        result.findViewById(R.id.searching_search_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PerformSearchActivity again = AppRun.follow(PerformSearchActivity.class);
        View history = again.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> AppRun.texts(history).contains("澳洲进口坚果礼盒"));
        again.findViewById(R.id.clear_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(history).isEmpty());
        // The history is cleared on the server too; the blocking first() waits for the service's
        // answer.
        assertTrue(SClient.getService(UserService.class).querySearchHistory().toBlocking().first().isEmpty());
    }

    /** A finger pulling the view down from its top. */
    public static void pullDown(View view) {
        // All events share downTime t and are 50 ms apart at x 100, with y going 10, 100, 700,
        // 700: a 690 px pull held at the bottom, then lifted.
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 100, 700, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeFeedShowsItsPartsRefreshesOnPullAndOpensAColumnsMore() {
        MainActivity main = AppRun.launch(null);
        View home = tab(main, 0, HomeFragment.class);
        // news marquee, the function grid, the first column with its "more", guess-you-like behind
        AppRun.waitUntil(() -> AppRun.texts(home).containsAll(List.of("新用户注册即送10元红包", "限时抢购", "跨境购")));
        ((RecyclerView) home.findViewById(R.id.recycler_view)).scrollToPosition(1);
        AppRun.waitUntil(() -> AppRun.texts(home).containsAll(List.of("限时特卖", "更多")));
        ((RecyclerView) home.findViewById(R.id.recycler_view)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Counted before the pull, so the wait below needs exactly one new home request.
        int homeCalls = server.answered("/v4/getHomePageList");
        pullDown(home.findViewById(R.id.sfj_ptr));
        AppRun.waitUntil(() -> server.answered("/v4/getHomePageList") == homeCalls + 1);
        // Waits for the refresh to end so the scrolling below does not happen mid-refresh.
        AppRun.waitUntil(() -> !((SfjPtr) home.findViewById(R.id.sfj_ptr)).isRefreshing());

        // J6: the column's "more" opens its topic list
        ((RecyclerView) home.findViewById(R.id.recycler_view)).scrollToPosition(1);
        AppRun.waitUntil(() -> withText(home, "限时特卖") != null);
        View column = withText(home, "限时特卖");
        // Climbs to the row directly under the RecyclerView, so more_tv is found inside this
        // column and not in another.
        while (!(column.getParent() instanceof RecyclerView)) {
            column = (View) column.getParent();
        }
        column.findViewById(R.id.more_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProsListActivity topic = AppRun.follow(ProsListActivity.class);
        assertTrue(AppRun.texts(topic.getWindow().getDecorView()).contains("限时特卖"));
        View list = topic.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> titles(list).size() == 4);
        assertEquals(List.of("手剥山核桃", "黄油曲奇饼干", "红富士苹果 5斤装", "极光智能手机 X1"), titles(list));

        // a topic that no home column names has its own products too
        AppRun.launch(Uri.parse("sfjmall://?act=productList&type=luxury&title=高端生活"));
        ProsListActivity luxury = AppRun.follow(ProsListActivity.class);
        View luxuries = luxury.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> !titles(luxuries).isEmpty());
        assertEquals(List.of("极光智能手机 X1", "明前龙井茶", "澳洲进口坚果礼盒"), titles(luxuries));
    }

    /** The result page of a search for content, with its list loaded. */
    static SearchResultActivity searchFor(String content) {
        // Counted before the search starts, so an answer to an earlier search does not satisfy the
        // wait.
        int asked = server.answered("/v4/product/getProductsWithTypeList");
        SearchResultActivity.startSearch(RuntimeEnvironment.getApplication(), content, null, null, null, null);
        SearchResultActivity result = AppRun.follow(SearchResultActivity.class);
        View list = result.findViewById(R.id.recycler_view);
        // the list shows its empty view until the answer came
        AppRun.waitUntil(() -> server.answered("/v4/product/getProductsWithTypeList") > asked);
        // Loaded means either rows are shown or the empty view is shown; && binds tighter than ||,
        // so the empty-view checks form one operand.
        AppRun.waitUntil(() -> titles(list).size() > 0
                || ((EndlessRecyclerView) list).getEmptyView() != null && ((EndlessRecyclerView) list).getEmptyView().isShown());
        return result;
    }

    @Test
    public void searchSortsByPriceAndFiltersByThePriceRangeChosenInTheDrawer() {
        SearchResultActivity result = searchFor("果");
        View list = result.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> titles(list).size() == 3);
        assertEquals(List.of("原味腰果", "红富士苹果 5斤装", "澳洲进口坚果礼盒"), titles(list));

        // price tab: rising, then falling
        TabLayout tabs = ((ModuleSearchFilter) result.findViewById(R.id.module_filter)).getTabLayout();
        // Tab 3 sorts by price; the first select sorts rising and a second select of the same tab
        // flips it to falling, as the expected orders show.
        tabs.getTabAt(3).select();
        AppRun.waitUntil(() -> titles(list).equals(List.of("红富士苹果 5斤装", "原味腰果", "澳洲进口坚果礼盒")));
        tabs.getTabAt(3).select();
        AppRun.waitUntil(() -> titles(list).equals(List.of("澳洲进口坚果礼盒", "原味腰果", "红富士苹果 5斤装")));

        // the drawer offers the ranges holding results; a range chosen and confirmed filters the list
        result.findViewById(R.id.search_result_toolbar_action_item).performClick();
        // the drawer slides in as it is drawn, which Robolectric does not do: put it in place
        ((DrawerLayout) result.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        shadowOf(Looper.getMainLooper()).idle();
        View drawer = result.findViewById(R.id.search_right_drawer);
        tap(drawer, "价格区间");
        AppRun.waitUntil(() -> withText(drawer, "0-50") != null);
        // Only ranges that hold results are offered, so a range with none is absent.
        assertTrue(withText(drawer, "200-2000") == null);
        tap(drawer, "50-200");
        // The chosen range only applies once btnSave confirms it.
        drawer.findViewById(R.id.btnSave).performClick();
        AppRun.waitUntil(() -> titles(list).equals(List.of("澳洲进口坚果礼盒")));
        // cleared, all come back
        drawer.findViewById(R.id.btnClear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drawer.findViewById(R.id.btnSave).performClick();
        AppRun.waitUntil(() -> titles(list).size() == 3);

        // nothing found: the empty view
        SearchResultActivity none = searchFor("没有这种东西");
        // The empty view of the list carries the no-results text.
        assertEquals("没有搜索结果", ((TextView) ((EndlessRecyclerView) none.findViewById(R.id.recycler_view)).getEmptyView()).getText().toString());
    }

    /** The product names a result list shows. */
    static List<String> titles(View list) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = (RecyclerView) list;
        // Only rows currently laid out are read, so off-screen rows are missed; children without
        // title_tv are skipped.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView name = recycler.getChildAt(i).findViewById(R.id.title_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void flashSaleLinkShowsTheSlotsAndEachSlotsProducts() {
        AppRun.launch(Uri.parse("sfjmall://?act=flashSale"));
        FlashTimeProsActivity flash = AppRun.follow(FlashTimeProsActivity.class);
        View root = flash.getWindow().getDecorView();
        // Each slot shows its time with a status; the first slot's products load with it.
        AppRun.waitUntil(() -> AppRun.texts(root).containsAll(List.of("10:00", "已开抢", "20:00", "即将开始")));
        AppRun.waitUntil(() -> AppRun.texts(root).containsAll(List.of("手剥山核桃", "红富士苹果 5斤装")));
        // Choosing the later slot swaps in that slot's products.
        tap(root, "20:00");
        AppRun.waitUntil(() -> AppRun.texts(root).contains("极光智能手机 X1"));
    }
}
