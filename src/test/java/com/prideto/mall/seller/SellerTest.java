/*
 * Robolectric tests drive the seller's make-order and point-withdraw screens against a MallServer
 * that the whole class shares. Each test logs in through the mine tab of MainActivity, follows the
 * started intents into the seller screens, types and clicks, then idles the main looper or polls
 * until a toast, a label or a server count changes. Tests read server.answered counts before an
 * action and compare them after, to prove a request was sent once or not at all. Login and screen
 * state is reset around every test, so tests can run in any order.
 */
package com.prideto.mall.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.account.AddressTest;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.user.activity.SellerAccountManageActivity;
import com.prideto.mall.android.function.user.activity.SellerMakeOrderActivity;
import com.prideto.mall.android.function.user.activity.SellerWithdrawPointActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J59 and J60: a seller makes an order for a customer and withdraws points. */
@RunWith(RobolectricTestRunner.class)
public class SellerTest {

    /**
     * Started before the first test and stopped after the last, so its answered counts add up
     * across tests; that is why tests take a baseline count rather than expecting fixed numbers.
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
     * Runs both before and after each test, so every test starts with no open screens, no pending
     * login callback and the app logged out.
     */
    @Before
    @After
    public void dropPendingAction() {
        AppRun.closeScreens();
        idle(); // lets ButterKnife take clicks again: it waits for the main looper after each one
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false);
        LoginActivity.LOGIN_STARTED = false;
    }

    /**
     * Runs every task already queued on the main looper, so work posted by a click, such as
     * starting a screen, is done before the test inspects it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app, logs the user in from the mine tab and comes back to the tab. */
    static MainActivity mineOf(String mobile) {
        AppRun.splash(null);
        // MainActivity is built from the intent the splash screen started, and setup takes it
        // through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted()).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        idle();
        main.findViewById(R.id.username_tv).performClick();
        idle();
        LoginActivity login = AppRun.follow(LoginActivity.class);
        login.usernameInput.getEditText().setText(mobile);
        login.passwordInput.getEditText().setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // Login answers asynchronously, so this polls until LoginActivity finishes instead of
        // idling once.
        AppRun.waitUntil(login::isFinishing);
        // Pausing and resuming replays the return from the login screen; the next wait then
        // requires the name label to leave its click-to-login text.
        controller.pause().resume();
        TextView name = main.findViewById(R.id.username_tv);
        AppRun.waitUntil(() -> !name.getText().toString().equals(main.getString(R.string.click_to_login)));
        return main;
    }

    /** Taps the item of a mine-tab grid. */
    static void tapGrid(MainActivity main, int grid, int position) {
        RecyclerView list = main.findViewById(grid);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // item must already be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts that the screen shows. */
    static List<String> shown(Activity screen) {
        return AppRun.texts(screen.getWindow().getDecorView());
    }

    private static SellerMakeOrderActivity makeOrder() {
        MainActivity main = mineOf("13800000003");
        main.findViewById(R.id.mMakeOrderTv).performClick();
        idle();
        return AppRun.follow(SellerMakeOrderActivity.class);
    }

    private static void query(SellerMakeOrderActivity order, String mobile) {
        type(order, R.id.inputMobile, mobile);
        order.findViewById(R.id.btnQuery).performClick();
        idle();
    }

    /** Picks the pay method group as a tap on its row does. */
    private static void pick(SellerMakeOrderActivity order, int group) {
        PayMethodLayout methods = order.findViewById(R.id.pay_method_layout);
        // The group index is passed as both position and id; group 1 is the method after WeChat,
        // which the tests submit as Alipay.
        methods.performItemClick(null, group, group);
        idle();
    }

    @Test
    public void sellerMakesAnOrderForACustomerAndPaysWithAlipay() {
        SellerMakeOrderActivity order = makeOrder();
        // Baseline of make-order requests; the final assert requires exactly one more.
        int made = server.answered("/v4/account/sellerMakeOrder");
        query(order, "13800000001");
        AppRun.waitUntil(() -> text(order, R.id.tvUserName).length() > 0);
        assertEquals("王小明", text(order, R.id.tvUserName));
        // The name and limit come from the query's server answer, so they are read only after the
        // wait above.
        assertEquals("3200", text(order, R.id.tvMoneyLimit));

        type(order, R.id.inPutRechargeMoney, "100");
        pick(order, 1);
        order.findViewById(R.id.btnSubmit).performClick();
        toast("支付取消"); // the Alipay stand-in always ends unpaid
        assertEquals(made + 1, server.answered("/v4/account/sellerMakeOrder"));
    }

    @Test
    public void makeOrderRules() {
        SellerMakeOrderActivity order = makeOrder();
        order.findViewById(R.id.btnSubmit).performClick();
        idle();
        // These checks are local: the toast is there right after idling, with no polling.
        assertEquals("请先查询客户", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the local mobile check; 13900000000 passes it and reaches the server,
        // whose answer is awaited with toast.
        query(order, "1380000000");
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        query(order, "13900000000");
        toast("该手机号未注册");

        query(order, "13800000001");
        AppRun.waitUntil(() -> text(order, R.id.tvUserName).length() > 0);
        order.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(shown(order).contains("请输入金额"));
        // 5000 is above the 3200 limit seen in the first test, yet with the first method selected
        // the WeChat install check appears first; the limit toast shows only after method 1 is
        // picked.
        type(order, R.id.inPutRechargeMoney, "5000");
        order.findViewById(R.id.btnSubmit).performClick(); // WeChat, the first method, is not installed here
        idle();
        assertTrue(shown(order).contains("未安装微信"));
        pick(order, 1);
        order.findViewById(R.id.btnSubmit).performClick();
        toast("超出可制单额度");

        // the mobile changed after the query: no order for the customer queried before
        int made = server.answered("/v4/account/sellerMakeOrder");
        type(order, R.id.inputMobile, "13800000002");
        type(order, R.id.inPutRechargeMoney, "100");
        order.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("请先查询客户", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the submit was stopped before any request.
        assertEquals(made, server.answered("/v4/account/sellerMakeOrder"));
    }

    private static SellerAccountManageActivity sellerAccount() {
        MainActivity main = mineOf("13800000003");
        tapGrid(main, R.id.recyclerViewFund, 3);
        return AppRun.follow(SellerAccountManageActivity.class);
    }

    private static SellerWithdrawPointActivity withdraw(SellerAccountManageActivity account) {
        account.findViewById(R.id.confirmWithdraw).performClick();
        idle();
        SellerWithdrawPointActivity withdraw = AppRun.follow(SellerWithdrawPointActivity.class);
        // Waits until the server's withdrawable amount fills the label.
        AppRun.waitUntil(() -> text(withdraw, R.id.tvAllWithdrawPoint).length() > 0);
        return withdraw;
    }

    private static double points(SellerWithdrawPointActivity withdraw) {
        // Strips the label's prefix and parses the rest, e.g. a label ending in ¥1234.50 gives
        // 1234.5; any other format throws NumberFormatException.
        return Double.parseDouble(text(withdraw, R.id.tvAllWithdrawPoint).replace("可提现礼券¥", ""));
    }

    @Test
    public void sellerWithdrawsPoints() {
        SellerAccountManageActivity account = sellerAccount();
        SellerWithdrawPointActivity withdraw = withdraw(account);
        double before = points(withdraw);
        type(withdraw, R.id.withdraw_point_et, "500");
        withdraw.findViewById(R.id.confirm_with_draw_tv).performClick();
        toast(withdraw.getString(R.string.hint_withdraw_suc));
        AppRun.waitUntil(withdraw::isFinishing);

        // withdraw(account) reopens the screen from the same account screen, reloading the amount,
        // which must now be 500 lower within 0.001.
        assertEquals(before - 500, points(withdraw(account)), 0.001);
    }

    @Test
    public void withdrawRules() {
        SellerWithdrawPointActivity withdraw = withdraw(sellerAccount());
        int sent = server.answered("/v4/account/sellerAccountWithdraw");
        withdraw.findViewById(R.id.confirm_with_draw_tv).performClick();
        // The empty-amount refusal is shown within the click itself, so no idle is needed.
        assertEquals("请输入提现礼券数量", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.withdraw_point_et, "12.345");
        // The field keeps at most two decimals: 12.345 is cut to 12.34.
        assertEquals("12.34", text(withdraw, R.id.withdraw_point_et));
        type(withdraw, R.id.withdraw_point_et, "99999");
        // An amount above what can be withdrawn is replaced by the whole withdrawable amount.
        assertEquals(points(withdraw), Double.parseDouble(text(withdraw, R.id.withdraw_point_et)), 0.001);
        // None of these steps sent a withdraw request.
        assertEquals(sent, server.answered("/v4/account/sellerAccountWithdraw"));
    }
}
