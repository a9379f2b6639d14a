/*
 * Robolectric tests of checkout, plus static helpers that other order tests reuse to reach a paid
 * order. The helpers chain: productPage opens a product by deep link and logs in when asked,
 * fromProduct confirms the property dialog, openCheckout and buyNow reach GenerateOrderActivity,
 * and toPay enters the pay password and returns the PayActivity. Results of finished screens are
 * handed back by hand through shadowOf(...).receiveResult, so the calling screen sees them. The
 * server is started once for the class and not restarted between tests, while each test's teardown
 * only closes screens and logs out.
 */
package com.prideto.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.order.activity.GenerateOrderActivity;
import com.prideto.mall.android.function.order.activity.InvoiceSelectActivity;
import com.prideto.mall.android.function.order.activity.PresentActivity;
import com.prideto.mall.android.function.order.activity.UploadIDCardActivtiy;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.function.pay.PayPasswordActivity;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.user.fragment.ShopcartFragment;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.widget.flow.FlowPicker;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: checkout from "buy now" or the cart: address, delivery, points, remark, totals, the order created. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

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

    public static void idle() {
        // Runs the main looper's queued tasks, so work that click handlers post has finished
        // before assertions read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Casts without a check, so id must name a TextView under root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A product's page from its link; taps the button, logging in as mobile when asked. */
    static ProductDetailActivity productPage(String productId, String mobile, int button) {
        AppRun.launch(Uri.parse("sfjmall://?act=product&id=" + productId));
        ProductDetailActivity detail = AppRun.follow(ProductDetailActivity.class);
        // The bottom bar becomes visible once the product has loaded, and only then can its
        // buttons be tapped.
        AppRun.waitUntil(() -> detail.bottomOperatorLayout.getVisibility() == View.VISIBLE);
        tap(detail, button);
        // If not logged in, the first tap opened LoginActivity instead, so the test logs in and
        // taps the button again once login finishes.
        if (!AppManager.isLogin()) {
            LoginActivity login = AppRun.follow(LoginActivity.class);
            login.usernameInput.getEditText().setText(mobile);
            login.passwordInput.getEditText().setText("123456");
            tap(login, R.id.login_button);
            AppRun.waitUntil(login::isFinishing);
            tap(detail, button);
        }
        return detail;
    }

    /** On a product's page, taps the button (logging in as mobile when asked) and confirms the property dialog. */
    static ProductDetailActivity fromProduct(String productId, String mobile, int button) {
        ProductDetailActivity detail = productPage(productId, mobile, button);
        Dialog dialog = AppRun.dialog();
        ViewGroup rows = dialog.findViewById(R.id.linear_layout);
        // Of the products bought here only 1004 has properties, so the wait is for one picker with
        // 1004 and for none with the others.
        int properties = "1004".equals(productId) ? 1 : 0; // of the products bought here, only 1004 has properties
        AppRun.waitUntil(() -> pickers(rows).size() == properties);
        for (FlowPicker picker : pickers(rows)) {
            // Choosing each picker's first option completes the selection.
            picker.getChildAt(0).performClick();
        }
        View confirm = dialog.findViewById(R.id.confirm_tv);
        // The confirm button becomes clickable only once the selection is complete, so it is
        // awaited before the tap.
        AppRun.waitUntil(confirm::isClickable);
        confirm.performClick();
        return detail;
    }

    private static java.util.List<FlowPicker> pickers(ViewGroup rows) {
        java.util.List<FlowPicker> pickers = new java.util.ArrayList<>();
        // Only direct children of rows are checked, so pickers nested deeper are not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof FlowPicker) {
                pickers.add((FlowPicker) rows.getChildAt(i));
            }
        }
        return pickers;
    }

    /** From a product link, "buy now" (logging in as mobile when asked): the checkout screen. */
    public static GenerateOrderActivity openCheckout(String productId, String mobile) {
        ProductDetailActivity detail = fromProduct(productId, mobile, R.id.buy_tv);
        // The check-out screen is started from the dialog's confirm, so the test waits for the
        // start before following it.
        AppRun.awaitStarted();
        return AppRun.follow(GenerateOrderActivity.class);
    }

    /** The checkout screen of "buy now", its shops loaded. */
    public static GenerateOrderActivity buyNow(String productId, String mobile) {
        GenerateOrderActivity order = openCheckout(productId, mobile);
        ViewGroup shops = order.findViewById(R.id.container_layout);
        // The shop rows are filled in after the order data loads; at least one must appear.
        AppRun.waitUntil(() -> shops.getChildCount() > 0);
        return order;
    }

    /** Waits for the list row (the child of a RecyclerView) that shows the text and returns it. */
    public static View rowWith(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        AppRun.waitUntil(() -> withText(root, text) != null);
        View row = withText(root, text);
        // Climbs to the direct child of the nearest RecyclerView; the text must lie inside one, or
        // the climb passes the root and the cast fails.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View withText(View root, String text) {
        // Depth-first and in child order, matching only shown TextViews whose whole text equals
        // text, so the first such view found wins.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    public static void giveBack(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        // Passes the finished screen's start intent, result code and result data to from, then
        // idles so its onActivityResult work completes.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Enters the pay password on the password screen that the activity opened and hands the result back. */
    public static void enterPayPassword(Activity activity, String password) {
        AppRun.awaitStarted();
        PayPasswordActivity entry = AppRun.follow(PayPasswordActivity.class);
        ((TextView) entry.findViewById(R.id.mPasswordInputView)).setText(password);
        // Setting the full password finishes the entry screen by itself; the assertion checks that
        // before the result is handed back.
        assertTrue(entry.isFinishing());
        shadowOf(activity).receiveResult(entry.getIntent(), shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        idle();
    }

    /** Buys the product at once with the pay password given at checkout; the pay screen that opens. */
    public static PayActivity toPay(String productId, String mobile, String payPassword) {
        GenerateOrderActivity order = buyNow(productId, mobile);
        // The pay button opens the password entry, which enterPayPassword then fills.
        tap(order, R.id.pay_btn);
        AppRun.awaitStarted();
        enterPayPassword(order, payPassword);
        // A created order closes the checkout and opens the pay screen.
        AppRun.waitUntil(order::isFinishing);
        return AppRun.follow(PayActivity.class);
    }

    @Test
    public void buyNowCreatesTheOrderWithDeliveryAndPoints() {
        GenerateOrderActivity order = buyNow("1002", "13800000001");
        View root = order.getWindow().getDecorView();
        assertEquals("王小明", text(root, R.id.receiver_tv));
        assertEquals("浙江省杭州市西湖区文三路100号", text(root, R.id.address_tv));
        // Points are off at first, and the total is 43.00.
        assertEquals("43.00", text(root, R.id.total_price_tv));
        assertEquals(View.VISIBLE, order.findViewById(R.id.integral_enable_layout).getVisibility());
        tap(order, R.id.integral_cb);
        // Using points takes 32.00 off: 43.00 becomes 11.00.
        assertEquals("11.00", text(root, R.id.total_price_tv));

        tap(order, R.id.pay_btn);
        AppRun.awaitStarted();
        enterPayPassword(order, "666666");
        AppRun.waitUntil(order::isFinishing);
        PayActivity pay = AppRun.follow(PayActivity.class);
        OrderInfo created = new Gson().fromJson(pay.getIntent().getStringExtra("json_data"), OrderInfo.class);
        // The created order carries the discounted total, with a ¥ prefix.
        assertEquals("¥11.00", created.getTotalPrice());
        assertEquals("王小明", new Gson().fromJson(pay.getIntent().getStringExtra("address_info_json"),
                com.prideto.mall.android.bean.data.UserAddressInfo.class).getReceiverName());
    }

    @Test
    public void crossBorderGoodsTakeTheIdNumberAndTheIdCardOncePaid() {
        GenerateOrderActivity order = buyNow("1008", "13800000001");
        // Product 1008 asks for an ID number at checkout.
        assertTrue(order.findViewById(R.id.mIdentifyInputLayout).isShown());
        ((TextView) order.findViewById(R.id.mIdentifyEet)).setText("330106199001011234");
        tap(order, R.id.pay_btn);
        enterPayPassword(order, "666666");
        AppRun.waitUntil(order::isFinishing);
        PayActivity pay = AppRun.follow(PayActivity.class);
        // Confirming payment of this order leads on to the ID card upload screen.
        PayTest.confirm(pay);
        AppRun.waitUntil(pay::isFinishing);
        AppRun.follow(UploadIDCardActivtiy.class);
    }

    /** Taps the item at position in the shown dialog's list. */
    static void pickInDialog(int position) {
        RecyclerView list = AppRun.dialog().findViewById(R.id.recycler_view);
        // Waits until the list has at least position + 1 rows, so getChildAt does not return null.
        AppRun.waitUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        idle();
    }

    /** The view of the cart tab (tab 3) of a freshly launched app. */
    static View cartTab() {
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(3).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopcartFragment) {
                return fragment.getView();
            }
        }
        // Reached only when no ShopcartFragment is attached after the tap.
        throw new AssertionError("no cart tab");
    }

    @Test
    public void cartCheckoutChecksSelfPickupAndThePayPassword() {
        for (String product : new String[]{"1002", "1005"}) {
            ProductDetailActivity detail = fromProduct(product, "13800000001", R.id.addto_shopcart_tv);
            // Each add to the cart is awaited by its success toast before the next product is
            // opened.
            AppRun.waitUntil(() -> detail.getString(R.string.hint_add2shopcart_suc).equals(ShadowToast.getTextOfLatestToast()));
        }
        View cart = cartTab();
        // The two products belong to two shops, and both must be listed before selecting all.
        AppRun.waitUntil(() -> AppRun.texts(cart).containsAll(java.util.List.of("优选生鲜超市", "惠民便利店")));
        cart.findViewById(R.id.all_check_box).performClick();
        cart.findViewById(R.id.go_pay_btn).performClick();
        idle();
        GenerateOrderActivity order = AppRun.follow(GenerateOrderActivity.class);
        View root = order.getWindow().getDecorView();
        ViewGroup shops = order.findViewById(R.id.container_layout);
        AppRun.waitUntil(() -> shops.getChildCount() == 2);
        // Both shops, with delivery, total 80.90.
        assertEquals("80.90", text(root, R.id.total_price_tv));

        // the second shop's goods are picked up: no delivery cost, but a time and a point to choose
        View shop = shops.getChildAt(1);
        shop.findViewById(R.id.delivery_select_layout).performClick();
        idle();
        ((AlertDialog) AppRun.dialog()).getListView().performItemClick(null, 1, 0);
        idle();
        // Self-pickup drops 8.00 of delivery cost: 80.90 becomes 72.90.
        assertEquals("72.90", text(root, R.id.total_price_tv));
        assertTrue(shop.findViewById(R.id.layMoreDelivery).isShown());
        ((MInput) shop.findViewById(R.id.mark_medit)).getEditText().setText("下午来取");
        tap(order, R.id.pay_btn);
        enterPayPassword(order, "666666");
        // The missing pickup time is reported only after the password is given, and the order
        // stays open.
        AppRun.waitUntil(() -> "请选择自提时间".equals(ShadowToast.getTextOfLatestToast()));
        shop.findViewById(R.id.laySelectDeliveryTime).performClick();
        idle();
        pickInDialog(1);
        // Row 1 of the time dialog becomes the shown pickup time.
        assertEquals("12月18日 14:00-18:00", text(shop, R.id.tvSelectTime));
        tap(order, R.id.pay_btn);
        enterPayPassword(order, "666666");
        // The next missing field, the pickup point, is checked the same way after the password.
        AppRun.waitUntil(() -> "请选择自提点".equals(ShadowToast.getTextOfLatestToast()));
        shop.findViewById(R.id.layDeliveryAddr).performClick();
        idle();
        pickInDialog(0);
        assertEquals("人民路自提点", text(shop, R.id.tvSelectDeliveryAddr));

        // a wrong pay password: the server refuses, the app offers to try again
        tap(order, R.id.pay_btn);
        enterPayPassword(order, "123123");
        // button1 is the dialog's positive button; tapping it reopens the password entry, which
        // the next call fills correctly.
        AppRun.dialogWith("支付密码错误，请重试").findViewById(android.R.id.button1).performClick();
        idle();
        enterPayPassword(order, "666666");
        AppRun.waitUntil(order::isFinishing);
        PayActivity pay = AppRun.follow(PayActivity.class);
        // The order is created at the self-pickup total.
        assertEquals("¥72.90", new Gson().fromJson(pay.getIntent().getStringExtra("json_data"), OrderInfo.class).getTotalPrice());

        // the bought goods left the cart
        View emptied = cartTab();
        // A fresh app's cart tab shows the empty layout once the bought goods are gone.
        AppRun.waitUntil(() -> emptied.findViewById(R.id.nodata_layout).isShown());
    }

    @Test
    public void couponAndInvoiceChangeTheTotal() {
        // a coupon of 10.00 for orders from 99.00, claimed on the product's page
        productPage("1004", "13800000001", R.id.present_layout);
        RecyclerView coupons = AppRun.dialog().findViewById(R.id.recycler_view);
        // The coupon dialog lists two coupons, and the first is claimed.
        AppRun.waitUntil(() -> coupons.getChildCount() == 2);
        coupons.getChildAt(0).performClick();
        AppRun.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        GenerateOrderActivity order = buyNow("1004", "13800000001");
        View root = order.getWindow().getDecorView();
        // Before any coupon the total is 156.00.
        assertEquals("156.00", text(root, R.id.total_price_tv));
        tap(order, R.id.gift_layout);
        PresentActivity gifts = AppRun.follow(PresentActivity.class);
        rowWith(gifts, "满99元可用").performClick();
        // Hands the chosen coupon back to the checkout; 156.00 less 10.00 gives 146.00.
        giveBack(order, gifts);
        assertEquals("146.00", text(root, R.id.total_price_tv));

        // an invoice of office supplies costs 2.00
        View shop = ((ViewGroup) order.findViewById(R.id.container_layout)).getChildAt(0);
        shop.findViewById(R.id.invoice_layout).performClick();
        idle();
        InvoiceSelectActivity invoice = AppRun.follow(InvoiceSelectActivity.class);
        FlowPicker contents = invoice.findViewById(R.id.module_single_pick_invoice_content);
        // The invoice contents load asynchronously, and three must be shown before one is chosen.
        AppRun.waitUntil(() -> contents.getChildCount() == 3);
        ((FlowPicker) invoice.findViewById(R.id.module_single_pick_invoice_type)).getChildAt(0).performClick();
        // Type 0 and content 2 give the invoice label checked below.
        contents.getChildAt(2).performClick();
        tap(invoice, R.id.confirm_tv);
        giveBack(order, invoice);
        assertEquals("个人-办公用品", text(shop, R.id.invoice_tv));
        // The invoice adds 2.00: 146.00 becomes 148.00.
        assertEquals("148.00", text(root, R.id.total_price_tv));

        tap(order, R.id.pay_btn);
        enterPayPassword(order, "666666");
        AppRun.waitUntil(order::isFinishing);
        PayActivity pay = AppRun.follow(PayActivity.class);
        // The created order carries the total with both the coupon and the invoice.
        assertEquals("¥148.00", new Gson().fromJson(pay.getIntent().getStringExtra("json_data"), OrderInfo.class).getTotalPrice());
    }
}
