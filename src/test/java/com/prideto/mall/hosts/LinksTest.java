/*
 * Runs the app under Robolectric against a local mall server that is started once for the class,
 * and checks three things: each sfjmall deep link opens its screen, asking for a login first where
 * it must; the mine tab's web entries load the expected addresses; and a login reports the push
 * device token. Tests start screens through AppRun and then call idle() so that work posted to the
 * main looper runs before anything is asserted. They read the intents that were started through
 * AppRun.nextStarted. logIn fills in the login form that the previous step opened and waits until
 * that screen finishes. The @After step closes every screen, clears any pending login callback and
 * sets the login flag to false, so each test begins logged out whatever order the tests run in.
 */
package com.prideto.mall.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.countryStation.NationPavilionMainActivity;
import com.prideto.mall.android.function.crossBorder.CrossBorderActivity;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.login.RegisterActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.activity.RechargeCenterActivity;
import com.prideto.mall.android.function.order.activity.AfterServiceDetailActivity;
import com.prideto.mall.android.function.order.activity.OrderDetailActivity;
import com.prideto.mall.android.function.pay.OfflinePayActivity;
import com.prideto.mall.android.function.pay.ScanPayActivity;
import com.prideto.mall.android.function.product.activity.BrandStreetActivity;
import com.prideto.mall.android.function.product.activity.FlashTimeProsActivity;
import com.prideto.mall.android.function.product.activity.GiftPackProsActivity;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.product.activity.ProsListActivity;
import com.prideto.mall.android.function.search.activity.SearchResultActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.function.user.activity.MessageCenterActivity;
import com.prideto.mall.android.function.user.activity.ShopcartActivity;
import com.prideto.mall.android.manager.application.AppManager;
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

