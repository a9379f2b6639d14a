/*
 * Checks the 我的评价 screen for a user with one review and for a user with none. The reviews helper
 * opens the screen from the mine tab's tools grid, switches its ViewPager to a tab and waits for a
 * given text to be shown; it is public so other classes can reuse it. total reads the label that
 * shows the review count. For 13800000001 both pages show the same review and a count of 1, while
 * 13800000002 sees the empty text and 0.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.user.activity.UserCommentActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26: the reviews I wrote, all and with pictures, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyReviewsTest {

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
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

    /**
     * Closes screens and resets the login holder, the static flag and the logged-in state, so each
     * test logs in afresh.
     */
    @After
    public void dropPendingAction() {
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        LoginActivity.LOGIN_STARTED = false;
        AppManager.setIsLogin(false);
    }

    /** Opens 我的评价 from the mine tab's tools grid, on the tab at position, once the tab shows the text. */
    public static UserCommentActivity reviews(MainActivity main, int tab, String shown) {
        ((RecyclerView) main.findViewById(R.id.tools_recycler_view)).getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserCommentActivity reviews = AppRun.follow(UserCommentActivity.class);
        ((ViewPager) reviews.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // withText matches only shown views, so the text must be on the page that is now current.
        AppRun.waitUntil(() -> AddressTest.withText(reviews.getWindow().getDecorView(), shown) != null);
        return reviews;
    }

    private static String total(UserCommentActivity reviews) {
        // Reads the count label by its id, tvCommentHistroyNum, as spelled in the layout.
        return ((TextView) reviews.findViewById(R.id.tvCommentHistroyNum)).getText().toString();
    }

    @Test
    public void seeMyReviewsAllAndWithPictures() {
        MainActivity main = UserCentreTest.mineOf("13800000001");
        UserCommentActivity reviews = reviews(main, 0, "核桃很香，壳薄好剥");
        assertEquals("您当前的累计评价数量1条", total(reviews));
        // A second, freshly opened screen on page 1 shows the same review and the same total.
        reviews = reviews(main, 1, "核桃很香，壳薄好剥");
        assertEquals("您当前的累计评价数量1条", total(reviews));
    }

    @Test
    public void aUserWhoWroteNoneSeesNone() {
        UserCommentActivity reviews = reviews(UserCentreTest.mineOf("13800000002"), 0, "暂无评价");
        // With no reviews, the page shows 暂无评价 and the label gives 0.
        assertEquals("您当前的累计评价数量0条", total(reviews));
    }
}
