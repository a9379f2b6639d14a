/*
 * Tests the wallet: topping up the balance by online payment or by charge card, binding a bank
 * card and withdrawing to it, and reading fund details and account records. It also provides the
 * shared helpers that CardsTest imports. mine() is the usual entry point. It goes through the
 * splash, builds MainActivity from the intent the splash starts, logs the user in from the mine
 * tab, and pauses and resumes the main screen so that it reloads the user. wallet() reaches the
 * wallet through a scanned in-store payment of 2.00 from the balance, whose share and cash-back
 * popup leads there, so every test that calls it moves money twice. Balances are compared as
 * formatted strings and so depend on each test user's server data and on earlier steps of the same
 * test.
 */
package com.prideto.mall.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.pay.PaySucActivityKt;
import com.prideto.mall.android.function.pay.ScanPayActivity;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.user.activity.BindBankCardActivity;
import com.prideto.mall.android.function.user.activity.BindBankCardSuccessActivity;
import com.prideto.mall.android.function.user.activity.ChargeActivity;
import com.prideto.mall.android.function.user.activity.ChargeCardActivity;
import com.prideto.mall.android.function.user.activity.FundsRecordeActivity;
import com.prideto.mall.android.function.user.activity.MyBankCardsActivity;
import com.prideto.mall.android.function.user.activity.MyFundDetailActivity;
import com.prideto.mall.android.function.user.activity.WalletActicity;
import com.prideto.mall.android.function.user.activity.WithdrawActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.hosts.ChatShareTest;
import com.prideto.mall.server.MallServer;
import com.prideto.mall.store.InStoreTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** J45 top up the balance, J46 withdraw it to a bound bank card, J47 fund details and account records. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * One server serves the whole class, so absolute call counts such as
     * answered("/v4/account/accountRecharge") == 1 include any earlier test in the class.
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
        AppManager.setIsLogin(false);
    }

    static void idle() {
        // Runs the main looper's queued tasks so that posted work finishes before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idle() a click's posted handlers and callbacks would not have run by the next
        // assertion.
        idle();
    }

    /** A second tap on a button that takes one tap in 800 ms (@SingleClick). */
    static void clickAgain(Activity activity, int id) {
        try {
            // 850 ms clears the 800 ms guard with 50 ms to spare, so the tap is not dropped as a
            // repeat.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of carrying on with the guard possibly still
            // closed.
            throw new AssertionError(e);
        }
        click(activity, id);
    }

    static void type(Activity activity, int id, String text) {
        ((MInput) activity.findViewById(id)).getEditText().setText(text);
    }

    static String text(Activity activity, int id) {
        // Reads a TextView's text as a plain String so that it can be compared with equals.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts the activity's window shows (snackbars included). */
    static List<String> shown(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    static void waitToast(String text) {
        // Matches only the latest toast, so an earlier toast with the same text does not satisfy
        // the wait once a newer one has appeared.
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Launches the app, logs the user in from the mine tab and comes back to the tab. */
    static MainActivity mine(String mobile) {
        // The splash runs without a deep link and starts MainActivity, and nextStarted hands back
        // that intent.
        AppRun.splash(null);
        // setup() takes the activity through create, start and resume so that its views exist
        // before any tap.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted()).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        // The fifth bottom item (index 4) is the mine tab.
        idle();
        // While logged out, tapping the user name opens the login screen.
        click(main, R.id.username_tv);
        LoginActivity login = AppRun.follow(LoginActivity.class);
        login.usernameInput.getEditText().setText(mobile);
        login.passwordInput.getEditText().setText("123456");
        click(login, R.id.login_button);
        AppRun.waitUntil(login::isFinishing);
        // Pausing and resuming mimics the return from the login screen, so the main screen reloads
        // the logged-in user.
        controller.pause().resume();
        // Returns only once the name area stops showing the click-to-login text, which means the
        // user's data is on screen.
        AppRun.waitUntil(() -> !text(main, R.id.username_tv).equals(main.getString(R.string.click_to_login)));
        return main;
    }

    /**
     * The wallet of the user logged in, as an in-store payment's result opens it: the scanned pay link of
     * store 201 pays 2.00 from the balance, the result is shared to WeChat Moments, and the cash-back
     * popup (2.00, back into the balance) takes the user on.
     */
    public static WalletActicity wallet() {
        // The scan-pay link needs a login (mode 1 in LinksTest), so callers log in with mine()
        // first.
        AppRun.launch(Uri.parse("sfjmall://?act=scanShopPay&shopID=201"));
        ScanPayActivity pay = AppRun.follow(ScanPayActivity.class);
        // The submit button is enabled once the store's data has loaded.
        AppRun.waitUntil(() -> pay.findViewById(R.id.mSubmitBtn).isEnabled());
        // Pays 2 from the balance with the pay password 666666.
        InStoreTest.payWithBalance(pay, "2", "666666");
        AppRun.waitUntil(pay::isFinishing);
        PaySucActivityKt result = AppRun.follow(PaySucActivityKt.class);
        Menu menu = ((Toolbar) result.findViewById(R.id.toolbar)).getMenu();
        // The share item becomes visible only after the payment result has loaded.
        AppRun.waitUntil(() -> menu.findItem(R.id.menu_action_share).isVisible());
        result.onOptionsItemSelected(menu.findItem(R.id.menu_action_share));
        idle();
        ChatShareTest.board("WEIXIN_CIRCLE");
        // The cash-back popup appears only after the share to the chosen board has finished.
        AppRun.waitUntil(() -> result.getPopupWindowPayShare() != null && result.getPopupWindowPayShare().isShowing());
        View popup = result.getPopupWindowPayShare().getContentView();
        // The popup's amount is the 2.00 that was paid.
        assertEquals("2.00", ((TextView) popup.findViewById(R.id.txtContent)).getText().toString());
        popup.findViewById(R.id.btnIntentBalance).performClick();
        idle();
        WalletActicity wallet = AppRun.follow(WalletActicity.class);
        // A non-empty balance shows that the wallet has loaded its figures.
        AppRun.waitUntil(() -> text(wallet, R.id.tvBalance).length() > 0);
        return wallet;
    }

    static List<String> balances(WalletActicity wallet) {
        // Returns the three figures: total, available and held. A withdrawal of 60 from 560.00
        // gives 560.00, 500.00 and 60.00, so the total stays the same while the amount moves from
        // available to held.
        return Arrays.asList(text(wallet, R.id.tvBalance), text(wallet, R.id.tvEnableBalance), text(wallet, R.id.tvDisableBalance));
    }

    static EndlessRecyclerView list(Activity activity) {
        // The list screens used here share the recycler_view id and its EndlessRecyclerView type.
        return activity.findViewById(R.id.recycler_view);
    }

    static void clickRow(RecyclerView list, int position) {
        // getChildAt counts laid-out children, so the position must be on screen. It is not an
        // adapter position.
        list.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void topUpTheBalanceThroughAlipayOrWechatAndWithAChargeCard() {
        MainActivity main = mine("13800000001");
        // The top-up entry on the mine tab opens the charge screen.
        click(main, R.id.recharge_layout);
        ChargeActivity charge = AppRun.follow(ChargeActivity.class);
        // The hint becomes visible once the screen's settings have loaded, and only then is its
        // text checked.
        AppRun.waitUntil(() -> charge.findViewById(R.id.tvPayTypeHint).getVisibility() == View.VISIBLE);
        assertEquals("充值金额仅限商城内消费，不可提现", text(charge, R.id.tvPayTypeHint));
        assertEquals("13800000001", text(charge, R.id.charge_account_tv));

        // Alipay (its stand-in) and WeChat Pay (not installed) both end unpaid, and the screen says so
        ((EditText) charge.findViewById(R.id.charge_amount_et)).setText("100");
        PayMethodLayout payMethods = charge.findViewById(R.id.pay_method_layout);
        // Group 1 is the alipay method, and expanding it selects that method.
        payMethods.expandGroup(1);
        assertEquals("alipay", payMethods.getSelectPayMethodInfo().getPayType());
        click(charge, R.id.confirm_charge_tv);
        waitToast("支付取消");
        // The server received one top-up order, even though the payment ended as cancelled.
        assertEquals(1, server.answered("/v4/account/accountRecharge"));
        payMethods.expandGroup(0);
        // clickAgain is needed because the previous confirm tap fell within the 800 ms guard.
        clickAgain(charge, R.id.confirm_charge_tv);
        // The not-installed notice for WeChat Pay appears in a snackbar, which shown() includes.
        AppRun.waitUntil(() -> shown(charge).contains("未安装微信"));
        assertFalse(charge.isFinishing());

        // the charge card credits the balance once
        click(charge, R.id.layChargeCard);
        ChargeCardActivity card = AppRun.follow(ChargeCardActivity.class);
        type(card, R.id.inputNumber, "CZ100001");
        type(card, R.id.inputPwd, "A1B2C3");
        click(card, R.id.btnCharge);
        // The charge card CZ100001 credits 100.00, and the result dialog says so.
        Dialog result = AppRun.dialogWith("成功充值100.00元");
        assertTrue(AppRun.texts(result.getWindow().getDecorView()).contains("充值成功"));
        // These figures already include the card's 100.00 plus the payment and cash-back that
        // wallet() makes. All of it is available and none of it is held.
        assertEquals(Arrays.asList("¥1380.50", "¥1380.50", "¥0.00"), balances(wallet()));
    }

    @Test
    public void chargeCardRefusesEmptyFieldsAWrongPasswordAndAUsedCard() {
        MainActivity main = mine("13800000002");
        // The count is read first to prove that the two empty-field taps below send no request.
        int asked = server.answered("/v4/account/cardRecharge");
        click(main, R.id.recharge_layout);
        click(AppRun.follow(ChargeActivity.class), R.id.layChargeCard);
        ChargeCardActivity card = AppRun.follow(ChargeCardActivity.class);
        click(card, R.id.btnCharge);
        assertEquals("请输入充值卡卡号", ShadowToast.getTextOfLatestToast());
        type(card, R.id.inputNumber, "CZ100002");
        click(card, R.id.btnCharge);
        assertEquals("请输入充值卡密码", ShadowToast.getTextOfLatestToast());
        // Neither missing field reached the server.
        assertEquals(asked, server.answered("/v4/account/cardRecharge"));

        type(card, R.id.inputPwd, "WRONG1");
        click(card, R.id.btnCharge);
        // The password WRONG1 is refused with a failure dialog.
        Dialog refused = AppRun.dialogWith("卡号或密码错误");
        assertTrue(AppRun.texts(refused.getWindow().getDecorView()).contains("充值失败"));
        // Dismissed before retrying with the right password.
        refused.dismiss();
        type(card, R.id.inputPwd, "D4E5F6");
        click(card, R.id.btnCharge);
        AppRun.dialogWith("成功充值50.00元").dismiss();
        click(card, R.id.btnCharge);
        // Tapping again with the same card after it succeeded is refused as already used.
        AppRun.dialogWith("该充值卡已被使用");
    }

    @Test
    public void bindABankCardWithTheSmsCodeThenWithdrawToIt() {
        // User 13800000003 starts with no bank card.
        mine("13800000003");
        WalletActicity wallet = wallet();
        // All 560.00 is available and nothing is held.
        assertEquals(Arrays.asList("¥560.00", "¥560.00", "¥0.00"), balances(wallet));

        click(wallet, R.id.layWithdraw);
        // The withdraw, card-list and bind request intents are each kept so their results can be
        // handed back later, as the framework would do.
        Intent withdrawRequest = shadowOf(wallet).peekNextStartedActivityForResult().intent;
        WithdrawActivity withdraw = AppRun.follow(WithdrawActivity.class);
        // Counted before the card list opens so that the wait below sees that screen's own
        // request.
        int listed = server.answered("/v4/account/getMyBankCards");
        click(withdraw, R.id.layoutSelectBank);
        Intent cardsRequest = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        MyBankCardsActivity cards = AppRun.follow(MyBankCardsActivity.class);
        // Waits for both that screen's list request and its empty view, which shows when no card
        // is bound.
        AppRun.waitUntil(() -> server.answered("/v4/account/getMyBankCards") == listed + 1 && list(cards).getEmptyView().isShown());
        list(cards).getEmptyView().performClick();
        idle();
        Intent bindRequest = shadowOf(cards).peekNextStartedActivityForResult().intent;
        BindBankCardActivity bind = AppRun.follow(BindBankCardActivity.class);
        type(bind, R.id.inputName, "赵店长");
        type(bind, R.id.inputNum, "6228480000000003");
        type(bind, R.id.inputOpeningBank, "中国农业银行");
        // This field holds the mobile number that the SMS code is sent to. Seven digits in it are
        // refused later in this file.
        type(bind, R.id.inputVerifyCode, "13800000003");
        click(bind, R.id.get_verify_code_btn);
        // Submits only after the server has issued a code for this mobile.
        AppRun.waitUntil(() -> server.verifyCode("13800000003") != null);
        click(bind, R.id.btnSubmit);
        AppRun.waitUntil(bind::isFinishing);
        // A successful bind starts the success screen.
        assertEquals(BindBankCardSuccessActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // RESULT_OK for the bind request makes the card list reload and show the new bank.
        shadowOf(cards).receiveResult(bindRequest, Activity.RESULT_OK, null);
        AppRun.waitUntil(() -> AppRun.texts(list(cards)).contains("中国农业银行"));
        list(cards).getChildAt(0).performClick();
        idle();
        // Tapping a card row picks it and finishes the list screen with a result.
        assertTrue(cards.isFinishing());
        // Passes the card screen's result code and intent on to the withdraw screen for the card
        // request.
        shadowOf(withdraw).receiveResult(cardsRequest, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // The chosen card shows as its bank name followed by the card number in brackets.
        assertEquals("中国农业银行(6228480000000003)", text(withdraw, R.id.tvBankCardInfo));

        ((EditText) withdraw.findViewById(R.id.withdraw_amout_et)).setText("60");
        click(withdraw, R.id.confirmWithdraw);
        waitToast("提现申请已提交");
        AppRun.waitUntil(withdraw::isFinishing);
        shadowOf(wallet).receiveResult(withdrawRequest, Activity.RESULT_OK, null);
        // After withdrawing 60 the total stays 560.00, available falls to 500.00 and held rises to
        // 60.00.
        AppRun.waitUntil(() -> balances(wallet).equals(Arrays.asList("¥560.00", "¥500.00", "¥60.00")));
    }

    @Test
    public void withdrawRefusesBadAmountsMoreThanTheBalanceAndNoBankCard() {
        // User 13800000004 has no bound bank card.
        mine("13800000004");
        WalletActicity wallet = wallet();
        click(wallet, R.id.layWithdraw);
        WithdrawActivity withdraw = AppRun.follow(WithdrawActivity.class);
        assertEquals("请选择", text(withdraw, R.id.tvBankCardInfo)); // no card bound
        EditText amount = withdraw.findViewById(R.id.withdraw_amout_et);
        amount.setText("12.5");
        click(withdraw, R.id.confirmWithdraw);
        // 12.5 gets the amount error, and so does 0 below.
        assertEquals("提现金额不正确", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        clickAgain(withdraw, R.id.confirmWithdraw);
        assertEquals("提现金额不正确", ShadowToast.getTextOfLatestToast());
        // Neither bad amount sent a withdraw request.
        assertEquals(0, server.answered("/v4/account/accountWithdraw"));
        amount.setText("10");
        clickAgain(withdraw, R.id.confirmWithdraw);
        // A valid amount of 10 gets past the amount check and is then refused because no card is
        // bound.
        waitToast("请先绑定银行卡");

        AppManager.setIsLogin(false);
        mine("13800000001");
        WalletActicity rich = wallet();
        click(rich, R.id.layWithdraw);
        WithdrawActivity tooMuch = AppRun.follow(WithdrawActivity.class);
        // User 13800000001 already has a bound card, which the withdraw screen selects on its own.
        assertEquals("中国工商银行(6222020200010001)", text(tooMuch, R.id.tvBankCardInfo)); // the bound card
        ((EditText) tooMuch.findViewById(R.id.withdraw_amout_et)).setText("99999");
        click(tooMuch, R.id.confirmWithdraw);
        // 99999 is more than the withdrawable balance, and the screen stays open.
        waitToast("可提现余额不足");
        assertFalse(tooMuch.isFinishing());
    }

    @Test
    public void bindingABankCardRefusesEmptyFieldsABadMobileABadNumberAndACardBoundAlready() {
        mine("13800000001");
        WalletActicity wallet = wallet();
        click(wallet, R.id.layBankCard);
        MyBankCardsActivity cards = AppRun.follow(MyBankCardsActivity.class);
        // The list already shows this user's bound card before the add screen is opened.
        AppRun.waitUntil(() -> AppRun.texts(list(cards)).contains("中国工商银行"));
        shadowOf(cards).clickMenuItem(R.id.action_add);
        BindBankCardActivity bind = AppRun.follow(BindBankCardActivity.class);
        click(bind, R.id.btnSubmit);
        // An empty form is refused first for the missing cardholder name.
        assertEquals("持卡人不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.inputName, "王小明");
        // clickAgain is used because the submit button was tapped moments before.
        clickAgain(bind, R.id.btnSubmit);
        assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.inputVerifyCode, "1380000");
        click(bind, R.id.get_verify_code_btn);
        // Seven digits in the mobile field are refused before any code is requested.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Counted here because both checks that follow are answered by the server.
        int asked = server.answered("/v4/account/bindBankCard");

        type(bind, R.id.inputNum, "12345");
        clickAgain(bind, R.id.btnSubmit);
        waitToast("银行卡号不正确");
        type(bind, R.id.inputNum, "6222020200010001");
        clickAgain(bind, R.id.btnSubmit);
        waitToast("该银行卡已绑定");
        // Both the too-short number and the already-bound card reached the server, which makes two
        // requests. The screen stays open.
        assertEquals(asked + 2, server.answered("/v4/account/bindBankCard"));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void fundDetailsFromTheMineTabAndAccountRecordsFromTheWallet() {
        MainActivity main = mine("13800000001");
        RecyclerView funds = main.findViewById(R.id.recyclerViewFund);
        // Fund row 1 opens a details list that also shows back points: 80 remaining and 120
        // already returned.
        clickRow(funds, 1);
        MyFundDetailActivity enabled = AppRun.follow(MyFundDetailActivity.class);
        AppRun.waitUntil(() -> AppRun.texts(list(enabled)).contains("订单消费"));
        assertEquals(Arrays.asList("80", "120"), Arrays.asList(text(enabled, R.id.tvRemainBackPoints), text(enabled, R.id.tvAlreadyBackPoints)));
        assertTrue(AppRun.texts(list(enabled)).contains("购物返还"));

        click(main, R.id.commission_layout);
        MyFundDetailActivity commission = AppRun.follow(MyFundDetailActivity.class);
        AppRun.waitUntil(() -> AppRun.texts(list(commission)).contains("推荐好友下单佣金"));
        // The commission details hide the back-points area.
        assertEquals(View.GONE, commission.findViewById(R.id.layBackPoints).getVisibility());

        // The main screen is still logged in as 13800000001, so wallet() needs no new login.
        WalletActicity wallet = wallet();
        shadowOf(wallet).clickMenuItem(R.id.action_record);
        FundsRecordeActivity records = AppRun.follow(FundsRecordeActivity.class);
        // The records' first tab lists a +500.00 entry.
        AppRun.waitUntil(() -> AppRun.texts(records.getWindow().getDecorView()).contains("+500.00"));
        // the cash-back that wallet() had is listed under 返利
        ((TabLayout) records.findViewById(R.id.tablayout)).getTabAt(3).select();
        AppRun.waitUntil(() -> AppRun.texts(records.getWindow().getDecorView()).contains("+2.00"));
    }
}
