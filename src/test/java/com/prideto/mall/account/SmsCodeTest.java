/*
 * Robolectric tests for registering and for resetting a password with SMS codes, reading each code
 * straight from the MallServer the class starts and stops. Screens are reached from the mine tab's
 * login entry and followed with AppRun.follow. askCode types a mobile, taps the code button and
 * waits for the server's answer and any toast it brings, so the next assertion sees the screen's
 * reaction. Success paths end with the screen finishing and the app logged in; refusal paths
 * assert the toast each check produces.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.login.PasswordFindBackActivity;
import com.prideto.mall.android.function.login.PasswordResetActivity;
import com.prideto.mall.android.function.login.RegisterActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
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

/** J34 register and J35 reset the password, each with the SMS code that the server stand-in keeps. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {

    /**
     * Shared across tests; the assertions treat 13800000001 to 13800000003 as registered and 139
     * numbers as new.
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
    public void dropPendingAction() {
        // Closes the screens and drops any pending after-login action so it cannot fire in the
        // next test.
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
    }

    /**
     * Runs the main looper's queued tasks after the click so its toasts and started screens exist
     * before the caller checks them.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view at id must be an MInput, or the cast fails.
     */
    static void type(Activity activity, int id, String text) {
        ((MInput) activity.findViewById(id)).getEditText().setText(text);
    }

    /** The login screen that the mine tab's "点击登录" opens. */
    static LoginActivity login() {
        // Child 4 of the bottom bar is the mine tab; its username row opens the login screen.
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.username_tv);
        return AppRun.follow(LoginActivity.class);
    }

    /** Asks for a code for the mobile on the screen and waits for the server's answer. */
    private static void askCode(Activity screen, int mobileInput, String mobile) {
        // Read before the tap so the wait ends only on this request's answer, not an earlier one.
        int asked = server.answered("/v4/user/getVerifyCode");
        type(screen, mobileInput, mobile);
        click(screen, R.id.get_verify_code_btn);
        AppRun.waitUntil(() -> server.answered("/v4/user/getVerifyCode") > asked);
        // the answer reaches the screen a moment after the server sent it: its toast, if any
        int toasts = ShadowToast.shownToastCount();
        // Waits for a new toast for at most about 1000 ms, since a success may show none; if two
        // toasts had been shown, the wait ends at the third or at the deadline.
        long until = System.currentTimeMillis() + 1000;
        AppRun.waitUntil(() -> ShadowToast.shownToastCount() > toasts || System.currentTimeMillis() > until);
    }

    private static RegisterActivity register() {
        click(login(), R.id.register_tv);
        return AppRun.follow(RegisterActivity.class);
    }

    private static void submit(RegisterActivity register, String code, String password, boolean agree) {
        type(register, R.id.verify_code_input, code);
        type(register, R.id.password_input, password);
        ((CheckBox) register.findViewById(R.id.ivCkUserAgreement)).setChecked(agree);
        click(register, R.id.register_btn);
    }

    @Test
    public void registerWithTheSmsCodeLogsIn() {
        RegisterActivity register = register();
        askCode(register, R.id.phone_input, "13900000001");
        // The code is read once askCode has seen the server answer, so it exists by now.
        submit(register, server.verifyCode("13900000001"), "abc123", true);
        AppRun.waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppManager.isLogin());
    }

    @Test
    public void registerRefusesBadFieldsAWrongCodeAndAKnownMobile() {
        RegisterActivity register = register();
        askCode(register, R.id.phone_input, "13800000001");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // A mobile refused as registered gets no code stored on the server.
        assertNull(server.verifyCode("13800000001"));

        askCode(register, R.id.phone_input, "13900000002");
        String code = server.verifyCode("13900000002");
        // These three refusals come from the screen itself and are asserted right after the click
        // with no wait: short password, agreement unchecked, empty code.
        submit(register, code, "abc", true);
        assertEquals("密码太短", ShadowToast.getTextOfLatestToast());
        submit(register, code, "abc123", false);
        assertEquals("请同意会员注册服务协议", ShadowToast.getTextOfLatestToast());
        submit(register, "", "abc123", true);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // A code sure to differ from the real one: 000000, or 111111 when 000000 is the real code;
        // this one reaches the server, so its toast is waited for.
        submit(register, code.equals("000000") ? "111111" : "000000", "abc123", true);
        AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertFalse(AppManager.isLogin());
    }

    @Test
    public void resetThePasswordWithTheSmsCodeThenLogInWithIt() {
        LoginActivity login = login();
        click(login, R.id.forget_password_tv);
        PasswordFindBackActivity findBack = AppRun.follow(PasswordFindBackActivity.class);
        // On this screen the mobile goes into username_input.
        askCode(findBack, R.id.username_input, "13800000002");
        type(findBack, R.id.verify_code_input, server.verifyCode("13800000002"));
        click(findBack, R.id.next_btn);

        PasswordResetActivity reset = AppRun.follow(PasswordResetActivity.class);
        type(reset, R.id.newpassword_input, "abcdef");
        click(reset, R.id.confirm_tv);
        // A successful reset shows a dialog; its positive button closes it and the reset flow.
        AppRun.waitUntil(() -> AppRun.dialog() != null && AppRun.dialog().isShowing());
        AppRun.dialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // back on the login screen that the user left for the reset
        login.usernameInput.getEditText().setText("13800000002");
        login.passwordInput.getEditText().setText("abcdef");
        click(login, R.id.login_button);
        AppRun.waitUntil(login::isFinishing);
        assertTrue(AppManager.isLogin());
    }

    @Test
    public void findBackRefusesAnUnknownMobileAndAWrongCode() {
        click(login(), R.id.forget_password_tv);
        PasswordFindBackActivity findBack = AppRun.follow(PasswordFindBackActivity.class);
        // Ten digits, one short, are refused on the screen before any request, so no wait is
        // needed.
        type(findBack, R.id.username_input, "1380000000");
        click(findBack, R.id.get_verify_code_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        askCode(findBack, R.id.username_input, "13900000009");
        assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());

        askCode(findBack, R.id.username_input, "13800000003");
        // A two-digit code is refused on the screen, while a wrong six-digit one passes it and is
        // only refused by the server once the new password is confirmed.
        type(findBack, R.id.verify_code_input, "12");
        click(findBack, R.id.next_btn);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(findBack, R.id.verify_code_input, server.verifyCode("13800000003").equals("000000") ? "111111" : "000000");
        click(findBack, R.id.next_btn);
        PasswordResetActivity reset = AppRun.follow(PasswordResetActivity.class);
        // A three-letter password is refused locally before any request.
        type(reset, R.id.newpassword_input, "abc");
        click(reset, R.id.confirm_tv);
        assertEquals("密码太短", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.newpassword_input, "abcdef");
        click(reset, R.id.confirm_tv);
        AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
