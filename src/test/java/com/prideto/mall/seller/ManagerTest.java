/*
 * Robolectric tests for the manager screens. A business manager (13800000004) adds a shop through
 * a four-step wizard and views shops and their users. A regional manager (13800000005) searches
 * and passes shops, adds, edits and deletes business managers, and examines withdrawals. The tests
 * reach each screen from a grid on the main screen that SellerTest's mineOf and tapGrid give, and
 * they find list rows by their text with AddressTest.row. Before and after every test the pending
 * login callback and the login flags are reset, and FileProvider's cached storage roots are
 * cleared. The wizard helpers fill MInput fields, submit the region and shop-type pickers, and
 * feed gallery and crop results back to upload a logo.
 */
package com.prideto.mall.seller;

import static com.prideto.mall.seller.SellerTest.idle;
import static com.prideto.mall.seller.SellerTest.mineOf;
import static com.prideto.mall.account.AddressTest.row;
import static com.prideto.mall.seller.SellerTest.shown;
import static com.prideto.mall.seller.SellerTest.tapGrid;
import static com.prideto.mall.seller.SellerTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.account.AddressTest;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.user.activity.BusinessManagerActivity;
import com.prideto.mall.android.function.user.activity.BusinessManagerAddShopActivity;
import com.prideto.mall.android.function.user.activity.EditBusinessManagerActivity;
import com.prideto.mall.android.function.user.activity.ManagerExamineWithdrawActivity;
import com.prideto.mall.android.function.user.activity.ManagerShopsActivity;
import com.prideto.mall.android.function.user.activity.SellerAccountManageActivity;
import com.prideto.mall.android.function.user.activity.SellerWithdrawPointActivity;
import com.prideto.mall.android.function.user.activity.ShopUsersActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/** J61 to J64: a business manager adds shops; managers see shops and their users, business managers and withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    /**
     * Mobile of the business manager, who sees his own shops and the add-shop wizard.
     */
    private static final String BUSINESS = "13800000004";
    /**
     * Mobile of the regional manager, whose grid positions lead to other screens than the business
     * manager's.
     */
    private static final String REGIONAL = "13800000005";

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
    public void closeScreens() {
        AppRun.closeScreens();
    }

    /**
     * Runs on both sides of a test, so each test starts and ends logged out with no pending login
     * action.
     */
    @Before
    @After
    public void dropPendingAction() {
        idle(); // lets ButterKnife take clicks again: it waits for the main looper after each one
        // A callback left here could run a previous test's action after the next login, so it is
        // dropped.
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false);
        LoginActivity.LOGIN_STARTED = false;
    }

    /** FileProvider keeps the storage roots of the first test; each test has storage of its own. */
    @Before
    public void forgetStorageRoots() throws Exception {
        // sCache is a private static field of FileProvider, reached by reflection. If it did not
        // exist, getDeclaredField would throw and every test here would fail before it starts.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Sets text on the EditText inside an MInput of a screen, the form the manager edit screens
     * use.
     */
    private static void input(Activity screen, int id, String text) {
        ((MInput) screen.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Each click is followed by an idle, so the search box is shown before typing and the search
     * has run when this returns.
     */
    private static void search(Activity screen, String text) {
        screen.findViewById(R.id.ivSearch).performClick();
        idle();
        ((EditText) screen.findViewById(R.id.inputSearchContent)).setText(text);
        screen.findViewById(R.id.tvSearch).performClick();
        idle();
    }

    /** The step of the add-shop wizard that shows now. */
    private static View step(BusinessManagerAddShopActivity add) {
        // The idle applies any pending fragment change from the last Next click, so the step that
        // now shows is the one found.
        idle();
        for (Fragment fragment : add.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no step shows");
    }

    private static void input(View step, int id, String text) {
        ((MInput) step.findViewById(id)).getEditText().setText(text);
    }

    private static View pickerSubmit() {
        Dialog dialog = AppRun.dialog();
        // Returns null while no dialog, or a closed one, is current, so callers can poll it until
        // the picker's 完成 button appears.
        return dialog == null || !dialog.isShowing() ? null : AddressTest.withText(dialog.getWindow().getDecorView(), "完成");
    }

    /** Submits the region picker on its first province, city and district. */
    private static void pickRegion() {
        AppRun.waitUntil(() -> pickerSubmit() != null); // the loading dialog shows first, while the regions load
        pickerSubmit().performClick();
        idle();
    }

    private static View step1(BusinessManagerAddShopActivity add, String owner) {
        View step = step(add);
        // The owner's mobile must be a registered user, or the query only shows a toast and the
        // owner fields stay empty.
        input(step, R.id.etPhone, owner);
        step.findViewById(R.id.btnQuery).performClick();
        // The query answer fills the owner name field, so a non-empty value shows that the owner
        // was found.
        AppRun.waitUntil(() -> ((MInput) step.findViewById(R.id.etUserName)).getText().length() > 0);
        ((RadioGroup) step.findViewById(R.id.check_group)).getChildAt(1).performClick();
        input(step, R.id.inputContactName, "吴老板");
        input(step, R.id.inputContactPhone, "13900000301");
        input(step, R.id.inputContactEmail, "wu@example.com");
        return step;
    }

    /** Fills steps 2 and 3 and goes on to step 4. */
    private static View steps2And3(BusinessManagerAddShopActivity add) {
        View step = step(add);
        input(step, R.id.inputCompany, "吴记商贸有限公司");
        input(step, R.id.inputBusinessLisenceId, "330106000012345");
        input(step, R.id.inputCompanyLegalName, "吴德明");
        input(step, R.id.inputIdentityId, "330106198001011234");
        ((MInput) step.findViewById(R.id.inputBusinessLisenceAddress)).getEditText().performClick();
        pickRegion();
        // The first province, city and district of the picker join into 浙江省杭州市上城区.
        assertEquals("浙江省杭州市上城区", ((MInput) step.findViewById(R.id.inputBusinessLisenceAddress)).getText());
        input(step, R.id.inputBusinessLisenceAddressDetail, "解放路200号");
        step.findViewById(R.id.btnNext).performClick();

        // step(add) after Next returns the fragment that is now visible, which is step 3.
        View step3 = step(add);
        input(step3, R.id.inputCompany, "吴记商贸有限公司");
        input(step3, R.id.inputCompanyBankName, "6222020200007777");
        input(step3, R.id.inputOpeningBankName, "中国工商银行杭州分行");
        step3.findViewById(R.id.layOpenBankAddress).performClick();
        pickRegion();
        step3.findViewById(R.id.layShopType).performClick();
        // row(add, "超市") finds the list row with that text in the shop-type list, and its tv is
        // clicked to choose it.
        row(add, "超市").findViewById(R.id.tv).performClick();
        idle();
        assertEquals("超市", ((TextView) step3.findViewById(R.id.tvShopType)).getText().toString());
        step3.findViewById(R.id.btnNext).performClick();
        // Returns the view of step 4, which the caller fills in.
        return step(add);
    }

    /** Picks the logo from the gallery: hands back the file the test provides, then its crop. */
    private static void pickLogo(BusinessManagerAddShopActivity add, View step4) throws Exception {
        // Counted before the pick, so the wait below ends on this logo's upload.
        int uploads = server.answered("/v4/uploadImage");
        step4.findViewById(R.id.ivLogo).performClick();
        idle();
        ((AlertDialog) AppRun.dialog()).getListView().performItemClick(null, 1, 1); // 从相册
        idle();
        // Robolectric does not start the gallery. The test takes the started intent and hands a
        // result back itself.
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/logo.png"); // where the gallery keeps photos
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '%', 'z', '\r', '\n'});
        // Returns the written file's URI as the picked image. The app then asks to crop it.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request names its output file in EXTRA_OUTPUT. The test puts the picture there,
        // as a crop activity would.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        ImageView operate = step4.findViewById(R.id.ivPicOperate);
        // Keeps the current drawable, so a change to a new one shows that the logo was taken.
        Drawable addIcon = operate.getDrawable();
        // The crop result carries no data intent, so the app reads the output file named in its
        // request.
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, null);
        AppRun.waitUntil(() -> server.answered("/v4/uploadImage") > uploads);
        AppRun.waitUntil(() -> operate.getDrawable() != addIcon); // the app took the uploaded logo
    }

    @Test
    public void businessManagerAddsAShopInFourSteps() throws Exception {
        MainActivity main = mineOf(BUSINESS);
        tapGrid(main, R.id.recycler_view_business, 0);
        BusinessManagerAddShopActivity add = AppRun.follow(BusinessManagerAddShopActivity.class);
        // Owner 13800000001 is a registered user, so step 1 accepts the query and goes on.
        step1(add, "13800000001").findViewById(R.id.btnNext).performClick();
        View step4 = steps2And3(add);
        input(step4, R.id.inputShopName, "吴记社区店");
        input(step4, R.id.inputEnableCredit, "8000");
        input(step4, R.id.inputLoginAccount, "13900000301");
        input(step4, R.id.inputLoginPwd, "123456");
        pickLogo(add, step4);
        ((RadioGroup) step4.findViewById(R.id.check_group)).getChildAt(0).performClick();
        step4.findViewById(R.id.btnDone).performClick();
        // The success toast is awaited, and the wizard then finishes.
        toast("添加成功!");
        assertTrue(add.isFinishing());

        // Grid position 1 opens the business manager's shop list, which is searched for the new
        // shop.
        tapGrid(main, R.id.recycler_view_business, 1);
        ManagerShopsActivity shops = AppRun.follow(ManagerShopsActivity.class);
        search(shops, "吴记");
        row(shops, "吴记社区店");
    }

    @Test
    public void addShopRules() throws Exception {
        MainActivity main = mineOf(BUSINESS);
        tapGrid(main, R.id.recycler_view_business, 0);
        BusinessManagerAddShopActivity add = AppRun.follow(BusinessManagerAddShopActivity.class);
        View step = step(add);
        assertFalse(step.findViewById(R.id.btnNext).isEnabled()); // until the owner is found
        input(step, R.id.etPhone, "13900000000");
        step.findViewById(R.id.btnQuery).performClick();
        // 13900000000 is not registered, so the query gives a toast and leaves Next disabled.
        toast("该手机号未注册");
        Thread.sleep(850); // @SingleClick takes one click of a view in 800 ms
        // step1 fills the same step-1 view again, this time with a registered owner.
        step1(add, "13800000001");
        // Clearing the contact name makes Next refuse with a toast. The idle lets that click's
        // handler run first.
        input(step, R.id.inputContactName, "");
        step.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals("请输入联系人姓名！", ShadowToast.getTextOfLatestToast());
        input(step, R.id.inputContactName, "吴老板");
        Thread.sleep(850);
        step.findViewById(R.id.btnNext).performClick();

        View step2 = step(add);
        step2.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals("请输入公司名称！", ShadowToast.getTextOfLatestToast());
        input(step2, R.id.inputCompany, "吴记商贸有限公司");
        input(step2, R.id.inputBusinessLisenceId, "330106000012345");
        input(step2, R.id.inputCompanyLegalName, "吴德明");
        input(step2, R.id.inputIdentityId, "330106198001011234");
        Thread.sleep(850);
        step2.findViewById(R.id.btnNext).performClick();
        idle();
        // Step 2 refuses next while the licence address has not been chosen from the picker.
        assertEquals("请选择营业执照所在地!", ShadowToast.getTextOfLatestToast());
        add.onBackPressed();
        // assertEquals on the views checks that back shows the same step-1 view instance, with its
        // typed fields still filled.
        assertEquals(step, step(add)); // back to the first step, which keeps what was typed
        Thread.sleep(850);
        step.findViewById(R.id.btnNext).performClick();

        View step4 = steps2And3(add);
        input(step4, R.id.inputShopName, "惠民便利店");
        input(step4, R.id.inputEnableCredit, "8000");
        input(step4, R.id.inputLoginAccount, "13900000302");
        input(step4, R.id.inputLoginPwd, "123456");
        step4.findViewById(R.id.btnDone).performClick();
        idle();
        // With every text filled, the first refusal at Done is the missing logo.
        assertEquals("请选择店铺Logo", ShadowToast.getTextOfLatestToast());
        pickLogo(add, step4);
        Thread.sleep(850);
        step4.findViewById(R.id.btnDone).performClick();
        idle();
        assertEquals("请勾选是否审核其商品", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) step4.findViewById(R.id.check_group)).getChildAt(1).performClick();
        Thread.sleep(850);
        step4.findViewById(R.id.btnDone).performClick();
        // The server refuses the shop name 惠民便利店 because it exists, so the wizard stays open on
        // step 4.
        toast("店铺名称已存在");
        assertFalse(add.isFinishing());
    }

    private static ManagerShopsActivity shops(String mobile, int position) {
        MainActivity main = mineOf(mobile);
        // Grid position 1 of a business manager, or 2 of a regional manager, leads to the shop
        // list.
        tapGrid(main, R.id.recycler_view_business, position);
        return AppRun.follow(ManagerShopsActivity.class);
    }

    @Test
    public void businessManagerSeesHisShopsAndAShopsUsers() {
        ManagerShopsActivity shops = shops(BUSINESS, 1);
        // row(...) throws unless the row shows, so listing 优选生鲜超市 is itself the check.
        row(shops, "优选生鲜超市");
        row(shops, "惠民便利店").findViewById(R.id.btnQueryUsers).performClick();
        idle();
        assertFalse(shown(shops).contains("极光数码生活馆")); // a regional shop, not his
        ShopUsersActivity users = AppRun.follow(ShopUsersActivity.class);
        row(users, "13800000001");
        // Only users of 惠民便利店 show, so a user of the other shop must not appear.
        assertFalse(shown(users).contains("13800000002")); // a user of the other shop
    }

    @Test
    public void shopUsersAndMakeOrderRecordsInTheirTabs() {
        ManagerShopsActivity shops = shops(BUSINESS, 1);
        TabLayout tabs = shops.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select(); // 商家账户: the users of all his shops
        idle();
        row(shops, "13800000001");
        row(shops, "13800000002");
        // The search text 0001 matches 13800000001 but not 13800000002, so only the first row
        // stays.
        search(shops, "0001");
        AppRun.waitUntil(() -> !shown(shops).contains("13800000002"));
        tabs.getTabAt(2).select(); // 制单记录
        idle();
        // Finding a row with 支付宝 shows that the records tab has loaded its list.
        row(shops, "支付宝");
    }

    @Test
    public void shopsSearchAndTheRegionalManagerPassesAShop() {
        ManagerShopsActivity shops = shops(REGIONAL, 2);
        row(shops, "优选生鲜超市");
        search(shops, "数码");
        // Searching 数码 hides the shop that does not match, leaving 极光数码生活馆.
        AppRun.waitUntil(() -> !shown(shops).contains("优选生鲜超市"));
        row(shops, "极光数码生活馆").findViewById(R.id.btnPass).performClick();
        toast("操作成功");
        // After the pass, the row shows the button that takes the shop off again.
        AppRun.waitUntil(() -> row(shops, "极光数码生活馆").findViewById(R.id.btnSoldOut).isShown());
        row(shops, "极光数码生活馆").findViewById(R.id.btnSoldOut).performClick(); // takes it off again
        AppRun.waitUntil(() -> "已下架".equals(((TextView) row(shops, "极光数码生活馆").findViewById(R.id.tvCheckStatus)).getText().toString()));
    }

    @Test
    public void regionalManagerAddsAndEditsABusinessManager() {
        MainActivity main = mineOf(REGIONAL);
        // For the regional manager, grid position 0 opens the screen that adds a business manager.
        tapGrid(main, R.id.recycler_view_business, 0);
        EditBusinessManagerActivity add = AppRun.follow(EditBusinessManagerActivity.class);
        input(add, R.id.etPhone, "13800000002");
        add.findViewById(R.id.btnQuery).performClick();
        // The query fills the account name from the server, which shows that the mobile belongs to
        // an existing user.
        AppRun.waitUntil(() -> "李小红".equals(((MInput) add.findViewById(R.id.etAccountName)).getText()));
        input(add, R.id.etContactName, "李小红");
        input(add, R.id.etContactPhone, "13900000002");
        input(add, R.id.etCommissionRate, "6");
        input(add, R.id.etPassword, "654321");
        input(add, R.id.etSecondPwd, "654321");
        add.findViewById(R.id.btnOk).performClick();
        toast("添加成功!");
        BusinessManagerActivity list = AppRun.follow(BusinessManagerActivity.class);
        search(list, "13800000002");
        row(list, "李小红").findViewById(R.id.btnEdit).performClick();
        idle();
        // The edit screen is started for a result from the list. Robolectric does not deliver that
        // result, so the test takes the request here and forwards edit's result below.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        EditBusinessManagerActivity edit = AppRun.follow(EditBusinessManagerActivity.class);
        input(edit, R.id.etCommissionRate, "8");
        edit.findViewById(R.id.btnOk).performClick();
        toast("编辑成功");
        AppRun.waitUntil(edit::isFinishing);
        // Forwarding edit's result code and intent makes the list refresh, after which the row
        // shows the new rate 8.
        shadowOf(list).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.waitUntil(() -> "8".equals(((TextView) row(list, "李小红").findViewById(R.id.tvCommissionRate)).getText().toString()));
    }

    @Test
    public void businessManagerRulesHisShopsAndDeleting() {
        MainActivity main = mineOf(REGIONAL);
        tapGrid(main, R.id.recycler_view_business, 0);
        EditBusinessManagerActivity add = AppRun.follow(EditBusinessManagerActivity.class);
        // A ten-digit number is refused with a toast after one idle, before any owner fields are
        // filled.
        input(add, R.id.etPhone, "1380000000");
        add.findViewById(R.id.btnQuery).performClick();
        idle();
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        input(add, R.id.etPhone, "13800000004");
        add.findViewById(R.id.btnQuery).performClick();
        AppRun.waitUntil(() -> "周建国".equals(((MInput) add.findViewById(R.id.etAccountName)).getText()));
        input(add, R.id.etContactName, "周建国");
        input(add, R.id.etContactPhone, "13800000004");
        input(add, R.id.etCommissionRate, "5");
        input(add, R.id.etPassword, "654321");
        // The confirmation differs from the password, so OK shows the mismatch toast and sends
        // nothing.
        input(add, R.id.etSecondPwd, "654320");
        add.findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        input(add, R.id.etSecondPwd, "654321");
        add.findViewById(R.id.btnOk).performClick();
        // 13800000004 is already a manager, so the server refuses and the screen stays open.
        toast("该用户已是经理");
        assertFalse(add.isFinishing());

        // Only the phone changes. The other fields keep what was typed, and the new query refills
        // the account name.
        input(add, R.id.etPhone, "13800000001");
        add.findViewById(R.id.btnQuery).performClick();
        AppRun.waitUntil(() -> "王小明".equals(((MInput) add.findViewById(R.id.etAccountName)).getText()));
        add.findViewById(R.id.btnOk).performClick();
        toast("添加成功!");
        BusinessManagerActivity list = AppRun.follow(BusinessManagerActivity.class);
        // btnQuery on a manager's row opens another BusinessManagerActivity listing that manager's
        // shops.
        row(list, "周建国").findViewById(R.id.btnQuery).performClick();
        idle();
        BusinessManagerActivity his = AppRun.follow(BusinessManagerActivity.class);
        row(his, "惠民便利店");
        row(his, "优选生鲜超市");

        // The search runs on the first list, which is still alive under the one just opened.
        search(list, "13800000001");
        AppRun.waitUntil(() -> !shown(list).contains("周建国"));
        row(list, "王小明").findViewById(R.id.btnDel).performClick();
        idle();
        // button1 is the positive button of the delete confirmation.
        AppRun.dialog().findViewById(android.R.id.button1).performClick();
        toast("删除成功");
        AppRun.waitUntil(() -> !shown(list).contains("王小明"));
    }

    private static ManagerExamineWithdrawActivity withdrawals() {
        MainActivity main = mineOf(REGIONAL);
        // For the regional manager, grid position 3 opens the withdrawal examination screen.
        tapGrid(main, R.id.recycler_view_business, 3);
        return AppRun.follow(ManagerExamineWithdrawActivity.class);
    }

    @Test
    public void regionalManagerPassesAWithdrawal() {
        ManagerExamineWithdrawActivity examine = withdrawals();
        row(examine, "优选生鲜超市").findViewById(R.id.btnPass).performClick();
        toast("操作成功");
        AppRun.waitUntil(() -> !shown(examine).contains("优选生鲜超市"));
    }

    @Test
    public void aSellersWithdrawalIsRefusedWithAReason() {
        // the seller asks to withdraw 100 points
        MainActivity seller = mineOf("13800000003");
        // Grid position 3 of the fund grid opens the seller's account screen, where the withdrawal
        // starts.
        tapGrid(seller, R.id.recyclerViewFund, 3);
        AppRun.follow(SellerAccountManageActivity.class)
                .findViewById(R.id.confirmWithdraw).performClick();
        idle();
        SellerWithdrawPointActivity withdraw = AppRun.follow(SellerWithdrawPointActivity.class);
        // The total withdrawable points show once the screen has loaded, so the amount is typed
        // only after that.
        AppRun.waitUntil(() -> SellerTest.text(withdraw, R.id.tvAllWithdrawPoint).length() > 0);
        SellerTest.type(withdraw, R.id.withdraw_point_et, "100");
        withdraw.findViewById(R.id.confirm_with_draw_tv).performClick();
        toast(withdraw.getString(R.string.hint_withdraw_suc));
        // Called mid-test, so the seller's login and any pending action are dropped before mineOf
        // logs in as the regional manager.
        dropPendingAction();

        ManagerExamineWithdrawActivity examine = withdrawals();
        row(examine, "惠民便利店").findViewById(R.id.btnRefuse).performClick();
        idle();
        Dialog dialog = AppRun.dialog();
        dialog.findViewById(android.R.id.button1).performClick();
        // With no reason typed, the positive button only shows a toast and the dialog stays open.
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.inputReason)).setText("银行卡信息有误");
        dialog.findViewById(android.R.id.button1).performClick();
        toast("操作成功");
        AppRun.waitUntil(() -> !shown(examine).contains("惠民便利店"));
    }
}
