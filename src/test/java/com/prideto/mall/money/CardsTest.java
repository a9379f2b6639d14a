/*
 * Covers member cards (bind, apply, balance, records and recharge), the recharge centre's phone
 * and gas tabs, and company shopping cards, all against a server started once for the class. It
 * reuses MoneyTest's helpers: mine logs a user in from the mine tab, and click, type, idle and
 * waitToast act on views and toasts. Each test picks a test user by mobile number because the
 * users begin with different server data: 13800000003 already holds card VIP80000003, 13800000001
 * binds VIP80000001 here, and 13800000002 applies for a card. Screens opened for a result are
 * resumed by hand. The test keeps the request intent from peekNextStartedActivityForResult and
 * later hands it back with receiveResult, which makes the parent screen reload. The Contacts
 * provider lets the contact-picker path read a phone number.
 */
package com.prideto.mall.money;

import static com.prideto.mall.money.MoneyTest.click;
import static com.prideto.mall.money.MoneyTest.clickAgain;
import static com.prideto.mall.money.MoneyTest.idle;
import static com.prideto.mall.money.MoneyTest.list;
import static com.prideto.mall.money.MoneyTest.mine;
import static com.prideto.mall.money.MoneyTest.text;
import static com.prideto.mall.money.MoneyTest.type;
import static com.prideto.mall.money.MoneyTest.waitToast;
import static com.prideto.mall.money.MoneyTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.activity.RechargeCenterActivity;
import com.prideto.mall.android.function.main.fragment.RechargeCenterFragment;
import com.prideto.mall.android.function.order.activity.PresentActivity;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.user.activity.FundsRecordeActivity;
import com.prideto.mall.android.function.user.activity.RechargeRecordActivity;
import com.prideto.mall.android.function.user.activity.VipCardApplyForActivity;
import com.prideto.mall.android.function.user.activity.VipCardBindActivity;
import com.prideto.mall.android.function.user.activity.VipCardMainActivity;
import com.prideto.mall.android.function.user.activity.VipCardRechargeActivity;
import com.prideto.mall.android.function.user.activity.VipCardRecordActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.order.CheckoutTest;
import com.prideto.mall.order.PayTest;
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

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/** J48-J50 the member card (apply, bind, view, recharge, records), J51 the recharge centre, J65 company shopping cards. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * Shared by all tests of the class. Data created in one test, such as the card bound to
     * 13800000001, stays on the server for the others.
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
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        // Every test therefore starts logged out and must call mine to log a user in.
        AppManager.setIsLogin(false);
    }

    private static List<String> shown(Activity activity) {
        // Collects every text shown in the activity's window. Tests poll it to wait until server
        // data appears on the screen.
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    /** The member-card page from the mine tab's first tool. */
    private static VipCardMainActivity vipCard(MainActivity main) {
        ((RecyclerView) main.findViewById(R.id.tools_recycler_view)).getChildAt(0).performClick();
        idle();
        // getChildAt(0) is the first laid-out child, which is the first tool while the list sits
        // at its top.
        return AppRun.follow(VipCardMainActivity.class);
    }

    @Test
    public void bindTheMemberCardThenSeeItsBalanceAndRecords() {
        VipCardMainActivity vip = vipCard(mine("13800000001"));
        click(vip, R.id.btnBindCard);
        // Peeking keeps the request intent without removing it from the queue, so follow can still
        // open the bind screen. The intent is later needed to hand the result back to the card
        // page.
        Intent request = shadowOf(vip).peekNextStartedActivityForResult().intent;
        VipCardBindActivity bind = AppRun.follow(VipCardBindActivity.class);
        // The bind form comes pre-filled with the logged-in user's mobile number.
        assertEquals("13800000001", ((MInput) bind.findViewById(R.id.inPutMobile)).getText());
        type(bind, R.id.inPutCardNum, "VIP80000001");
        click(bind, R.id.btnSubmit);
        AppRun.waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Returning RESULT_OK for the bind request makes the card page reload, and only then does
        // it show the card number, balance and points.
        shadowOf(vip).receiveResult(request, Activity.RESULT_OK, null);
        AppRun.waitUntil(() -> shown(vip).contains("VIP80000001"));
        assertTrue(shown(vip).contains("余额：200.00"));
        assertTrue(shown(vip).contains("积分：150"));

        // the pay screen offers the bound card with its balance; paying by it lowers the card and is listed in its records
        PayActivity pay = CheckoutTest.toPay("1002", "13800000001", "666666");
        PayTest.choose(pay, "card", -1);
        // The card option's remark shows the balance of the card just bound, 200.00.
        assertEquals("卡内余额¥200.00", PayTest.methods(pay).getSelectPayMethodInfo().getRemark());
        PayTest.paid(pay);
        AppManager.setIsLogin(false);
        // Logs in again with a freshly launched app so that the card page loads anew after the
        // payment.
        VipCardMainActivity paid = vipCard(mine("13800000001"));
        // 200.00 minus the 43.00 order gives 157.00, and the records below list that -43.00 next
        // to a -45.00 entry.
        AppRun.waitUntil(() -> shown(paid).contains("余额：157.00"));

        click(paid, R.id.layConsumeRecord);
        VipCardRecordActivity records = AppRun.follow(VipCardRecordActivity.class);
        AppRun.waitUntil(() -> shown(records).contains("-43.00") && shown(records).contains("-45.00"));
    }

    @Test
    public void rechargeTheMemberCardEndsUnpaidThroughAlipayOrWechat() {
        VipCardMainActivity vip = vipCard(mine("13800000003"));
        // User 13800000003 already holds a card, so its number shows without a bind step.
        AppRun.waitUntil(() -> shown(vip).contains("VIP80000003"));
        click(vip, R.id.layRecharge);
        VipCardRechargeActivity recharge = AppRun.follow(VipCardRechargeActivity.class);
        click(recharge, R.id.btnSubmit);
        // An empty amount is refused on the device. The final count of 2 shows that this tap sent
        // no request.
        assertEquals("请输入正确金额!", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.inPutRechargeMoney, "200");
        PayMethodLayout payMethods = recharge.findViewById(R.id.pay_method_layout);
        // Group 1 of the pay-method list is the alipay method, as MoneyTest asserts for the top-up
        // screen. Group 0 is WeChat Pay.
        payMethods.expandGroup(1);
        // clickAgain waits out the 800 ms single-tap guard, because the previous submit tap was
        // moments ago.
        clickAgain(recharge, R.id.btnSubmit);
        waitToast("支付取消");
        payMethods.expandGroup(0);
        clickAgain(recharge, R.id.btnSubmit);
        waitToast("支付失败");
        // One recharge request per payment method reached the server. Neither payment went through
        // and the screen stays open.
        assertEquals(2, server.answered("/v4/sfjpay/memberCardRecharge"));
        assertFalse(recharge.isFinishing());
        // nothing was paid: the card keeps its balance
        AppManager.setIsLogin(false);
        VipCardMainActivity again = vipCard(mine("13800000003"));
        // The balance is still 1200.00 because neither attempt was paid.
        AppRun.waitUntil(() -> shown(again).contains("余额：1200.00"));
    }

    @Test
    public void applyForAMemberCardOnceAndBindingRefusesAWrongCard() {
        // User 13800000002 starts with neither a card nor an application.
        VipCardMainActivity vip = vipCard(mine("13800000002"));
        click(vip, R.id.btnApplyCard);
        Intent request = shadowOf(vip).peekNextStartedActivityForResult().intent;
        VipCardApplyForActivity apply = AppRun.follow(VipCardApplyForActivity.class);
        click(apply, R.id.btnSubmit);
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.inputName, "李小红");
        // This number has only ten digits, so it fails the mobile check before any request is
        // sent.
        type(apply, R.id.inputMobile, "1380000000");
        click(apply, R.id.btnSubmit);
        assertEquals("请输入正确手机号码!", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.inputMobile, "13800000002");
        click(apply, R.id.btnSubmit);
        AppRun.waitUntil(apply::isFinishing);
        assertEquals("申请成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // RESULT_OK for the apply request lets the card page reload its state, so the next tap
        // knows an application exists.
        shadowOf(vip).receiveResult(request, Activity.RESULT_OK, null);
        click(vip, R.id.btnApplyCard);
        // The second tap is refused as already applied and does not open the form again.
        assertEquals("您已申请，请耐心等待", ShadowToast.getTextOfLatestToast());

        click(vip, R.id.btnBindCard);
        VipCardBindActivity bind = AppRun.follow(VipCardBindActivity.class);
        click(bind, R.id.btnSubmit);
        assertEquals("会员卡号不能为空!", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.inPutCardNum, "VIP80000001");
        click(bind, R.id.btnSubmit);
        // The server refuses this card for this user's mobile. It is the card bound to 13800000001
        // in another test. The bind screen stays open.
        waitToast("会员卡号与手机号不匹配");
        assertFalse(bind.isFinishing());
    }

    /** The recharge centre that the home page's "充值中心" icon (sfjmall://?act=recharge) opens. */
    private static RechargeCenterActivity rechargeCentre() {
        // Logs user 13800000001 in first, because act=recharge needs a login (mode 1 in
        // LinksTest's table).
        mine("13800000001");
        AppRun.launch(Uri.parse("sfjmall://?act=recharge"));
        RechargeCenterActivity centre = AppRun.follow(RechargeCenterActivity.class);
        // The centre is ready once a phone-tab price label such as "售价49.75元" has loaded.
        AppRun.waitUntil(() -> shown(centre).contains("售价49.75元"));
        return centre;
    }

    private static MInput input(RechargeCenterFragment tab, int id) {
        // The inputs live in the fragment's own view, not directly in the activity.
        return tab.getView().findViewById(id);
    }

    /** The next screen started of the type, passing over others (the pay-password screen, once its status call is answered). */
    private static Intent started(Class<?> type) {
        // Takes intents off the started queue one by one and discards every intent of another
        // type. Passed-over intents are gone afterwards, and an empty queue returns null, so
        // callers poll this with waitUntil.
        for (Intent next = AppRun.nextStarted(); next != null; next = AppRun.nextStarted()) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    private static RechargeCenterFragment tab(RechargeCenterActivity centre, int index) {
        for (android.support.v4.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their "type" argument, where these tests use 0 for phone and
            // 1 for gas. getFragments lists only fragments that are already added.
            if (f instanceof RechargeCenterFragment && f.getArguments().getInt("type") == index) {
                return (RechargeCenterFragment) f;
            }
        }
        // Fails loudly rather than returning null when no tab of that type has been created yet.
        throw new AssertionError("no tab " + index);
    }

    /** Taps the amount, then gives the pay-password screen's answer (its status call is the checkout's). */
    private static void recharge(RechargeCenterFragment tab, int amount, String password) {
        ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getChildAt(amount).performClick();
        // Lets the amount tap run, which requests the pay password, before the answer is
        // delivered.
        idle();
        // Builds the intent that the pay-password screen would return: default_data carries the
        // password and price is left empty.
        Intent answer = new Intent().putExtra("default_data", password).putExtra("price", "");
        // Delivers the answer straight to the fragment with request code 256 instead of running
        // the password screen.
        tab.onActivityResult(256, Activity.RESULT_OK, answer);
        idle();
    }

    /** The device's contacts: one contact, 7, with one phone number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor;
            // A lookup through the "contacts" authority gets one row with _id 7. Any other
            // authority, com.android.contacts here, gets the phone row that links contact 7 to its
            // number.
            if ("contacts".equals(uri.getAuthority())) {
                cursor = new MatrixCursor(new String[]{"_id"});
                cursor.addRow(new Object[]{"7"});
            } else {
                cursor = new MatrixCursor(new String[]{"contact_id", "data1"});
                // The number contains a space and a dash. The input later shows 13900000007, so
                // the app strips both.
                cursor.addRow(new Object[]{"7", "139 0000-0007"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void rechargeAPickedContactsPhoneOpensThePaymentForItsOrderAndTheRecordsShowIt() {
        RechargeCenterActivity centre = rechargeCentre();
        RechargeCenterFragment phone = tab(centre, 0);
        // The phone tab is pre-filled with the logged-in user's mobile number.
        assertEquals("13800000001", input(phone, R.id.inputMobile).getText());
        assertTrue(shown(centre).contains("充值后约10分钟到账"));

        // the contacts picker, once the permission is granted
        Robolectric.setupContentProvider(Contacts.class, "contacts");
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // The permission is granted up front so that the contact icon goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        phone.getView().findViewById(R.id.ivAccountContact).performClick();
        idle();
        // Removes the pick intent from the started queue so that later lookups do not see it.
        AppRun.nextWith(Intent.ACTION_PICK);
        // Returns contact 7 as the entry the user picked.
        phone.onActivityResult(32, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://contacts/people/7")));
        assertEquals("13900000007", input(phone, R.id.inputMobile).getText());

        // Taps the second amount (index 1) and answers with the correct pay password, 666666.
        recharge(phone, 1, "666666");
        // The lambda can only capture effectively final locals, so a one-element array carries the
        // found intent out of it.
        Intent[] started = new Intent[1];
        AppRun.waitUntil(() -> (started[0] = started(PayActivity.class)) != null);
        Intent pay = started[0];
        assertEquals("1", pay.getStringExtra("type"));
        OrderInfo order = new Gson().fromJson(pay.getStringExtra("json_data"), OrderInfo.class);
        // The order's real price equals the sale price of the tapped amount, 49.75.
        assertEquals("¥49.75", order.getRealPrice());
        // paid as any order, from the balance
        String balance = server.balance("10001");
        PayActivity paying = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        PayTest.choose(paying, "account", -1);
        PayTest.paid(paying);
        // BigDecimal keeps the sum exact. Its equals also compares scale, so the server must
        // report two decimals: a balance of 100.00 must become exactly 50.25, not 50.250.
        assertEquals(new BigDecimal(balance).subtract(new BigDecimal("49.75")), new BigDecimal(server.balance("10001")));
        // and listed among the spending in the wallet's records
        shadowOf(wallet()).clickMenuItem(R.id.action_record);
        FundsRecordeActivity spent = AppRun.follow(FundsRecordeActivity.class);
        ((TabLayout) spent.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The second tab (index 1) lists spending.
        AppRun.waitUntil(() -> AppRun.texts(spent.getWindow().getDecorView()).contains("-49.75"));

        shadowOf(centre).clickMenuItem(R.id.action_recharge_histroy);
        RechargeRecordActivity records = AppRun.follow(RechargeRecordActivity.class);
        AppRun.waitUntil(() -> AppRun.texts(list(records)).contains("售价49.75元"));
        // The history shows the new recharge for 13900000007 next to an entry for 13800000001.
        assertTrue(AppRun.texts(list(records)).containsAll(Arrays.asList("13900000007", "13800000001")));
    }

    @Test
    public void rechargeRefusesABadMobileNoGasCardAndAWrongPayPassword() {
        RechargeCenterActivity centre = rechargeCentre();
        // The +1 expects exactly one order call during this test, from the recharge tapped with
        // the wrong password. The final check confirms that no other call was made.
        int ordered = server.answered("/v4/aggregate/rechargeCallsAndGasCards") + 1;
        RechargeCenterFragment phone = tab(centre, 0);
        // Seven digits fail the mobile check locally, before any password is asked for.
        input(phone, R.id.inputMobile).setText("1380000");
        ((RecyclerView) phone.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        idle();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        input(phone, R.id.inputMobile).setText("13800000001");
        recharge(phone, 0, "111111");
        // The server refuses the pay password 111111, a dialog says so, and no payment screen
        // follows.
        AppRun.dialogWith("支付密码错误，请重试");
        assertEquals(null, started(PayActivity.class));

        RechargeCenterFragment gas = tab(centre, 1);
        // Waits for the gas tab's own prices to load, since they differ from the phone tab's.
        AppRun.waitUntil(() -> AppRun.texts(gas.getView()).contains("售价495.00元"));
        assertEquals("13800000001", input(gas, R.id.inputMobile).getText());
        ((RecyclerView) gas.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        idle();
        // The gas tab has the mobile filled in but an empty card number, and that is refused
        // before any order is placed.
        assertEquals("请输入加油卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.answered("/v4/aggregate/rechargeCallsAndGasCards") - ordered);
    }

    @Test
    public void companyShoppingCardsFromTheMineTabAndBindingOne() {
        MainActivity main = mine("13800000002");
        // User 13800000002 starts with no shopping cards.
        click(main, R.id.company_card_layout);
        PresentActivity cards = AppRun.follow(PresentActivity.class);
        AppRun.waitUntil(() -> AppRun.texts(cards.getWindow().getDecorView()).contains("暂无购物卡"));
        // The cancel button stays hidden while the list is empty.
        assertEquals(View.GONE, cards.findViewById(R.id.btnCancel).getVisibility());

        shadowOf(cards).clickMenuItem(R.id.action_add);
        Dialog bind = AppRun.dialogWith("绑定购物卡");
        ((EditText) bind.findViewById(R.id.inPutCardNum)).setText("GW20260002");
        ((EditText) bind.findViewById(R.id.inputPwd)).setText("000000");
        // android.R.id.button1 is the dialog's positive button.
        bind.findViewById(android.R.id.button1).performClick();
        idle();
        // The password 000000 is refused for this card.
        waitToast("卡号或密码错误");

        shadowOf(cards).clickMenuItem(R.id.action_add);
        Dialog again = AppRun.dialogWith("绑定购物卡");
        // Tapping the menu again builds a new dialog rather than reusing the one from the failed
        // attempt.
        assertTrue(again != bind);
        ((EditText) again.findViewById(R.id.inPutCardNum)).setText("GW20260002");
        ((EditText) again.findViewById(R.id.inputPwd)).setText("123123");
        again.findViewById(android.R.id.button1).performClick();
        idle();
        waitToast("绑定成功");
        // Once the card is bound, the list reloads and shows its 200.00 value.
        AppRun.waitUntil(() -> AppRun.texts(list(cards)).contains("¥200.00"));
        assertTrue(AppRun.texts(list(cards)).contains("2027-12-31"));
    }
}
