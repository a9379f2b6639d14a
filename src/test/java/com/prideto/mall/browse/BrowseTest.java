package com.prideto.mall.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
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
import com.prideto.mall.server.MallServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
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
        AppRun.waitUntil(() -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the tab of MainActivity; the view of its fragment. */
    static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void categoryTabLeadsToTheCategorysProducts() {
        MainActivity main = AppRun.launch(null);
        View root = tab(main, 1, KtSortFragment.class);
        // the first top category is checked and its sub-categories show on the right
        AppRun.waitUntil(() -> withText(root, "坚果炒货") != null);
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
        tab(main, 0, HomeFragment.class).findViewById(R.id.take_scana).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PerformSearchActivity search = AppRun.follow(PerformSearchActivity.class);
        View root = search.getWindow().getDecorView();
        ((MSearchView) search.findViewById(R.id.search_view)).getmInput().getEditText().setText("果");
        AppRun.waitUntil(() -> withText(root, "澳洲进口坚果礼盒") != null);
        tap(root, "原味腰果");
        SearchResultActivity result = AppRun.follow(SearchResultActivity.class);
        View list = result.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> AppRun.texts(list).contains("原味腰果"));
        assertEquals(List.of("原味腰果"), titles(list));

        // the keyword is in the history the next search page shows, until cleared
        result.findViewById(R.id.searching_search_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PerformSearchActivity again = AppRun.follow(PerformSearchActivity.class);
        View history = again.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> AppRun.texts(history).contains("原味腰果"));
        again.findViewById(R.id.clear_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(history).isEmpty());
        assertTrue(SClient.getService(UserService.class).querySearchHistory().toBlocking().first().isEmpty());
    }

    /** The product names a result list shows. */
    static List<String> titles(View list) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView name = recycler.getChildAt(i).findViewById(R.id.title_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