/** J58 every act= link, J57 the in-app web pages, J66 the device token. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * One server instance serves every test in the class, so its state and call counters carry
     * over from test to test. For that reason counts are compared with a value read earlier in the
     * same test.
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

    @After
    public void logOut() {
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        // Resets the login flag so that the next test meets the login screen again for links that
        // need one.
        AppManager.setIsLogin(false);
    }

    static void idle() {
        // Robolectric holds tasks posted to the main looper until it is idled. Running them here
        // lets click handlers and delivered callbacks finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void logIn(String mobile) {
        // Takes the LoginActivity that the step before started. Every test user here logs in with
        // the same password.
        LoginActivity login = AppRun.follow(LoginActivity.class);
        login.usernameInput.getEditText().setText(mobile);
        login.passwordInput.getEditText().setText("123456");
        login.findViewById(R.id.login_button).performClick();
        idle();
        // Returns only after the login screen finishes, which happens once the server accepts the
        // credentials.
        AppRun.waitUntil(login::isFinishing);
    }

    /**
     * The link's query, the screen it opens, and whether it asks for a login first: 1 the screen opens after
     * the login, 2 the link has to be opened again after it (the chat only checks, LoginActivity.checkLogin).
     */
    private static final Object[][] LINKS = {
            {"act=order&id=900001", OrderDetailActivity.class, 0},
            {"act=category&categoryID=111", SearchResultActivity.class, 0},
            {"act=msg", MessageCenterActivity.class, 0},
            {"act=web&url=https%3A%2F%2Fmall.example%2Fnews%2F2", WebViewActivity.class, 0},
            {"act=product&id=1001&pt=1", ProductDetailActivity.class, 0},
            {"act=shop&id=201", StoreWithProsActivity.class, 0},
            {"act=login&url=https%3A%2F%2Fmall.example%2Fmobile%2Findex.php%3Fr%3Duser%2Flogin", WebViewActivity.class, 0},
            {"act=afterservice&id=700001&status=1", AfterServiceDetailActivity.class, 0},
            {"act=meiqiaMsg&serviceKey=mq-mall-0", MQConversationActivity.class, 2},
            {"act=shopcart&terminal_userid=T01", ShopcartActivity.class, 0},
            {"act=flashSale", FlashTimeProsActivity.class, 0},
            {"act=sfPay", OfflinePayActivity.class, 1},
            {"act=countryShop", NationPavilionMainActivity.class, 0},
            {"act=crossBorder", CrossBorderActivity.class, 0},
            {"act=scanShopPay&shopID=201", ScanPayActivity.class, 1},
            {"act=index", MainActivity.class, 0},
            {"act=mine", MainActivity.class, 0},
            {"act=package", GiftPackProsActivity.class, 0},
            {"act=brandsStreet", BrandStreetActivity.class, 0},
            {"act=scanRegister&shopID=201", RegisterActivity.class, 0},
            {"act=productList&type=1&title=%E4%BB%A3%E8%A8%80", ProsListActivity.class, 0},
            {"act=recharge", RechargeCenterActivity.class, 1},
    };

    @Test
    public void everyActLinkOpensItsScreenAfterALoginWhereItNeedsOne() {
        for (Object[] link : LINKS) {
            AppRun.launch(Uri.parse("sfjmall://?" + link[0]));
            idle();
            // Rows marked 1 or 2 first stop at the login screen, so the first test user logs in
            // there.
            if ((Integer) link[2] > 0) {
                logIn("13800000001");
            }
            // Mode 2 is used only by the chat row. The login alone starts nothing, so the next
            // started intent must be null, and the same link is launched again now that the user
            // is logged in.
            if ((Integer) link[2] == 2) {
                assertNull(AppRun.nextStarted());
                AppRun.launch(Uri.parse("sfjmall://?" + link[0]));
                idle();
            }
            Intent next = AppRun.nextStarted();
            // The query string is the assertion message, so a failure names its link. When no
            // screen started, null is compared with the expected class name and the assertion
            // fails.
            assertEquals(link[0].toString(), ((Class<?>) link[1]).getName(), next == null ? null : next.getComponent().getClassName());
            // Logs out between rows so that the next row marked 1 or 2 meets the login screen
            // again.
            AppManager.setIsLogin(false);
        }
        // act=share only tells a shown payment result to share; act=join asks to dial (ChatShareTest)
        AppRun.launch(Uri.parse("sfjmall://?act=share"));
        idle();
        // act=share with no payment result on screen starts no activity.
        assertNull(AppRun.nextStarted());
    }

    /** The mine tab of a freshly launched app. */
    static MainActivity mineTab() {
        // A null link launches the app normally, on its main screen.
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        // The fifth bottom item (index 4) is the mine tab, and idle() lets the tab switch finish.
        idle();
        return main;
    }

    /** The address that the next web screen loads. */
    static String nextPage() {
        WebViewActivity web = AppRun.follow(WebViewActivity.class);
        ProgressWebView page = web.findViewById(R.id.progress_webview_layout);
        // Robolectric's WebView shadow records the last URL the page was asked to load, so the
        // address can be checked without any network load.
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }

    /**
     * Taps the tool at this adapter position. findViewHolderForAdapterPosition returns null for a
     * row that is not laid out, so the position must be on screen.
     */
    static void tool(MainActivity main, int position) {
        RecyclerView tools = main.findViewById(R.id.tools_recycler_view);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static String string(int id) {
        // Expected addresses come from the same string resources the app uses, so the test follows
        // any change to them.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void mineTabWebEntriesOpenTheirPagesAndALinkInAPageOpensTheApp() {
        MainActivity main = mineTab();
        main.findViewById(R.id.integral_layout).performClick();
        idle();
        // The integral entry needs a login, and the integral page opens only after it.
        logIn("13800000005");
        assertEquals(string(R.string.url_integral_mall), nextPage());
        tool(main, 8);
        assertEquals(string(R.string.normal_question_url), nextPage());
        tool(main, 4);
        assertEquals(string(R.string.url_mine_try_out), nextPage());
        tool(main, 1);
        // The share-QR address is a format string filled in with 10005, the user id that this test
        // expects for the user who logged in with 13800000005.
        assertEquals(String.format(string(R.string.url_usr_share_qrcode_placeholder), "10005"), nextPage());
        main.findViewById(R.id.coupon_layout).performClick();
        idle();
        String coupons = nextPage();
        // Only the prefix is checked, because the coupon address carries more query parameters
        // after user_id.
        assertTrue(coupons, coupons.startsWith("https://mall.example/mobile/index.php?r=user/account/bonus&user_id=10005&"));

        AppRun.launch(Uri.parse("sfjmall://?act=web&url=https%3A%2F%2Fmall.example%2Fnews%2F3"));
        WebViewActivity web = AppRun.follow(WebViewActivity.class);
        WebView page = ((ProgressWebView) web.findViewById(R.id.progress_webview_layout)).getWebView();
        // A true result means the page's WebViewClient handled the sfjmall link itself instead of
        // loading it, and it started the product screen for id 1003.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "sfjmall://?act=product&id=1003"));
        idle();
        assertEquals(ProductDetailActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // An ordinary https address returns false, which leaves the WebView to load it as a normal
        // page.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://mall.example/news/4"));

        // a link that needs login opens the login screen; backing out of it leaves the page open
        AppManager.setIsLogin(false);
        // Logged out, the sfPay link (mode 1 in LINKS) starts the login screen from inside the
        // page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "sfjmall://?act=sfPay"));
        idle();
        Intent login = AppRun.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Sends RESULT_CANCELED for the login request, as if the user backed out. The web screen
        // must stay open rather than finish.
        shadowOf(web).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertFalse(web.isFinishing());
    }

    @Test
    public void aLoginBindsTheDeviceTokenThatThePushServiceHandedOver() {
        // the start registers the device with the push service, which hands it a token
        MainActivity main = mineTab();
        // The token must already be set at this point, from the startup alone and before any
        // login.
        String token = AppManager.getUmengDeviceToken();
        assertFalse(token == null || token.isEmpty());
        // The count is read before the login, so the final check counts only the call that this
        // login makes.
        int sent = server.answered("/v4/user/sendDeviceToken");
        main.findViewById(R.id.username_tv).performClick();
        idle();
        logIn("13800000002");
        // Waits until the server has stored the same token on that user's record.
        AppRun.waitUntil(() -> token.equals(server.userField("13800000002", "deviceToken")));
        // Exactly one more sendDeviceToken call arrives, so the login reports the token once.
        assertEquals(sent + 1, server.answered("/v4/user/sendDeviceToken"));
    }
}
