/*
 * Drives the app through Robolectric against a local MallServer that all tests in the class share.
 * Each test launches SplashActivity as the launcher or a link would, then uses AppRun to follow
 * the started intents to MainActivity and beyond. Tests wait on the main looper until the server's
 * answers show on screen. After each test, AppRun.closeScreens takes down the windows and clears
 * RxBus so the next test starts clean. The tests cover the five tabs and the home data, the advert
 * and the activity pop-up over two starts, and a link that ends in a web page.
 */
package com.prideto.mall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.activity.SplashActivity;
import com.prideto.mall.android.function.main.fragment.HomeFragment;
import com.prideto.mall.android.manager.urlcontrol.WebViewActivity;
import com.prideto.mall.android.widget.webview.ProgressWebView;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

/** The program's start: launcher, SplashActivity, MainActivity's five tabs, the home tab's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Started once for the class; its per-path answer counts let tests compare call totals before
     * and after a launch.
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
     * Returns the first HomeFragment among MainActivity's fragments; Start also uses it to reach
     * the home tab.
     */
    static HomeFragment homeOf(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    @Test
    public void launcherOpensMainActivityWithTheServersHomePage() {
        MainActivity main = AppRun.launch(null);
        // bottom_item_container holds one view per tab, and the pager starts on the first tab.
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildCount());
        assertEquals(0, main.viewPager.getCurrentItem());
        // the news marquee comes from the server's home data
        AppRun.waitUntil(() -> AppRun.texts(homeOf(main).getView()).contains("新用户注册即送10元红包"));
    }

    @Test
    public void launchAdvertShowsOnTheNextStartAndTheActivityPopupOnlyOnce() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Counted before launching because the shared server keeps totals from earlier tests.
        int popupCalls = server.answered("/v4/activityPopups");
        // first start: MainActivity fetches the advert and downloads its picture, and pops up the activity
        AppRun.launch(null);
        File picture = SClient.getService(SystemService.class).loadAdvertiseInfoFromLocal().getPictureFile();
        // The advert picture is downloaded after the launch, so the test waits until the cached
        // file has content.
        AppRun.waitUntil(() -> picture.length() > 0);
        // Waits until the pop-up's cancel button is actually shown, not only until a pop-up
        // exists.
        AppRun.waitUntil(() -> app.getLatestPopupWindow() != null
                && app.getLatestPopupWindow().getContentView().findViewById(R.id.cancel).isShown());
        PopupWindow popup = app.getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(popup.isShowing());

        // second start, storage readable: the cached advert with its skip button, and MainActivity only after a skip
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = AppRun.splash(null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.image_view).getVisibility());
        View skip = splash.findViewById(R.id.skip_btn);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Null here means SplashActivity has not moved on by itself while the advert shows.
        assertNull(AppRun.nextStarted());
        skip.performClick();
        shadowOf(getMainLooper()).idle();
        AppRun.follow(MainActivity.class);

        // the pop-up's answer comes again, but no new pop-up shows
        AppRun.waitUntil(() -> server.answered("/v4/activityPopups") == popupCalls + 2);
        // Gives a late pop-up 500 ms to appear before the check that none did.
        long settled = System.currentTimeMillis() + 500;
        AppRun.waitUntil(() -> System.currentTimeMillis() > settled);
        // Getting the same PopupWindow as after the first launch means no new pop-up showed.
        assertSame(popup, app.getLatestPopupWindow());
        assertFalse(popup.isShowing());
    }

    @Test
    public void linkOpensItsScreenThroughSplashAndMainActivity() {
        // The url parameter is percent-encoded; an act=web link leads through MainActivity to a
        // WebViewActivity.
        AppRun.launch(Uri.parse("sfjmall://?act=web&url=https%3A%2F%2Fmall.example%2Fnews%2F1"));
        WebViewActivity web = AppRun.follow(WebViewActivity.class);
        ProgressWebView page = web.findViewById(R.id.progress_webview_layout);
        // Checks that the decoded address, not the encoded one, reached the WebView.
        assertEquals("https://mall.example/news/1", shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
