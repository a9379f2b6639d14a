/*
 * Checks two parts of the home feed that only show after scrolling: the guess-you-like foot, which
 * depends on a product having been viewed first, and the hour, minute and second count-down of the
 * limited-time column. It reuses BrowseTest's tab, withText and titles helpers, shares one
 * MallServer across the class and closes screens after each test.
 */
package com.prideto.mall.browse;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.fragment.HomeFragment;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home page: J2's guess-you-like list at its foot and J7's count-down of the limited-time column. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    @Test
    public void homeFootShowsGuessYouLikeOnceAProductWasViewed() {
        // the list goes by the products browsed last
        AppRun.launch(Uri.parse("sfjmall://?act=product&id=1002"));
        ProductDetailActivity detail = AppRun.follow(ProductDetailActivity.class);
        // The bottom bar showing marks the product as loaded, and so as viewed, before going home.
        AppRun.waitUntil(() -> detail.bottomOperatorLayout.getVisibility() == View.VISIBLE);
        MainActivity main = AppRun.launch(null);
        View home = BrowseTest.tab(main, 0, HomeFragment.class);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // More than one item means the columns have loaded past the first entry.
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // the foot comes after the columns: the list goes on to its end until it shows
        AppRun.waitUntil(() -> {
            // Scrolling inside the poll keeps chasing the last position as the item count grows.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppRun.texts(home).contains("•  猜你喜欢  •");
        });
        // the viewed product, then the others of its category, then the rest
        View products = ((View) home.findViewById(R.id.tvRecommend).getParent()).findViewById(R.id.recycler);
        AppRun.waitUntil(() -> BrowseTest.titles(products).size() > 2);
        // Only the first three names are compared, in order.
        assertEquals(List.of("原味腰果", "手剥山核桃", "黄油曲奇饼干"), BrowseTest.titles(products).subList(0, 3));
    }

    @Test
    public void limitedTimeColumnCountsDown() {
        MainActivity main = AppRun.launch(null);
        View home = BrowseTest.tab(main, 0, HomeFragment.class);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(1);
        AppRun.waitUntil(() -> BrowseTest.withText(home, "限时特卖") != null);
        // 7200 seconds left: under two hours once the first second has ticked
        TextView hour = home.findViewById(R.id.timer_hour);
        TextView minute = home.findViewById(R.id.timer_minite);
        TextView second = home.findViewById(R.id.timer_second);
        // Starting from 7200 seconds, the hour reads "01" once a tick has passed.
        AppRun.waitUntil(() -> "01".equals(hour.getText().toString()));
        // Minutes and seconds in seconds, for example 59 and 58 give 3598.
        int left = Integer.parseInt(minute.getText().toString()) * 60 + Integer.parseInt(second.getText().toString());
        // A strictly lower total shows the timer is still ticking.
        AppRun.waitUntil(() -> Integer.parseInt(minute.getText().toString()) * 60 + Integer.parseInt(second.getText().toString()) < left);
        // Still within the same hour after the tick.
        assertEquals("01", hour.getText().toString());
    }
}
