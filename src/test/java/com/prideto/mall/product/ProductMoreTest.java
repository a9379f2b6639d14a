/*
 * Robolectric tests that drive the app through deep links and taps against the MallServer that
 * ProductTest starts. They cover collecting a product, claiming coupons from a store and from the
 * cart, the store and cart coupon entries for a store that has no coupons, and changing a cart
 * line's property. Before each step that sends a request, a test reads how many requests the
 * server has answered on that path. It then waits until that count is one higher, so the checks
 * that follow run against the server's answer. These tests lean on ProductTest's static helpers
 * (openProduct, tap, logIn, addToCart, openCart, pick, text), which share that server.
 */
package com.prideto.mall.product;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12 collecting a product, J14 coupons from a store and from the cart, J15 a cart line's property. */
@RunWith(RobolectricTestRunner.class)
public class ProductMoreTest {

    /**
     * Holds the same instance that ProductTest.server points to, so the answered counts read here
     * and the requests made by ProductTest's helpers refer to one server.
     */
    private static MallServer server;

    /** The server that ProductTest's helpers use too. */
    @BeforeClass
    public static void startServer() throws Exception {
        ProductTest.startServer();
        // Must come after ProductTest.startServer, because that call is what sets
        // ProductTest.server.
        server = ProductTest.server;
    }

    @AfterClass
    public static void stopServer() {
        // Stops the shared server through ProductTest, which calls stop on the same instance this
        // class read.
        ProductTest.stopServer();
    }

    @After
    public void closeScreens() {
        // Closes every screen a test opened, so the next test starts from a fresh launch instead
        // of a leftover activity stack.
        AppRun.closeScreens();
    }

    @Test
    public void productIsCollectedAfterLoginAndLetGo() {
        ProductDetailActivity detail = ProductTest.openProduct("1002");
        // Before any login the button reads 收藏. It switches to 已收藏 only once the collect request
        // is answered.
        assertEquals("收藏", detail.collectCb.getText().toString());
        // Read before the tap so the waits below compare with the count as it stood. For example,
        // if 3 requests were answered before, the collect is done at 4 and the uncollect at 5.
        int asked = server.answered("/v4/product/editProductsFocus");
        // Tapped while logged out, so the app opens the login screen instead of sending the
        // request at once.
        ProductTest.tap(detail.getWindow().getDecorView(), R.id.collect_tv);
        ProductTest.logIn("13800000001");
        // the login-checked tap goes on once logged in
        AppRun.waitUntil(() -> server.answered("/v4/product/editProductsFocus") == asked + 1);
        assertEquals("已收藏", detail.collectCb.getText().toString());
        // the server keeps it: the product opened again shows it collected
        ProductDetailActivity again = ProductTest.openProduct("1002");
        assertEquals("已收藏", again.collectCb.getText().toString());

        // The second tap lets the product go. The label is checked right after the tap, and the
        // request is then awaited before the product is reopened to see what the server kept.
        ProductTest.tap(again.getWindow().getDecorView(), R.id.collect_tv);
        assertEquals("收藏", again.collectCb.getText().toString());
        AppRun.waitUntil(() -> server.answered("/v4/product/editProductsFocus") == asked + 2);
        assertEquals("收藏", ProductTest.openProduct("1002").collectCb.getText().toString());
    }

    /** Logs in as the user of the mobile from a product screen, so that ProductTest's cart helpers act for that user. */
    static void logInAs(String mobile) {
        // Product 1002 only provides a button that needs a login. Tapping add-to-cart while logged
        // out opens the login screen, which logIn fills in and submits.
        ProductDetailActivity detail = ProductTest.openProduct("1002");
        ProductTest.tap(detail.getWindow().getDecorView(), R.id.addto_shopcart_tv);
        ProductTest.logIn(mobile);
    }

