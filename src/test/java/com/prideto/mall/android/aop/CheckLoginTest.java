/*
 * Checks that a login-guarded tap made while logged out opens LoginActivity instead of running.
 * The held action runs once after a successful login and is dropped when the login screen is
 * closed. tapAllOrdersLoggedOut brings both tests from a fresh launch to the login screen. Between
 * the tap and the login result, LoginCallbackHolder.INSTANCE holds the pending action, and the
 * @After clear keeps it from leaking into the next test. One MallServer, started once for the
 * class, answers the login request.
 */
package com.prideto.mall.android.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.order.activity.OrdersActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** @CheckLogin through CheckLoginAspect: the mine tab's "查看全部订单" (OrdersActivity.start) while logged out. */
@RunWith(RobolectricTestRunner.class)
public class CheckLoginTest {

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
        LoginCallbackHolder.INSTANCE.clear();
    }

    /** Launches the app, opens the mine tab and taps "查看全部订单"; the login screen that opens. */
    private static LoginActivity tapAllOrdersLoggedOut() {
        MainActivity main = AppRun.launch(null);
        // Precondition: the tap is only diverted to login while logged out.
        assertFalse(AppManager.isLogin());
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        // Runs the tab switch's posted work so show_all_orders_tv exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.show_all_orders_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.follow(LoginActivity.class);
    }

    @Test
    public void loggedOutTapGoesToLoginAndGoesOnAfterLogin() {
        LoginActivity login = tapAllOrdersLoggedOut();
        // No second screen has started: the orders screen is held back until login.
        assertNull(AppRun.nextStarted());

        login.usernameInput.getEditText().setText("13800000001");
        login.passwordInput.getEditText().setText("123456");
        login.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login screen finishing marks the login answer's arrival.
        AppRun.waitUntil(login::isFinishing);

        assertTrue(AppManager.isLogin());
        // After login, the held action starts OrdersActivity with "index" passed as the string
        // "0", not as an int.
        Intent orders = AppRun.nextStarted();
        assertEquals(OrdersActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("0", orders.getStringExtra("index"));
        // the action ran once: a later login does not run it again
        assertNull(LoginCallbackHolder.INSTANCE.getCallback());
    }

    @Test
    public void closingLoginDropsTheAction() {
        LoginActivity login = tapAllOrdersLoggedOut();
        // The close icon leaves the login screen without logging in.
        login.findViewById(R.id.login_close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.isFinishing());
        assertNull(LoginCallbackHolder.INSTANCE.getCallback());
        // The orders screen is never started once the action has been dropped.
        assertNull(AppRun.nextStarted());
    }
}
