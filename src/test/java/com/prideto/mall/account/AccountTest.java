/*
 * Drives the login screen and account management of the app under Robolectric, against a local
 * MallServer that is started once for the class. The click helpers idle the main looper after each
 * click, so work posted by the click has run before anything is asserted. The login test first
 * shows that three bad inputs are refused on the device, because the server's login count does not
 * move. It then shows that two refusals from the server each leave a toast and keep the user
 * logged out. The logout test logs in, logs out from account management, and passes the result
 * back to the main screen so the mine tab shows its logged-out label again.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.prideto.mall.android.function.user.activity.AccountManageActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the mine tab: log in (its error paths), log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Shared by every test in the class. The request counts it keeps add up across tests, so an
     * absolute count only holds while no other test here calls that path.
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
     * Runs after each test. It closes the open screens and clears LoginCallbackHolder, so nothing
     * left from one test's login runs during the next test.
     */
    @After
    public void dropPendingAction() {
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs everything the click posted, such as screen starts and toasts, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app and opens the mine tab. */
    private static MainActivity mineTab() {
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The login screen that the mine tab's "点击登录" opens. */
    private static LoginActivity openLogin(MainActivity main) {
        click(main, R.id.username_tv);
        return AppRun.follow(LoginActivity.class);
    }

    private static void submit(LoginActivity login, String mobile, String password) {
        login.usernameInput.getEditText().setText(mobile);
        login.passwordInput.getEditText().setText(password);
        // click idles after the login tap, so a toast from local validation is already shown when
        // submit returns.
        click(login, R.id.login_button);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void loginRefusesABadMobileAnEmptyPasswordAndAWrongPassword() {
        LoginActivity login = openLogin(mineTab());
        // A baseline rather than zero, because the server's counts outlive individual tests.
        int asked = server.answered("/v4/user/userLogin");

        submit(login, "", "123456");
        assertEquals(string(R.string.login_check_mobile_error), ShadowToast.getTextOfLatestToast());
        // Ten digits, against the eleven of "13800000001", so this also fails the mobile check.
        submit(login, "1380000000", "123456");
        assertEquals(string(R.string.login_check_mobile_error), ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "");
        assertEquals(string(R.string.login_check_pwd_error), ShadowToast.getTextOfLatestToast());
        // The count is unchanged, which shows that all three refusals came from the app's own
        // checks and never reached the server.
        assertEquals(asked, server.answered("/v4/user/userLogin"));

        // This input passes local validation, so the toast now waits on the server's reply; the
        // test polls instead of asserting right after idle.
        submit(login, "13800000001", "654321");
        AppRun.waitUntil(() -> server.answered("/v4/user/userLogin") == asked + 1 && "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A well-formed number the server does not know. Only the toast text tells this refusal
        // apart from the wrong password.
        submit(login, "13900000009", "123456");
        AppRun.waitUntil(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppManager.isLogin());
        assertFalse(login.isFinishing());
        // The login screen is still open after both refusals, so the test closes it itself.
        click(login, R.id.login_close_iv);
    }

    @Test
    public void logoutFromAccountManagement() {
        MainActivity main = mineTab();
        LoginActivity login = openLogin(main);
        submit(login, "13800000001", "123456");
        // A successful login finishes the login screen. Waiting for that makes sure the login
        // state is set before it is checked.
        AppRun.waitUntil(login::isFinishing);
        assertTrue(AppManager.isLogin());

        click(main, R.id.account_manager_tv);
        // peek leaves the started request in Robolectric's queue and keeps its intent, so a result
        // can be delivered against it later.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        AccountManageActivity account = AppRun.follow(AccountManageActivity.class);
        click(account, R.id.logout_tv);
        AppRun.waitUntil(account::isFinishing);
        assertFalse(AppManager.isLogin());
        // Exactly one logout request, since no other test in this class logs out.
        assertEquals(1, server.answered("/v4/user/userLogout"));

        // Delivers RESULT_OK for the saved request by hand. After idling, main has handled it and
        // username_tv should show click_to_login again.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.click_to_login), ((TextView) main.findViewById(R.id.username_tv)).getText().toString());
    }
}
