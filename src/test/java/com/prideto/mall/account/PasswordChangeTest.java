/*
 * Changes the login password of 13800000001 from account management, through the account safety
 * screen. confirm fills both entries, taps confirm and idles. Three bad pairs are refused with
 * toasts and send no request. A valid pair sends one userInfoModify request and then shows a
 * dialog, which the test accepts.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.user.activity.AccountManageActivity;
import com.prideto.mall.android.function.user.activity.AccountSafeActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J39: change the login password from account management; the rules on the two entries. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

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
     * Clears LoginCallbackHolder and the logged-in state. Screens are not closed here.
     */
    @After
    public void dropPendingAction() {
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false);
    }

    private static void confirm(AccountSafeActivity safe, String password, String again) {
        ((MInput) safe.findViewById(R.id.password_input)).getEditText().setText(password);
        ((MInput) safe.findViewById(R.id.repassword_input)).getEditText().setText(again);
        safe.findViewById(R.id.confirm_tv).performClick();
        // Idling lets the toast from the local check be shown before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changeThePasswordChecksBothEntries() {
        MainActivity main = UserCentreTest.mineOf("13800000001");
        main.findViewById(R.id.account_manager_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountManageActivity account = AppRun.follow(AccountManageActivity.class);
        account.findViewById(R.id.account_safe_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountSafeActivity safe = AppRun.follow(AccountSafeActivity.class);

        // The second entry is empty, so the form counts as incomplete.
        confirm(safe, "abcdef", "");
        assertEquals("请输入完整信息!", ShadowToast.getTextOfLatestToast());
        confirm(safe, "abcdef", "abcdeg");
        assertEquals("新密码两次输入不一致!", ShadowToast.getTextOfLatestToast());
        // Both entries match but are five characters long. The six-character pair below is
        // accepted, so six is the shortest length tried that passes.
        confirm(safe, "abcde", "abcde");
        assertEquals("请输入6位以上密码!", ShadowToast.getTextOfLatestToast());
        // No request was sent for any of the three refusals.
        assertEquals(0, server.answered("/v4/user/userInfoModify"));

        confirm(safe, "abcdef", "abcdef");
        // The dialog appears only after the server replies, so the test polls for it.
        AppRun.waitUntil(() -> AppRun.dialog() != null && AppRun.dialog().isShowing());
        assertEquals(1, server.answered("/v4/user/userInfoModify"));
        // button1 is the dialog's positive button.
        AppRun.dialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
