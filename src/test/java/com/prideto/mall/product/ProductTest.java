/*
 * Robolectric tests for products and the cart, together with package-level static helpers that
 * ProductMoreTest reuses. The helpers open a product by deep link, log in, pick options in the
 * property dialog, add to the cart and open the cart tab. They wait on view state or on the
 * server's answered count for a path, and after each tap they idle the main looper so the work a
 * click posted has run. The server field is set only by startServer, so the helpers need it to
 * have run first. Login state is not reset between tests here, so addToCart and openCart log in as
 * 13800000002 only when AppManager reports that no one is logged in.
 */
package com.prideto.mall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.order.activity.GenerateOrderActivity;
import com.prideto.mall.android.function.user.fragment.ShopcartFragment;
import com.prideto.mall.android.manager.application.AppManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.CheckBox;
import android.content.DialogInterface;
import com.prideto.mall.android.function.user.activity.ShopcartActivity;
import android.support.v7.widget.RecyclerView;
import com.prideto.mall.android.function.product.activity.ProductCommentListActivity;
import com.prideto.mall.android.function.main.activity.PhotoBrowseActivity;
import android.support.v4.view.ViewPager;
import com.prideto.mall.android.function.product.activity.RecentBrowseActivity;
import java.util.List;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.widget.flow.FlowPicker;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Products and the cart: J12 view a product, J15 the cart, J28 recently browsed, J13 reviews, J14 coupons, J16 a terminal's cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /**
     * Package-private so ProductMoreTest can read this instance after calling startServer.
     */
    static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so a click's posted work and callbacks finish
        // before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run. */
    static void tap(View view, int id) {
        // findViewById searches the given view and all views under it, so passing a decor view or
        // one list row picks the first matching view inside it.
        view.findViewById(id).performClick();
        idle();
    }

    /** Logs in on the login screen that the app opened. */
    public static void logIn(String mobile) {
        LoginActivity login = AppRun.follow(LoginActivity.class);
        login.usernameInput.getEditText().setText(mobile);
        // Each test user is logged in with the same password.
        login.passwordInput.getEditText().setText("123456");
        tap(login.getWindow().getDecorView(), R.id.login_button);
        // The login screen finishes once the login succeeds. Waiting for that lets the action that
        // asked for the login go on before the caller's next step.
        AppRun.waitUntil(login::isFinishing);
    }

    /** The product screen that a sfjmall://?act=product link opens, its detail loaded. */
    public static ProductDetailActivity openProduct(String id) {
        AppRun.launch(Uri.parse("sfjmall://?act=product&id=" + id));
        ProductDetailActivity detail = AppRun.follow(ProductDetailActivity.class);
        // The bottom bar turns visible only when the product's detail has loaded, so it serves as
        // the ready sign.
        AppRun.waitUntil(() -> detail.bottomOperatorLayout.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** In the shown property dialog, picks the option at position in each row, in order, and waits for its price. */
    static View pick(int... positions) {
        Dialog dialog = AppRun.dialog();
        ViewGroup rows = dialog.findViewById(R.id.linear_layout);
        // The call must pass exactly one position per picker row, or this wait is never met. A
        // product with no picker rows is called with no positions.
        AppRun.waitUntil(() -> countPickers(rows) == positions.length);
        int row = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof FlowPicker) {
                ((FlowPicker) rows.getChildAt(i)).getChildAt(positions[row++]).performClick();
            }
        }
        View confirm = dialog.findViewById(R.id.confirm_tv);
        // Confirm becomes clickable once a complete choice is priced. For a sold-out product it
        // stays unclickable, so pick does not return there.
        AppRun.waitUntil(confirm::isClickable);
        return confirm;
    }

    private static int countPickers(ViewGroup rows) {
        int n = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            n += rows.getChildAt(i) instanceof FlowPicker ? 1 : 0;
        }
        return n;
    }

    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    @Test
    public void productLinkShowsTheProductAndPutsAPropertyIntoTheCart() {
        ProductDetailActivity detail = openProduct("1001");
        assertEquals("¥49.90", detail.presentPriceTv.getText().toString());
        assertEquals("¥59.00", detail.oriPriceTv.getText().toString());
        assertEquals("库存80件", detail.prosLeastCntTv.getText().toString());
        assertEquals("优选生鲜超市", detail.storeNameTv.getText().toString());

        // into the cart asks for a login first, then for the property and quantity
        tap(detail.getWindow().getDecorView(), R.id.addto_shopcart_tv);
        logIn("13800000001");
        tap(detail.getWindow().getDecorView(), R.id.addto_shopcart_tv);
        View confirm = pick(0);
        // The dialog shows the chosen option's price, ¥29.90, while the product screen shows
        // ¥49.90.
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("¥29.90"));
        int added = server.answered("/v4/cart/AddToShoppingCart");
        confirm.performClick();
        AppRun.waitUntil(() -> server.answered("/v4/cart/AddToShoppingCart") == added + 1);
        // The success toast is compared with the app's own string resource instead of a copied
        // text.
        AppRun.waitUntil(() -> detail.getString(R.string.hint_add2shopcart_suc).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the product screen, puts the product into the cart with the options at positions picked (logging in when asked). */
    static void addToCart(String productId, int... positions) {
        ProductDetailActivity detail = openProduct(productId);
        tap(detail.getWindow().getDecorView(), R.id.addto_shopcart_tv);
        // Only a logged-out first tap lands on the login screen. The tap is then repeated after
        // logIn, because the first one did not open the dialog.
        if (!AppManager.isLogin()) {
            logIn("13800000002");
            tap(detail.getWindow().getDecorView(), R.id.addto_shopcart_tv);
        }
        // Counted before confirming, so the wait ends on this add's answer and not on an earlier
        // one.
        int added = server.answered("/v4/cart/AddToShoppingCart");
        pick(positions).performClick();
        AppRun.waitUntil(() -> server.answered("/v4/cart/AddToShoppingCart") == added + 1);
    }

    /** The cart tab (tab 3) of a freshly launched app, its list loaded. */
    static ShopcartFragment openCart() {
        // launch(null) starts the main screen without a link. Child 3 of the bottom bar is the
        // cart tab.
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(3).performClick();
        idle();
        // When logged out, the cart tab asks for a login, which is filled in here.
        if (!AppManager.isLogin()) {
            logIn("13800000002");
        }
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopcartFragment) {
                // The cart counts as loaded when either the empty view shows or at least one shop
                // row exists.
                AppRun.waitUntil(() -> fragment.getView().findViewById(R.id.nodata_layout).isShown()
                        || ((ViewGroup) fragment.getView().findViewById(R.id.vh_container)).getChildCount() > 0);
                // An extra idle lets the rows just drawn finish any posted work before the caller
                // reads them.
                idle();
                return (ShopcartFragment) fragment;
            }
        }
        // Reached only when the main screen holds no ShopcartFragment after the tab was opened.
        throw new AssertionError("no cart tab");
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cartTabAddsSelectsChangesDeletesAndGoesToCheckout() {
        addToCart("1002");
        addToCart("1005");
        ShopcartFragment cart = openCart();
        View view = cart.getView();
        View bottom = view.findViewById(R.id.shopcart_bottom_layout);
        ViewGroup shops = view.findViewById(R.id.vh_container);
        assertEquals("优选生鲜超市", text(shops.getChildAt(0), R.id.tvShopName));
        assertEquals("惠民便利店", text(shops.getChildAt(1), R.id.tvShopName));

        // all, then one quantity up, then one shop off
        tap(view, R.id.all_check_box);
        // Both lines are checked: ¥35.00 from the first shop plus ¥29.90 from the second gives
        // 64.90.
        assertEquals("64.90", text(bottom, R.id.price_tv));
        ViewGroup count = shops.getChildAt(0).findViewById(R.id.count_select);
        // Child 2 of count_select raises the quantity and child 1 is the count itself. Raising the
        // first line to x2 gives 70.00 + 29.90 = 99.90.
        count.getChildAt(2).performClick();
        AppRun.waitUntil(() -> text(bottom, R.id.price_tv).equals("99.90"));
        assertEquals("x2", text(shops.getChildAt(0), R.id.count_tv));
        // tapping the count opens the picker, whose keyboard comes up on the main thread
        InputMethodManager keys = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keys).isSoftInputVisible());
        count.getChildAt(1).performClick();
        // idleFor advances the looper clock by 50 ms, so work that was posted with a delay, such
        // as showing the keyboard, also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shadowOf(keys).isSoftInputVisible());
        // Closes the count picker's popup before the next taps, so it does not stay on screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        tap(shops.getChildAt(1), R.id.shopcart_check_box);
        // Unchecking the second shop leaves only the first line at x2: 2 × 35.00 = 70.00.
        assertEquals("70.00", text(bottom, R.id.price_tv));

        tap(view, R.id.go_pay_btn);
        // The order screen is checked through the next started intent rather than followed, so the
        // cart stays in front for the edit steps.
        assertEquals(GenerateOrderActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // edit: all, delete; the cart is empty, here and on the server
        tap(view, R.id.edit_tv);
        tap(view, R.id.all_check_box);
        int deleted = server.answered("/v4/cart/deleteShoppingCart");
        tap(view, R.id.go_pay_btn);
        AppRun.waitUntil(() -> server.answered("/v4/cart/deleteShoppingCart") == deleted + 1);
        // A fresh openCart reloads the cart, so the empty view shows that the server's cart is
        // empty too.
        assertTrue(openCart().getView().findViewById(R.id.nodata_layout).isShown());
    }

    @Test
    public void recentlyBrowsedListsTheViewedProductAndClears() {
        // Opening product 1004 adds it to the recently browsed list that the steps below read.
        openProduct("1004");
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        idle();
        RecyclerView tools = main.findViewById(R.id.tools_recycler_view);
        // Waits for at least four tool items, because item 3 is the one clicked.
        AppRun.waitUntil(() -> tools.getChildCount() > 3);
        tools.getChildAt(3).performClick();
        idle();
        RecentBrowseActivity recent = AppRun.follow(RecentBrowseActivity.class);
        View root = recent.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.texts(root).contains("明前龙井茶"));

        // clickMenuItem triggers the screen's clear action without opening the menu.
        shadowOf(recent).clickMenuItem(R.id.action_clear);
        AppRun.waitUntil(() -> AppRun.texts(root).contains("暂无浏览记录") && !AppRun.texts(root).contains("明前龙井茶"));
    }

    @Test
    public void reviewsShowByType() {
        ProductDetailActivity detail = openProduct("1001");
        assertEquals("4人评价", detail.commentCntTv.getText().toString());
        tap(detail.getWindow().getDecorView(), R.id.comment_layout);
        ProductCommentListActivity comments = AppRun.follow(ProductCommentListActivity.class);
        View root = comments.getWindow().getDecorView();
        // The filter chips show the counts: all 4, good 2, bad 1, with photos 1. The newest
        // review's text also shows.
        AppRun.waitUntil(() -> AppRun.texts(root).containsAll(List.of("全部(4)", "好评(2)", "差评(1)", "有图(1)", "核桃很香，壳薄好剥")));

        ViewGroup types = comments.findViewById(R.id.layoutFlowComment);
        // Chip 3 narrows the list to a set that holds 发货太慢了 but not the walnut review. Chip 4 then
        // gives the reverse.
        types.getChildAt(3).performClick();
        AppRun.waitUntil(() -> AppRun.texts(root).contains("发货太慢了") && !AppRun.texts(root).contains("核桃很香，壳薄好剥"));
        types.getChildAt(4).performClick();
        AppRun.waitUntil(() -> AppRun.texts(root).contains("核桃很香，壳薄好剥") && !AppRun.texts(root).contains("发货太慢了"));

        // its second photo opens the photo browser at that photo
        ((ViewGroup) root.findViewById(R.id.layoutFlowImage)).getChildAt(1).performClick();
        idle();
        PhotoBrowseActivity photos = AppRun.follow(PhotoBrowseActivity.class);
        // The banner's first child is its ViewPager. Item 1 is the second photo, since items count
        // from 0.
        assertEquals(1, ((ViewPager) ((ViewGroup) photos.findViewById(R.id.convenientBanner)).getChildAt(0)).getCurrentItem());
    }

    @Test
    public void couponFromTheProductIsClaimedOnce() {
        ProductDetailActivity detail = openProduct("1001");
        // The product screen shows the coupon summary before any login.
        assertEquals("¥10.00 满99元可用", detail.presentShowTv.getText().toString());
        tap(detail.getWindow().getDecorView(), R.id.present_layout);
        logIn("13800000003");
        tap(detail.getWindow().getDecorView(), R.id.present_layout);
        Dialog dialog = AppRun.dialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Waits for both coupons to be drawn, so the tap on row 0 does not fail on an empty list.
        AppRun.waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        AppRun.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // a second claim: the server's answer
        list.getChildAt(0).performClick();
        AppRun.waitUntil(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void terminalCartLinkTakesOverTheCartAndGoesToCheckout() {
        // Opening the cart first makes sure a user is logged in, as 13800000002 if no one is,
        // before the terminal link is followed.
        openCart();
        AppRun.launch(Uri.parse("sfjmall://?act=shopcart&terminal_userid=T9001"));
        ShopcartActivity activity = AppRun.follow(ShopcartActivity.class);
        idle();
        // the sync overwrites the cart, so it asks first
        Dialog ask = AppRun.dialogWith("同步产品将覆盖原有购物车，是否继续?");
        ((android.support.v7.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View bottom = activity.findViewById(R.id.shopcart_bottom_layout);
        // The synced lines total 238.00, and all of them come in checked.
        AppRun.waitUntil(() -> text(bottom, R.id.price_tv).equals("238.00"));
        assertTrue(((CheckBox) bottom.findViewById(R.id.all_check_box)).isChecked());
        // No tap comes before this check, so the app itself starts the order screen after the
        // sync.
        assertEquals(GenerateOrderActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void soldOutCannotBeConfirmedAndTheServerCapsTheCountAtTheStock() {
        // a sold-out product: marked, and its property dialog cannot be confirmed
        ProductDetailActivity detail = openProduct("1003");
        assertEquals(View.VISIBLE, detail.soldoutView.getVisibility());
        tap(detail.getWindow().getDecorView(), R.id.addto_shopcart_tv);
        logIn("13800000004");
        tap(detail.getWindow().getDecorView(), R.id.addto_shopcart_tv);
        TextView confirm = AppRun.dialog().findViewById(R.id.confirm_tv);
        // This waits on the button's text, not on pick(), because pick would wait for a clickable
        // confirm that never comes.
        AppRun.waitUntil(() -> confirm.getText().toString().equals("库存不足"));
        assertFalse(confirm.isClickable());

        // 礼盒250g has 5 in stock: the cart's count goes up to 5, the sixth is refused
        addToCart("1004", 1);
        View row = openCart().getView().findViewById(R.id.vh_container);
        ViewGroup count = row.findViewById(R.id.count_select);
        // Four taps take the count from x1 to x5. Each one waits for its own number to show, so
        // the next tap starts from the count the server accepted.
        for (int n = 2; n <= 5; n++) {
            String shown = "x" + n;
            count.getChildAt(2).performClick();
            AppRun.waitUntil(() -> text(row, R.id.count_tv).equals(shown));
        }
        count.getChildAt(2).performClick();
        AppRun.waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused sixth tap leaves the count at the stock of 5.
        assertEquals("x5", text(row, R.id.count_tv));
    }
}