    /** Claims the coupon at position in the coupon dialog's list; waits for the toast. */
    static void claim(RecyclerView list, int position, String toast) {
        // Position is zero-based, so claiming position 1 needs at least two rows drawn in the
        // list.
        AppRun.waitUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        // The toast text tells apart a first claim (领取成功) from a refused one, so callers pass the
        // text they expect.
        AppRun.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponsAreClaimedFromTheStoreAndFromTheCart() {
        // The shop link opens store 201, which has coupons. Test
        // couponsAreOfferedOnlyWhereTheStoreHasSome uses store 202, which has none.
        AppRun.launch(Uri.parse("sfjmall://?act=shop&id=201"));
        StoreWithProsActivity store = AppRun.follow(StoreWithProsActivity.class);
        // The coupon row is tapped only once it exists and is shown, since a tap on a view that is
        // not there would throw.
        AppRun.waitUntil(() -> store.findViewById(R.id.layStoreCoupon) != null && store.findViewById(R.id.layStoreCoupon).isShown());
        // not logged in: the server's answer opens the login screen
        ProductTest.tap(store.getWindow().getDecorView(), R.id.layStoreCoupon);
        // The dialog's list is kept and reused after the login, so the claim below acts on the
        // same rows.
        RecyclerView list = AppRun.dialog().findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> list.getChildCount() == 2);
        // Counted right before the first claim, so the wait below sees exactly the claim that the
        // server answered by asking for a login.
        int asked = server.answered("/v4/product/getDiscountCoupon");
        list.getChildAt(1).performClick();
        AppRun.waitUntil(() -> server.answered("/v4/product/getDiscountCoupon") == asked + 1);
        AppRun.awaitStarted();
        ProductTest.logIn("13800000002");
        // Once logged in, the same row at position 1 is claimed again and now succeeds.
        claim(list, 1, "领取成功");

        // the cart's store offers the same coupons: the one claimed above is refused
        ProductTest.addToCart("1002");
        // findViewById returns the first vh_container under the cart view, which is the first shop
        // row in the cart.
        View shop = ProductTest.openCart().getView().findViewById(R.id.vh_container);
        ProductTest.tap(shop, R.id.mGetPresentTv);
        RecyclerView inCart = AppRun.dialog().findViewById(R.id.recycler_view);
        // Position 0 in the cart's dialog has not been claimed by this user, so it succeeds.
        // Position 1 is the coupon claimed at the store, so the server refuses it.
        claim(inCart, 0, "领取成功");
        claim(inCart, 1, "您已领取过该优惠券");
    }

    @Test
    public void couponsAreOfferedOnlyWhereTheStoreHasSome() {
        AppRun.launch(Uri.parse("sfjmall://?act=shop&id=202"));
        StoreWithProsActivity store = AppRun.follow(StoreWithProsActivity.class);
        AppRun.waitUntil(() -> AppRun.texts(store.getWindow().getDecorView()).contains("惠民便利店"));
        // The store screen hides the coupon row entirely (GONE) for a store with no coupons.
        assertEquals(View.GONE, store.findViewById(R.id.layStoreCoupon).getVisibility());

        logInAs("13800000004");
        ProductTest.addToCart("1005");
        ProductTest.addToCart("1002");
        ViewGroup shops = ProductTest.openCart().getView().findViewById(R.id.vh_container);
        // The first shop row is checked by name, to be sure that row 0 is the store without
        // coupons.
        assertEquals("惠民便利店", ProductTest.text(shops.getChildAt(0), R.id.tvShopName));
        // In the cart, a store without coupons keeps its coupon link's space (INVISIBLE, not
        // GONE), while the other store's link shows.
        assertEquals(View.INVISIBLE, shops.getChildAt(0).findViewById(R.id.mGetPresentTv).getVisibility());
        assertEquals(View.VISIBLE, shops.getChildAt(1).findViewById(R.id.mGetPresentTv).getVisibility());
    }

    @Test
    public void cartLineChangesItsProperty() {
        logInAs("13800000003");
        // Option 0 of 1001 costs ¥29.90. Picking option 1 later moves the same line to ¥49.90.
        ProductTest.addToCart("1001", 0);
        View cart = ProductTest.openCart().getView();
        ViewGroup line = cart.findViewById(R.id.shopcart_pros_layout);
        assertEquals("¥29.90", ProductTest.text(line, R.id.price_tv));
        // The cart is switched to edit mode before the line's property control is tapped.
        ProductTest.tap(cart, R.id.edit_tv);
        ProductTest.tap(line, R.id.layChangeProperty);
        // pick(1) clicks the second option of the dialog's single picker row and returns the
        // confirm button once it can be clicked.
        View confirm = ProductTest.pick(1);
        int changed = server.answered("/v4/cart/changeProductDescription");
        confirm.performClick();
        AppRun.waitUntil(() -> server.answered("/v4/cart/changeProductDescription") == changed + 1);
        AppRun.waitUntil(() -> ProductTest.text(line, R.id.price_tv).equals("¥49.90"));
        // the server's cart holds the new property
        View again = ProductTest.openCart().getView().findViewById(R.id.shopcart_pros_layout);
        assertEquals("¥49.90", ProductTest.text(again, R.id.price_tv));
        assertEquals("规格:500g", ((TextView) again.findViewById(R.id.property_tv)).getText().toString());
    }
}
