/*
 * Robolectric tests that drive the account screens against a MallServer that the class starts once
 * and stops after its last test. They cover completing a profile the server asks for, editing the
 * nickname and push switch, checking for an upgrade, unbinding a mobile and changing the avatar.
 * Each test reaches the account screen through helpers, then moves between screens by taking the
 * intent the app started, building that activity by hand and handing its result back. Server
 * effects are checked by reading how many requests a path has answered before and after an action.
 */
package com.prideto.mall.account;

import static com.prideto.mall.account.ThirdPartyLoginTest.bind;
import static com.prideto.mall.account.ThirdPartyLoginTest.click;
import static com.prideto.mall.account.ThirdPartyLoginTest.giveBack;
import static com.prideto.mall.account.ThirdPartyLoginTest.nextStarted;
import static com.prideto.mall.account.ThirdPartyLoginTest.open;
import static com.prideto.mall.account.ThirdPartyLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.login.bean.WXUserInfo;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.activity.RegionActivity;
import com.prideto.mall.android.function.user.activity.AccountManageActivity;
import com.prideto.mall.android.function.user.activity.BindMobileActivity;
import com.prideto.mall.android.function.user.activity.CompleteUserRegisterActivity;
import com.prideto.mall.android.function.user.activity.UserAddInfoActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** J36 complete the profile, J38 edit it (nickname, push switch, unbinding the mobile), J42 check for an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Shared by every test in the class, so whatever it records (codes, registered mobiles,
     * request counts) carries from one test to the next; this is why each test signs in with its
     * own mobile or openId.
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
        // These are statics and outlive the activities of one test; without clearing them, a
        // pending after-login action, the login-started flag or the logged-in state from one test
        // would leak into the next.
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        LoginActivity.LOGIN_STARTED = false;
        AppManager.setIsLogin(false);
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so work a click posts (dialogs,
        // started screens) is done before the next step looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new WeChat user in from the mine tab and binds a new mobile with no identity number or region. */
    private static ActivityController<MainActivity> wechatUserWithNewMobile(String openId, String mobile) throws Exception {
        // The main screen is built from the intent the splash started, which AppRun.nextStarted()
        // hands over.
        AppRun.splash(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted()).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        idle();
        click(main, R.id.username_tv);
        LoginActivity login = AppRun.follow(LoginActivity.class);
        // The same openId fills the last argument as well, where wechatLoginBindsANewMobile passes
        // a separate union id.
        ThirdPartyLoginTest.signedInBy(login, "wechat", new WXUserInfo(openId, "微信用户", "", openId));
        Intent toBind = nextStarted(BindMobileActivity.class);
        BindMobileActivity bind = open(BindMobileActivity.class, toBind);
        Intent toRegister = bind(bind, mobile, CompleteUserRegisterActivity.class);
        CompleteUserRegisterActivity register = open(CompleteUserRegisterActivity.class, toRegister);
        click(register, R.id.btnVerify);
        // The code request is answered asynchronously, so the code only exists on the server after
        // this wait.
        AppRun.waitUntil(() -> server.verifyCode(mobile) != null);
        type(register, R.id.inputCode, server.verifyCode(mobile));
        type(register, R.id.inputPwd, "abc123");
        click(register, R.id.btnOk);
        // Results go back in reverse order of starting: register's result reaches bind, then
        // bind's reaches login.
        giveBack(bind, toRegister, register);
        giveBack(login, toBind, bind);
        // The controller, not just the activity, is returned so callers can pause and resume the
        // main screen to make it react to the new login.
        return controller;
    }

    /** The first view of the type under root, or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, with the root checked before its children, so a matching ViewGroup wins
        // over a matching descendant; for a dialog's decor view holding one MInput, that MInput is
        // returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test in the loop condition keeps plain Views from being cast; a
        // non-matching leaf ends the loop at once and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AccountManageActivity accountOf(MainActivity main) {
        // The main screen must already show the mine tab; any screens started before the account
        // screen are passed over by nextStarted.
        click(main, R.id.account_manager_tv);
        return open(AccountManageActivity.class, nextStarted(AccountManageActivity.class));
    }

    /** Types the new nickname into the dialog that the nickname row opens and confirms it. */
    private static void rename(AccountManageActivity account, String nickName) {
        click(account, R.id.modify_nickname_layout);
        // The input is located by its type rather than an id, and the confirm is the dialog's
        // positive button1.
        Dialog dialog = AppRun.dialog();
        find(dialog.getWindow().getDecorView(), MInput.class).getEditText().setText(nickName);
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
    }

    @Test
    public void completeTheProfileThatTheServerAsksFor() throws Exception {
        ActivityController<MainActivity> controller = wechatUserWithNewMobile("wx-openid-7", "13900000007");
        // The pause and resume cycle is what this test relies on for the main screen to start
        // UserAddInfoActivity for a user with no identity number or region.
        controller.pause().resume();
        Intent toAddInfo = nextStarted(UserAddInfoActivity.class);
        UserAddInfoActivity add = open(UserAddInfoActivity.class, toAddInfo);

        // With nothing filled in, the region check is the one that refuses first.
        click(add, R.id.btnOk);
        AppRun.waitUntil(() -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        click(add, R.id.laySelectRegion);
        Intent pick = nextStarted(RegionActivity.class);
        RegionActivity region = open(RegionActivity.class, pick);
        // Picked in order province, city, district; the region label joins the three names with no
        // separator, as the assertion after the picker shows.
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            AddressTest.row(region, name).performClick();
            Thread.sleep(600); // the picker takes one pick in 500 ms
        }
        giveBack(add, pick, region);
        assertEquals("浙江省杭州市西湖区", ((TextView) add.findViewById(R.id.tvRegion)).getText().toString());
        // Ten digits are refused by the identity check; the eighteen-digit number below passes it.
        type(add, R.id.identity_input, "3301061990");
        click(add, R.id.btnOk);
        AppRun.waitUntil(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.identity_input, "330106199001011234");
        click(add, R.id.btnOk);
        // The add-info screen was started by the main screen, so its result goes back there.
        giveBack(controller.get(), toAddInfo, add);

        // A second pause and resume refreshes the mine tab, whose name row then shows the nickname
        // given at sign-in.
        controller.pause().resume();
        TextView name = controller.get().findViewById(R.id.username_tv);
        AppRun.waitUntil(() -> "微信用户".equals(name.getText().toString()));
        assertTrue(AppManager.isLogin());
    }

    @Test
    public void editTheNicknameAndThePushSwitch() {
        AccountManageActivity account = accountOf(UserCentreTest.mineOf("13800000001"));
        // Baseline for this path: the rename and the push toggle each add one request, hence
        // modified + 2 at the end.
        int modified = server.answered("/v4/user/userInfoModify");
        TextView nickName = account.findViewById(R.id.user_nickname_tv);
        assertEquals("小明", nickName.getText().toString());
        rename(account, "小明同学");
        AppRun.waitUntil(() -> "小明同学".equals(nickName.getText().toString()));
        // The new nickname must also reach the locally stored UserInfo, not just the label.
        assertEquals("小明同学", UserInfo.get(RuntimeEnvironment.getApplication()).getNickName());

        click(account, R.id.switchPush);
        AppRun.waitUntil(() -> !UserInfo.get(RuntimeEnvironment.getApplication()).pointsPushIsOpen());
        assertEquals(modified + 2, server.answered("/v4/user/userInfoModify"));
    }

    @Test
    public void checkForAnUpgradeFindsNone() {
        AccountManageActivity account = accountOf(UserCentreTest.mineOf("13800000002"));
        // No upgrade shows as nothing happening: no new dialog, no started screen, and the account
        // screen stays open.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(account, R.id.mCheckUpdateBtn);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(AppRun.nextStarted());
        assertFalse(account.isFinishing());
    }

    @Test
    public void anEmptyNicknameIsNotSentAndAWechatAccountUnbindsItsMobile() throws Exception {
        ActivityController<MainActivity> controller = wechatUserWithNewMobile("wx-openid-8", "13900000008");
        AccountManageActivity account = accountOf(controller.get());
        int modified = server.answered("/v4/user/userInfoModify");
        // An empty nickname must not be sent, so the count stays at the baseline read just before.
        rename(account, "");
        assertEquals(modified, server.answered("/v4/user/userInfoModify"));

        // The freshly bound wechat user counts as having a mobile, so the status label shows the
        // bound string.
        assertEquals(account.getString(R.string.Phone_bind_status_yes), ((TextView) account.findViewById(R.id.tvBindStatus)).getText().toString());
        click(account, R.id.modify_mobile_layout);
        // Confirming the unbind dialog; success closes the screen, shows a toast and stores "0" as
        // the unbind value.
        AppRun.dialog().findViewById(android.R.id.button1).performClick();
        AppRun.waitUntil(account::isFinishing);
        assertEquals("解绑成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", UserInfo.get(RuntimeEnvironment.getApplication()).getUnBindMobile());
    }

    @Test
    public void changeTheAvatarFromTheGallery() throws Exception {
        AccountManageActivity account = accountOf(UserCentreTest.mineOf("13800000003"));
        int modified = server.answered("/v4/user/userInfoModify");
        click(account, R.id.avatar_layout);
        ((AlertDialog) AppRun.dialog()).getListView().performItemClick(null, 1, 1); // 从相册
        idle();
        // The gallery is started for a result, so the test takes its intent from the shadow and
        // answers it itself.
        Intent gallery = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/avatar.png"); // where the gallery keeps photos
        picture.getParentFile().mkdirs();
        // The file only has to exist with some content at the uri handed back as the picked image.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n'});
        shadowOf(account).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request names where its output goes; copying the picture there plays the crop
        // screen's part before its result is delivered.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, null);
        // After the crop the app uploads the image and sends one modify request, so the wait
        // watches the modify count.
        AppRun.waitUntil(() -> server.answered("/v4/user/userInfoModify") == modified + 1);
        idle();
        // Compared with 1 rather than a baseline, so no earlier test may have uploaded an image to
        // this server.
        assertEquals(1, server.answered("/v4/uploadImage"));
        // No toast at all means no error was shown at any step of the upload.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
