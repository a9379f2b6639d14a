/*
 * Sets and resets the pay password and turns on password-free payment, mostly through
 * CheckoutTest's helpers (tap, giveBack, enterPayPassword, buyNow, openCheckout, rowWith) and
 * PayTest.confirm. The SMS code is read from the local server, which records the code it issued
 * for each mobile. Three users are used. 13800000003 already has a pay password and resets it.
 * 13800000001 accepts 666666, turns password-free payment on and checks out two orders.
 * 13800000002 starts with no address and no pay password, so a checkout makes her add both before
 * the payment is refused.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.activity.RegionActivity;
import com.prideto.mall.android.function.order.activity.GenerateOrderActivity;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.function.user.activity.AccountManageActivity;
import com.prideto.mall.android.function.user.activity.AddressCreateActivity;
import com.prideto.mall.android.function.user.activity.AddressManageActivity;
import com.prideto.mall.android.function.user.activity.PayPwdSetActivtiy;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J40: set or reset the pay password, also from a checkout when none is set; password-free payment. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /**
     * Shared by every test in the class, so the setPayPassword count of zero relies on that test
     * checking it before any set in the class.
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
     * Closes screens, clears the pending holder and logs out, so each test starts on a fresh
     * login.
     */
    @After
    public void logOut() {
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false);
    }

    private static void type(Activity screen, int id, String text) {
        ((MInput) screen.findViewById(id)).getEditText().setText(text);
    }

    private static void setPassword(PayPwdSetActivtiy set, String code, String password, String again) {
        type(set, R.id.inputVerifyCode, code);
        type(set, R.id.password_input, password);
        type(set, R.id.repassword_input, again);
        // The three MInput fields are filled before confirm is tapped, so each call sets all three
        // afresh.
        CheckoutTest.tap(set, R.id.confirm_tv);
    }

    /** Asks for the SMS code on the set screen and sets the password with it. */
    private static void setPasswordWithCode(PayPwdSetActivtiy set, String mobile, String password) {
        CheckoutTest.tap(set, R.id.get_verify_code_btn);
        // Polls until the server has recorded a code for this mobile; it stays null until one has
        // been sent.
        AppRun.waitUntil(() -> server.verifyCode(mobile) != null);
        setPassword(set, server.verifyCode(mobile), password, password);
        AppRun.waitUntil(set::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    private static AccountManageActivity accountOf(String mobile) {
        MainActivity main = UserCentreTest.mineOf(mobile);
        CheckoutTest.tap(main, R.id.account_manager_tv);
        return AppRun.follow(AccountManageActivity.class);
    }

    @Test
    public void resetThePayPasswordFromAccountManagement() {
        AccountManageActivity account = accountOf("13800000003");
        // The reset starts with the status already shown as 已设置.
        assertEquals("已设置", ((TextView) account.findViewById(R.id.tvPayPwdStatus)).getText().toString());
        CheckoutTest.tap(account, R.id.laySetPayPwd);
        PayPwdSetActivtiy set = AppRun.follow(PayPwdSetActivtiy.class);

        // The empty code is refused first, even though both passwords are valid.
        setPassword(set, "", "123456", "123456");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Five digits are refused for length.
        setPassword(set, "123456", "12345", "12345");
        assertEquals("请输入6位数字支付密码", ShadowToast.getTextOfLatestToast());
        setPassword(set, "123456", "123456", "654321");
        assertEquals("两次输入的支付密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the three refusals reached the server.
        assertEquals(0, server.answered("/v4/user/setPayPassword"));
        CheckoutTest.tap(set, R.id.get_verify_code_btn);
        AppRun.waitUntil(() -> server.verifyCode("13800000003") != null);
        // Sends a code that always differs from the issued one: 000000, or 111111 when 000000 was
        // issued. For example, if 482913 was issued, 000000 is sent.
        setPassword(set, server.verifyCode("13800000003").equals("000000") ? "111111" : "000000", "123456", "123456");
        // This refusal comes from the server, so the test polls for its toast.
        AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        setPassword(set, server.verifyCode("13800000003"), "123456", "123456");
        AppRun.waitUntil(set::isFinishing);
        // The set screen has finished; its result goes back to account management before the
        // status is read again.
        CheckoutTest.giveBack(account, set);
        assertEquals("已设置", ((TextView) account.findViewById(R.id.tvPayPwdStatus)).getText().toString());

        // the new password turns password-free payment on
        CheckoutTest.tap(account, R.id.vAboveSwithNoPay);
        CheckoutTest.enterPayPassword(account, "123456");
        Switch free = account.findViewById(R.id.switchNoPayPwd);
        // The switch turns on only once the server has accepted the password, so the test polls
        // for it.
        AppRun.waitUntil(free::isChecked);
    }

    @Test
    public void passwordFreePaymentTakesThePayPasswordAndSkipsItAtCheckout() {
        AccountManageActivity account = accountOf("13800000001");
        Switch free = account.findViewById(R.id.switchNoPayPwd);
        assertFalse(free.isChecked());
        CheckoutTest.tap(account, R.id.vAboveSwithNoPay);
        CheckoutTest.enterPayPassword(account, "111111");
        // A wrong password shows this dialog and leaves the switch off.
        Dialog wrong = AppRun.dialogWith("支付密码错误，请重试");
        assertFalse(free.isChecked());
        wrong.findViewById(android.R.id.button1).performClick(); // 重试: the password again
        CheckoutTest.idle();
        // Retrying with 666666 turns the switch on.
        CheckoutTest.enterPayPassword(account, "666666");
        AppRun.waitUntil(free::isChecked);

        // an order within 100.00 is placed with a confirmation instead of the password
        GenerateOrderActivity order = CheckoutTest.buyNow("1002", "13800000001");
        CheckoutTest.tap(order, R.id.pay_btn);
        // button1 is the confirmation dialog's positive button; the checkout then finishes and the
        // pay screen opens.
        AppRun.dialogWith("确认下单？").findViewById(android.R.id.button1).performClick();
        AppRun.waitUntil(order::isFinishing);
        AppRun.follow(PayActivity.class);
        // above 100.00 the password is asked all the same
        GenerateOrderActivity dear = CheckoutTest.buyNow("1004", "13800000001");
        CheckoutTest.tap(dear, R.id.pay_btn);
        // For this order the pay password is entered, even though password-free payment is on.
        CheckoutTest.enterPayPassword(dear, "666666");
        AppRun.waitUntil(dear::isFinishing);
        AppRun.follow(PayActivity.class);
    }

    @Test
    public void checkoutWithoutPayPasswordSetsItFirst() throws InterruptedException {
        // no address yet: one is added from the checkout
        GenerateOrderActivity order = CheckoutTest.openCheckout("1002", "13800000002");
        // Polls until the checkout has loaded and shows no_address_tv, which then opens the
        // address list.
        AppRun.waitUntil(() -> order.findViewById(R.id.no_address_tv).isShown());
        CheckoutTest.tap(order, R.id.no_address_tv);
        AddressManageActivity manager = AppRun.follow(AddressManageActivity.class);
        shadowOf(manager).clickMenuItem(R.id.action_add);
        CheckoutTest.idle();
        // The form is reached through the list's add menu item, as in AddressTest.
        AddressCreateActivity create = AppRun.follow(AddressCreateActivity.class);
        type(create, R.id.receiver_input, "李小红");
        type(create, R.id.phone_input, "13800000002");
        type(create, R.id.address_detail_input, "文三路2号");
        CheckoutTest.tap(create, R.id.address_selector_layout);
        RegionActivity region = AppRun.follow(RegionActivity.class);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            CheckoutTest.rowWith(region, name).performClick();
            Thread.sleep(600); // the picker takes one pick in 500 ms
        }
        AppRun.waitUntil(region::isFinishing);
        // Each screen started for a result hands its result back by hand, first the picker to the
        // form, then the form to the list.
        CheckoutTest.giveBack(create, region);
        CheckoutTest.tap(create, R.id.save_btn);
        CheckoutTest.giveBack(manager, create);
        // The test waits for the address list, opened from the checkout, to close on its own once
        // the address is saved.
        AppRun.waitUntil(manager::isFinishing);
        CheckoutTest.giveBack(order, manager);
        ViewGroup shops = order.findViewById(R.id.container_layout);
        // The shop list fills only after the address result has reloaded the checkout, so the test
        // polls before reading the receiver.
        AppRun.waitUntil(() -> shops.getChildCount() > 0);
        assertEquals("李小红", ((TextView) order.findViewById(R.id.receiver_tv)).getText().toString());

        CheckoutTest.tap(order, R.id.pay_btn);
        // With no pay password set, paying shows this dialog; its positive button opens the set
        // screen.
        AppRun.dialogWith("您尚未设置支付密码，请先前往设置").findViewById(android.R.id.button1).performClick(); // 去设置
        CheckoutTest.idle();
        PayPwdSetActivtiy set = AppRun.follow(PayPwdSetActivtiy.class);
        setPasswordWithCode(set, "13800000002", "112233");
        // The result of setting the password goes back to the checkout before the password is
        // entered.
        CheckoutTest.giveBack(order, set);
        AppRun.awaitStarted();
        CheckoutTest.enterPayPassword(order, "112233");
        AppRun.waitUntil(order::isFinishing);

        // her balance is 0.00: the server refuses
        PayActivity pay = AppRun.follow(PayActivity.class);
        // The order is placed, but the server refuses the payment and the pay screen stays open.
        PayTest.confirm(pay);
        AppRun.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
    }
}
