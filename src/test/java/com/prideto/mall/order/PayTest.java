package com.prideto.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.order.activity.OrdersActivity;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.function.pay.PaySucActivityKt;
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.common.utils.PriceUtils;
import com.prideto.mall.hosts.ChatShareTest;
import com.prideto.mall.server.MallServer;
import com.prideto.mall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J18: pay an order with the balance, the cards, seller points, WeChat Pay or Alipay; J19: the payment result. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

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
    public void logOut() {
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false);
    }

    /** The pay screen's list of pay methods, once loaded. */
    public static PayMethodLayout methods(PayActivity pay) {
        PayMethodLayout methods = pay.findViewById(R.id.pay_method_layout);
        AppRun.waitUntil(() -> methods.getExpandableListAdapter() != null);
        return methods;
    }

    /** The position of the pay method of the type among the methods, or -1 when it is not offered. */
    public static int group(PayMethodLayout methods, String payType) {
        ExpandableListAdapter adapter = methods.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (payType.equals(((PayMethodInfo) adapter.getGroup(g)).getPayType())) {
                return g;
            }
        }
        return -1;
    }

    public static void choose(PayActivity pay, String payType, int card) {
        choose(methods(pay), payType, card);
    }

    /** Taps the pay method of the type, then (card >= 0) its card at that position. */
    public static void choose(PayMethodLayout methods, String payType, int card) {
        int g = group(methods, payType);
        if (g < 0) {
            throw new AssertionError("no pay method " + payType);
        }
        int flat = methods.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
        methods.performItemClick(null, flat, 0);
        if (card >= 0) {
            View row = methods.getExpandableListAdapter().getChildView(g, card, false, null, methods);
            methods.performItemClick(row, flat + 1 + card, 0);
        }
        CheckoutTest.idle();
    }

    /** Taps "pay"; the button takes one tap in 800 ms (SingleClick). */
    public static void confirm(PayActivity pay) {
        methods(pay);
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        CheckoutTest.tap(pay, R.id.confirm_pay_btn);
    }

    /** Taps "pay" and, once the pay screen closes, follows to the result screen that it opened. */
    public static PaySucActivityKt paid(PayActivity pay) {
        confirm(pay);
        AppRun.waitUntil(pay::isFinishing);
        return AppRun.follow(PaySucActivityKt.class);
    }

    @Test
    public void balancePaysTheOrderAndTheResultShows() {
        PayActivity pay = CheckoutTest.toPay("1002", "13800000001", "666666");
        assertEquals("account", methods(pay).getSelectPayMethodInfo().getPayType());
        String balance = methods(pay).getSelectPayMethodInfo().getRemark();
        // 30 minutes to pay, counting down
        AppRun.waitUntil(() -> CheckoutTest.text(pay.getWindow().getDecorView(), R.id.timeTv).matches("29 : 5\\d"));
        // J19: the result of an online payment, and from there the orders or the home page
        PaySucActivityKt result = paid(pay);
        View root = result.getWindow().getDecorView();
        assertEquals("¥43.00", CheckoutTest.text(root, R.id.mPayPriceTvOnline));
        assertEquals("王小明", CheckoutTest.text(root, R.id.receiver_tv));
        CheckoutTest.tap(result, R.id.return_home_btn);
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        CheckoutTest.tap(result, R.id.see_order_btn);
        assertEquals(OrdersActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // the balance went down by the order
        PayActivity next = CheckoutTest.toPay("1002", "13800000001", "666666");
        assertEquals(PriceUtils.float2Str(PriceUtils.str2Price(balance.substring(4)) - 43),
                methods(next).getSelectPayMethodInfo().getRemark().substring(5));
    }

    @Test
    public void cardsAndSellerPointsPayOnlyWhatTheyHold() {
        // 赣南脐橙 45.00 and 8.00 delivery: more than the 50.00 seller points hold
        PayActivity pay = CheckoutTest.toPay("1006", "13800000001", "666666");
        choose(pay, "sellerPoint", -1);
        confirm(pay);
        AppRun.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // the company card is the shopping card bound to the user, with its balance
        choose(pay, "businessCard", 0);
        assertEquals("GW20260001", methods(pay).getSelectPayMethodInfo().getSelectCardID());
        assertEquals("¥300.00", methods(pay).getSelectPayMethodInfo().getCardList().get(0).getAmount());
        paid(pay);

        // the card holds what is left; no member card is bound, so none is offered
        PayActivity next = CheckoutTest.toPay("1006", "13800000001", "666666");
        choose(next, "businessCard", 0);
        assertEquals("¥247.00", methods(next).getSelectPayMethodInfo().getCardList().get(0).getAmount());
        assertEquals(-1, group(methods(next), "card"));
    }

    @Test
    public void wechatPayAndAlipayLeaveTheOrderUnpaid() {
        PayActivity pay = CheckoutTest.toPay("1002", "13800000001", "666666");
        // no WeChat app here: the app says the payment could not start
        choose(pay, "wechat", -1);
        confirm(pay);
        AppRun.waitUntil(() -> pay.getString(R.string.hint_wxpay_error).equals(ShadowToast.getTextOfLatestToast()));
        // the request never reached WeChat, so an answer that its callback screen gets later is
        // not taken for this payment
        PayResp failed = new PayResp();
        failed.errCode = -1;
        failed.errStr = "签名错误";
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pay.getString(R.string.hint_wxpay_error), ShadowToast.getTextOfLatestToast());
        // Alipay answers cancelled: the screen stays, nothing paid
        int signed = server.answered("/v4/order/signOrder");
        int paid = server.answered("/v4/order/orderPay");
        choose(pay, "alipay", -1);
        confirm(pay);
        AppRun.waitUntil(() -> server.answered("/v4/order/signOrder") == signed + 1);
        assertFalse(pay.isFinishing());
        assertEquals(paid, server.answered("/v4/order/orderPay"));
        // the order is still there to be paid
        choose(pay, "account", -1);
        paid(pay);
    }

    @Test
    public void offlineResultOffersToShareForCashBack() {
        PayActivity pay = CheckoutTest.toPay("1002", "13800000001", "666666");
        OrderInfo order = new Gson().fromJson(pay.getIntent().getStringExtra("json_data"), OrderInfo.class);
        // paid first: only the user's paid orders answer the share and its cash back
        paid(pay);
        // the result screen as the offline payments (pay code, store scan: other jobs' screens) open it
        ImplPayRetrun paid = new ImplPayRetrun(order.getOrderID(), "¥43.00", "¥0.00", "0", "1", "", "¥43.00", "¥43.00", "", "");
        PaySucActivityKt.Companion.startOffline(pay, paid, methods(pay).getSelectPayMethodInfo(), 3);
        PaySucActivityKt result = AppRun.follow(PaySucActivityKt.class);
        Menu menu = ((Toolbar) result.findViewById(R.id.toolbar)).getMenu();
        AppRun.waitUntil(() -> menu.findItem(R.id.menu_action_share).isVisible());
        assertFalse(menu.findItem(R.id.menu_action_finish).isVisible());
        assertTrue(AppRun.texts(result.getWindow().getDecorView()).contains("¥43.00"));

        // the share board: a share to WeChat Moments reports the order shared once, and its cash back shows
        int shared = server.answered("/v4/user/afterShare");
        result.onOptionsItemSelected(menu.findItem(R.id.menu_action_share));
        CheckoutTest.idle();
        ChatShareTest.board("WEIXIN_CIRCLE");
        AppRun.waitUntil(() -> result.getPopupWindowPayShare() != null && result.getPopupWindowPayShare().isShowing());
        assertEquals(shared + 1, server.answered("/v4/user/afterShare"));
        assertFalse(result.isFinishing());
    }
}
