/*
 * Drives the mine tab of MainActivity under Robolectric against a local MallServer. Each test logs
 * in as one seeded mobile number and checks what that account sees: the name, the fund and
 * business lists, the order badges and which entries are visible. mineOf is the shared path:
 * splash, MainActivity, the fifth bottom item, the name, LoginActivity, then the wait for the name
 * to change. One server serves the whole class, and after each test the screens close, the pending
 * login action is cleared and the logged-in flag is reset, so no test depends on the order tests
 * run in.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.order.CheckoutTest;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** J37: the user centre (mine tab) as each seeded account role sees it after logging in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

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
    public void dropPendingAction() {
        AppRun.closeScreens();
        // A login action left pending by one test would otherwise still be held when the next test
        // logs in.
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false); // the next test starts logged out, as a fresh install does
    }

    /** Launches the app, logs the user in from the mine tab and comes back to the tab. */
    public static MainActivity mineOf(String mobile) {
        // The splash runs first, and the MainActivity below is built from the intent it started,
        // so the test goes through the app's own start path.
        AppRun.splash(null);
        // setup() takes the activity through create, start and resume; the controller is kept so
        // the activity can be paused and resumed after login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted()).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        // Runs the work posted by the tab switch so the fragment's views exist before the next
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        // While logged out, tapping the name area leads to LoginActivity, which the next line
        // follows.
        main.findViewById(R.id.username_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = AppRun.follow(LoginActivity.class);
        login.usernameInput.getEditText().setText(mobile);
        // All the seeded accounts used in this class share this password.
        login.passwordInput.getEditText().setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishing is the sign that the login answer came back.
        AppRun.waitUntil(login::isFinishing);

        // Pausing and resuming stands in for coming back to the tab, so the tab loads again now
        // that the user is logged in.
        controller.pause().resume();
        TextView name = main.findViewById(R.id.username_tv);
        // The wait ends once the name no longer shows the logged-out prompt, that is, once the
        // user's data has arrived.
        AppRun.waitUntil(() -> !name.getText().toString().equals(main.getString(R.string.click_to_login)));
        return main;
    }

    private static List<String> texts(MainActivity main, int id) {
        // The expected lists alternate a value and its label, for example "5000" followed by
        // "信用额度".
        return AppRun.texts(main.findViewById(id));
    }

    /** The count that the badge of the order button (a CountTextView) draws; "" when it draws none. */
    private static String badge(MainActivity main, int id) {
        View button = main.findViewById(id);
        // When mTipOn is false, "" is returned whatever count holds; otherwise the count field's
        // value is returned, for example "2" for the two seeded orders waiting to ship.
        return ReflectionHelpers.<Boolean>getField(button, "mTipOn") ? ReflectionHelpers.getField(button, "count") : "";
    }

    @Test
    public void plainUserSeesNameBalanceAndTwoFunds() {
        // The plain user: two fund entries, and neither the business block nor the make-order
        // entry.
        MainActivity main = mineOf("13800000001");
        assertEquals("小明", ((TextView) main.findViewById(R.id.username_tv)).getText().toString());
        assertEquals(Arrays.asList("5000", "信用额度", "3200", "可支配额度"), texts(main, R.id.recyclerViewFund));
        assertEquals(View.GONE, main.findViewById(R.id.layBusinessManager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mMakeOrderTv).getVisibility());
        // the order and after-sales badges, the company card and the message dot follow the seeded orders, cases, card and unread message
        assertEquals(Arrays.asList("1", "2", "1", "1", "1"), Arrays.asList(badge(main, R.id.order_wait_pay_layout),
                badge(main, R.id.order_wait_ship_layout), badge(main, R.id.order_wait_accept_layout), badge(main, R.id.order_wait_comment_layout),
                badge(main, R.id.order_wait_service_layout)));
        // The card text joins the count with its unit.
        assertEquals("1 (张)", ((TextView) main.findViewById(R.id.company_card_tv)).getText().toString());
        // The dot is the second child of the icon's parent; isShown also requires every ancestor
        // to be visible.
        assertTrue(((ViewGroup) main.findViewById(R.id.message_center_imgv).getParent()).getChildAt(1).isShown());

        // an order placed at checkout waits to be paid
        CheckoutTest.toPay("1002", "13800000001", "666666");
        // A fresh launch, so the tab reloads its counts after the new order.
        MainActivity again = AppRun.launch(null);
        ((ViewGroup) again.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        // The pay badge goes from the seeded 1 to 2; the test polls because the new count comes
        // back from the server.
        AppRun.waitUntil(() -> "2".equals(badge(again, R.id.order_wait_pay_layout)));
    }

    @Test
    public void eachRoleSeesItsOwnEntries() {
        // The seller account has four fund entries instead of two, and the make-order entry is
        // shown.
        MainActivity seller = mineOf("13800000003");
        assertEquals(Arrays.asList("20000", "信用额度", "15000", "可支配额度", "3000", "已授权额度", "2000", "临时额度"),
                texts(seller, R.id.recyclerViewFund));
        assertEquals(View.VISIBLE, seller.findViewById(R.id.mMakeOrderTv).getVisibility());
        assertEquals(View.GONE, seller.findViewById(R.id.layBusinessManager).getVisibility());
    }

    @Test
    public void businessManagerSeesShops() {
        MainActivity manager = mineOf("13800000004");
        // For the business manager, the business list pairs an add entry with the shop count.
        assertEquals(Arrays.asList("+", "添加商店", "2", "商店管理"), texts(manager, R.id.recycler_view_business));
    }

    @Test
    public void regionalManagerSeesManagersShopsAndWithdrawals() {
        MainActivity region = mineOf("13800000005");
        // For the regional manager, the business list holds four value and label pairs.
        assertEquals(Arrays.asList("+", "编辑业务经理", "1", "业务经理管理", "4", "商店管理", "1", "审核提现"),
                texts(region, R.id.recycler_view_business));
    }
}
