/*
 * Robolectric tests for signing in through a third-party platform and binding a mobile to that
 * account, against a MallServer the class starts and stops. As the platforms' own sign-in cannot
 * run here, signedInBy hands a user object straight to the login helper's callback. The app then
 * starts screens for results: nextStarted takes the started intent, open builds that screen, and
 * giveBack returns a finished screen's result to its starter, chaining the bind, register and
 * complete-info screens. Several of these static helpers are imported by the profile tests.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.login.ThirdLoginHelper;
import com.prideto.mall.android.function.login.bean.IThirdPartLogin;
import com.prideto.mall.android.function.login.bean.QQUserInfo;
import com.prideto.mall.android.function.login.bean.WXUserInfo;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.user.activity.BindMobileActivity;
import com.prideto.mall.android.function.user.activity.CompleteUserInfoActivity;
import com.prideto.mall.android.function.user.activity.CompleteUserRegisterActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** J33: WeChat or QQ login (the UMeng stand-in signs nobody in) and binding a mobile to the account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * Shared across tests, so a mobile bound in one test stays bound for the others.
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
        // Resets static login state that outlives a test's activities, so each test starts logged
        // out with no pending action.
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        LoginActivity.LOGIN_STARTED = false;
        AppManager.setIsLogin(false);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs queued main-looper tasks so the click's toasts and started screens are in place
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((MInput) activity.findViewById(id)).getEditText().setText(text);
    }

    /** The login screen that the mine tab's "点击登录" opens. */
    private static LoginActivity openLogin() {
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.username_tv);
        return AppRun.follow(LoginActivity.class);
    }

    /** Hands the login screen the platform's user, as UMeng's sign-in would on success, and waits for the server. */
    static void signedInBy(LoginActivity login, String platform, IThirdPartLogin user) throws Exception {
        // Reflection reads the private mListener field of the helper held in login.loginHelper;
        // renaming that field makes this throw NoSuchFieldException.
        Field listener = ThirdLoginHelper.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((ThirdLoginHelper.ThirdLoginCallBack) listener.get(login.loginHelper)).getThirdUserInfo(platform, user);
    }

    /**
     * Waits for the app to start the screen and returns its intent, passing over the others (the mine tab
     * also asks a signed-in user without a mobile to bind one).
     */
    static Intent nextStarted(Class<? extends Activity> type) {
        // A one-slot array lets the lambda keep the intent it took, since a lambda cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent and drops it when its class differs, so those
        // intents are used up; with MainActivity then BindMobileActivity queued, the first poll
        // drops MainActivity and the second returns the bind intent.
        AppRun.waitUntil(() -> (next[0] = AppRun.nextStarted()) != null && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** The screen that the app started last (request), built and shown. */
    static <T extends Activity> T open(Class<T> type, Intent request) {
        // Fails fast when the intent targets another screen.
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Built from the request so the screen sees the extras the app put in it; setup() takes it
        // through to resumed.
        T screen = Robolectric.buildActivity(type, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void giveBack(Activity from, Intent request, Activity finished) {
        // The result is read only once the screen is finishing, when its code and data are set;
        // receiveResult then delivers them to the starter's onActivityResult under the original
        // request.
        AppRun.waitUntil(finished::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters the mobile on the bind screen and waits for the screen that its bind status leads to. */
    static Intent bind(BindMobileActivity bind, String mobile, Class<? extends Activity> next) throws InterruptedException {
        Thread.sleep(850); // the button takes one tap in 800 ms
        type(bind, R.id.inputAccount, mobile);
        click(bind, R.id.btnBind);
        // In these tests a new mobile leads to CompleteUserRegisterActivity and a registered one
        // to CompleteUserInfoActivity.
        return nextStarted(next);
    }

    @Test
    public void wechatLoginBindsANewMobile() throws Exception {
        LoginActivity login = openLogin();
        // With the app absent the button only shows a toast, which is why the sign-in is handed
        // over by signedInBy next.
        click(login, R.id.ivWechat);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        signedInBy(login, "wechat", new WXUserInfo("wx-openid-1", "微信用户", "", "wx-union-1"));
        Intent toBind = nextStarted(BindMobileActivity.class);
        BindMobileActivity bind = open(BindMobileActivity.class, toBind);
        Intent toRegister = bind(bind, "13900000009", CompleteUserRegisterActivity.class);
        CompleteUserRegisterActivity register = open(CompleteUserRegisterActivity.class, toRegister);
        click(register, R.id.btnVerify);
        AppRun.waitUntil(() -> server.verifyCode("13900000009") != null);
        type(register, R.id.inputCode, server.verifyCode("13900000009"));
        type(register, R.id.inputPwd, "abc123");
        // Unlike the registration in the profile tests, this one also fills in an identity number.
        type(register, R.id.identity_input, "330106199001011234");
        click(register, R.id.btnOk);

        // Results go back in reverse order: register to bind, then bind to login, which then
        // finishes logged in.
        giveBack(bind, toRegister, register);
        giveBack(login, toBind, bind);
        assertTrue(login.isFinishing());
        assertTrue(AppManager.isLogin());
        assertEquals("13900000009", UserInfo.get(RuntimeEnvironment.getApplication()).getMobile());
    }

    @Test
    public void qqLoginBindsARegisteredMobileWithItsPassword() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.ivQQ);
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
        signedInBy(login, "qq", new QQUserInfo("qq-openid-1", "QQ用户", "", "qq-uid-1"));
        Intent toBind = nextStarted(BindMobileActivity.class);
        BindMobileActivity bind = open(BindMobileActivity.class, toBind);
        // Ten digits are refused on the screen, without a request.
        type(bind, R.id.inputAccount, "1380000000");
        click(bind, R.id.btnBind);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // 13800000002 is registered, so binding leads to the screen that asks for that account's
        // password.
        Intent toComplete = bind(bind, "13800000002", CompleteUserInfoActivity.class);
        CompleteUserInfoActivity complete = open(CompleteUserInfoActivity.class, toComplete);
        click(complete, R.id.btnOk);
        // An empty password is refused locally; a wrong one is refused only after the server
        // answers.
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(complete, R.id.inputPwd, "654321");
        click(complete, R.id.btnOk);
        AppRun.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 123456 is the account's password; once accepted, the account's nickname 小红 becomes the
        // user's.
        type(complete, R.id.inputPwd, "123456");
        click(complete, R.id.btnOk);
        giveBack(bind, toComplete, complete);
        giveBack(login, toBind, bind);
        assertTrue(AppManager.isLogin());
        assertEquals("小红", UserInfo.get(RuntimeEnvironment.getApplication()).getNickName());

        // the bound QQ account signs straight in; another QQ account cannot bind the same mobile
        AppManager.setIsLogin(false);
        // Built with no intent; the already bound openId signs in and the screen finishes with no
        // bind step.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signedInBy(again, "qq", new QQUserInfo("qq-openid-1", "QQ用户", "", "qq-uid-1"));
        AppRun.waitUntil(again::isFinishing);
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signedInBy(other, "qq", new QQUserInfo("qq-openid-2", "另一个QQ", "", "qq-uid-2"));
        Intent toBindOther = nextStarted(BindMobileActivity.class);
        BindMobileActivity bindOther = open(BindMobileActivity.class, toBindOther);
        // bind() is not used here because no next screen is expected; the refusal comes back as a
        // toast.
        type(bindOther, R.id.inputAccount, "13800000002");
        click(bindOther, R.id.btnBind);
        AppRun.waitUntil(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));

        // leaving the bind screen leaves the user logged out
        bindOther.finish();
        // finish() with no result set gives RESULT_CANCELED, which the login screen answers with
        // the failure toast while the user stays logged out.
        giveBack(other, toBindOther, bindOther);
        assertEquals("登录失败，请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(AppManager.isLogin());
    }
}
