/*
 * Opens the followed stores and products screen from the mine tab's tools grid for users
 * 13800000001 and 13800000002. It follows a product from its page, and unfollows and then
 * refollows a store from the store's page. The collections helper opens a fresh screen on each
 * call, switches its ViewPager to a tab and waits for an expected text, so the lists are read
 * again after each change. The server's request counts check that each follow or unfollow tap
 * reaches the server once.
 */
package com.prideto.mall.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.function.user.activity.UserCollectionsActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: the stores and products I follow, from the mine tab; collecting a product on its page. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /**
     * Shared by every test in the class, so a count asserted in one test includes requests made
     * earlier in that same test.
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
     * Besides closing screens and clearing the pending holder, it resets LOGIN_STARTED and the
     * logged-in flag, so no test starts as the previous test's user.
     */
    @After
    public void dropPendingAction() {
        AppRun.closeScreens();
        LoginCallbackHolder.INSTANCE.clear();
        LoginActivity.LOGIN_STARTED = false;
        AppManager.setIsLogin(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens 我的关注 from the mine tab's tools grid, on the tab at position, once the tab shows the text. */
    private static UserCollectionsActivity collections(MainActivity main, int tab, String shown) {
        ((RecyclerView) main.findViewById(R.id.tools_recycler_view)).getChildAt(2).performClick();
        idle();
        UserCollectionsActivity collections = AppRun.follow(UserCollectionsActivity.class);
        ((ViewPager) collections.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // withText matches only shown views, so the text must be on the page that is now visible.
        AppRun.waitUntil(() -> AddressTest.withText(collections.getWindow().getDecorView(), shown) != null);
        return collections;
    }

    @Test
    public void collectAProductFromAFollowedStore() {
        MainActivity main = UserCentreTest.mineOf("13800000001");
        UserCollectionsActivity stores = collections(main, 0, "优选生鲜超市");
        View store = AddressTest.row(stores, "优选生鲜超市");
        // In the followed-stores list, the row's collect_tv is hidden with GONE.
        assertEquals(View.GONE, store.findViewById(R.id.collect_tv).getVisibility());
        ((LinearLayout) store.findViewById(R.id.store_imgs_layout)).getChildAt(0).performClick();
        idle();
        ProductDetailActivity product = AppRun.follow(ProductDetailActivity.class);
        // The bottom bar becomes visible once the product has loaded, and only then is collect
        // tapped.
        AppRun.waitUntil(() -> product.bottomOperatorLayout.getVisibility() == View.VISIBLE);
        product.findViewById(R.id.collect_tv).performClick();
        // One follow request has reached the server.
        AppRun.waitUntil(() -> server.answered("/v4/product/editProductsFocus") == 1);

        UserCollectionsActivity products = collections(main, 1, "手剥山核桃");
        // The store's name is looked for among all texts in the pager, on whichever page holds it.
        AppRun.waitUntil(() -> AppRun.texts(products.findViewById(R.id.view_pager)).contains("优选生鲜超市"));
    }

    @Test
    public void aUserWhoFollowsNothingSeesBothListsEmpty() {
        MainActivity main = UserCentreTest.mineOf("13800000002");
        // This user follows nothing, so each page shows its empty text.
        collections(main, 0, "无商家关注");
        collections(main, 1, "无商品关注");
    }

    @Test
    public void stopFollowingAStoreFromItsPage() {
        MainActivity main = UserCentreTest.mineOf("13800000001");
        UserCollectionsActivity stores = collections(main, 0, "优选生鲜超市");
        // Tapping the row itself, not an image, opens the store's page.
        AddressTest.row(stores, "优选生鲜超市").performClick();
        idle();
        StoreWithProsActivity store = AppRun.follow(StoreWithProsActivity.class);
        // Looked up under contentview, so the store page's own collect_tv is the one used.
        TextView follow = store.findViewById(R.id.contentview).findViewById(R.id.collect_tv);
        // Waits until the page has loaded the followed state, 已关注, before tapping.
        AppRun.waitUntil(() -> "已关注".equals(follow.getText().toString()));
        follow.performClick();
        AppRun.waitUntil(() -> server.answered("/v4/shop/editShopsFocus") == 1);
        // After one unfollow, the stores page shows its empty text.
        collections(main, 0, "无商家关注");

        follow.performClick(); // and again
        // The count is 2 because the same server already counted the unfollow above.
        AppRun.waitUntil(() -> server.answered("/v4/shop/editShopsFocus") == 2);
        collections(main, 0, "优选生鲜超市");
    }
}
