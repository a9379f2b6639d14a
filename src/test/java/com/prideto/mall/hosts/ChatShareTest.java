/*
 * Robolectric tests for the customer-service chat, the hotline and the share board, run against a
 * local mall server. Chat tests reach a page, tap its service control, log in when asked and tap
 * again. They then read the chat intent that nextChat waits for; its client info, scheduled agent
 * and customized id show whether a shop's service or the mall's own was chosen. Share tests open
 * the board dialog, tap a row by its text through board, and check the clipboard, a toast, a
 * started intent or the server's user fields. The @After step closes the screens and resets the
 * login state so each test begins logged out.
 */
package com.prideto.mall.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.account.UserCentreTest;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.order.activity.AfterServiceDetailActivity;
import com.prideto.mall.android.function.order.activity.AfterServiceListActivity;
import com.prideto.mall.android.function.order.activity.OrderDetailActivity;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.function.store.activity.StoreDetailActivity;
import com.prideto.mall.android.function.user.activity.BindBankCardActivity;
import com.prideto.mall.android.function.user.activity.MyBankCardsActivity;
import com.prideto.mall.android.function.user.activity.WithdrawActivity;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.manager.urlcontrol.WebViewActivity;
import com.prideto.mall.sinaapi.WBShareActivity;
import com.prideto.mall.wxapi.WXEntryActivity;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.money.MoneyTest;
import com.prideto.mall.order.OrdersTest;
import com.prideto.mall.product.ProductTest;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J55 the customer-service chat and the hotline, J56 sharing. */
@RunWith(RobolectricTestRunner.class)
public class ChatShareTest {

    /**
     * Not final: one test stops it to make the key unreachable and then stores a freshly started
     * server here.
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
    public void logOut() {
        AppRun.closeScreens();
        // Clearing LoginCallbackHolder and the login flag puts the app back in the logged-out
        // state the next test expects.
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with the given id under root, then idles so the click's posted work has run
     * on return.
     */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The chat screen that the app started next, waiting for it while the key is fetched. */
    static Intent nextChat() {
        // A one-element array lets the lambda keep the intent it found, since lambdas capture only
        // effectively final locals.
        Intent[] next = new Intent[1];
        AppRun.waitUntil(() -> (next[0] = AppRun.nextStarted()) != null);
        // Any other screen started next fails the test, so callers get either the chat intent or
        // an assertion error.
        assertEquals(MQConversationActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void productPageOpensTheChatWithTheProductAndItsShopsService() {
        ProductDetailActivity detail = ProductTest.openProduct("1001");
        View page = detail.getWindow().getDecorView();
        tap(page, R.id.service_tv);
        ProductTest.logIn("13800000001");
        // The first tap led to the login screen; this second tap, made as the logged-in user, is
        // the one that opens the chat.
        tap(page, R.id.service_tv);
        Intent chat = nextChat();
        Map<?, ?> info = (Map<?, ?>) chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO);
        // The product link and the shop's key go in the client info, while the agent and the
        // customized id are separate extras; the id differs per user (10002 in the next test).
        assertEquals("https://mall.example/goods.php?id=1001", info.get("商品链接"));
        assertEquals("mq-shop-201", info.get("serviceKey"));
        assertEquals("13800000001", info.get("tel"));
        assertEquals("90201", chat.getStringExtra(MQConversationActivity.SCHEDULED_AGENT));
        assertEquals("10001", chat.getStringExtra(MQConversationActivity.CUSTOMIZED_ID));
    }

    @Test
    public void chatLinkAsksForALoginThenOpensWithItsKeyAndNoServerCall() {
        AppRun.launch(Uri.parse("sfjmall://?act=meiqiaMsg&serviceKey=mq-mall-0"));
        ProductTest.logIn("13800000002");
        // Logging in from the link's prompt opens nothing by itself, so the link has to be
        // launched again.
        assertNull(AppRun.nextStarted());
        // The key request count is taken before the second launch and must stay the same, since
        // the link carries the key.
        int asked = server.answered("/v4/getCustomerServiceKey");
        AppRun.launch(Uri.parse("sfjmall://?act=meiqiaMsg&serviceKey=mq-mall-0"));
        Intent chat = nextChat();
        assertEquals("10002", chat.getStringExtra(MQConversationActivity.CUSTOMIZED_ID));
        assertEquals(asked, server.answered("/v4/getCustomerServiceKey"));
    }

    @Test
    public void aShopWithoutChatOpensNoneAnUnreachableServerStillOpensItAndTheHotlineDials() throws Exception {
        ProductDetailActivity detail = ProductTest.openProduct("1007");
        tap(detail.getWindow().getDecorView(), R.id.service_tv);
        ProductTest.logIn("13800000003");
        int asked = server.answered("/v4/getCustomerServiceKey");
        tap(detail.getWindow().getDecorView(), R.id.service_tv);
        // Product 1007's shop has no chat: the key is requested once more and the 暂无客服 toast shows
        // instead.
        AppRun.waitUntil(() -> server.answered("/v4/getCustomerServiceKey") == asked + 1 && "暂无客服".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppRun.nextStarted());

        // the key cannot be fetched: the chat still opens, with what the page handed over
        server.stop();
        tap(detail.getWindow().getDecorView(), R.id.service_tv);
        Map<?, ?> info = (Map<?, ?>) nextChat().getSerializableExtra(MQConversationActivity.CLIENT_INFO);
        assertEquals("https://mall.example/goods.php?id=1007", info.get("商品链接"));
        assertNull(info.get("serviceKey"));
        // The new server is stored back in the static field, so stopServer and later tests use the
        // one that is running.
        server = AppRun.startServer();

        // the mine tab's 联系客服 and the act=join link ask before they open the dialer with the hotline
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        idle();
        RecyclerView tools = main.findViewById(R.id.tools_recycler_view);
        // Bottom item 4 and tools position 7 are picked by index, so reordering the bottom bar or
        // the tools list breaks this step.
        tools.findViewHolderForAdapterPosition(7).itemView.performClick();
        idle();
        assertDials("tel:4000000000");
        AppRun.launch(Uri.parse("sfjmall://?act=join"));
        assertDials("tel:4000000000");
    }

    @Test
    public void storePagesOpenTheChatWithTheStoreAndShareIt() {
        AppRun.launch(Uri.parse("sfjmall://?act=shop&id=202"));
        StoreWithProsActivity store = AppRun.follow(StoreWithProsActivity.class);
        // The store page counts as loaded once the server has answered a products request; the
        // idle lets that answer reach the views.
        AppRun.waitUntil(() -> server.answered("/v4/product/getProductsFromShop") > 0);
        idle();
        tap(store.getWindow().getDecorView(), R.id.store_service_btn);
        ProductTest.logIn("13800000003");
        tap(store.getWindow().getDecorView(), R.id.store_service_btn);
        Intent chat = nextChat();
        Map<?, ?> info = (Map<?, ?>) chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO);
        assertEquals("mq-shop-202", info.get("serviceKey"));
        // Only the start of the store link is fixed; what follows it is not asserted.
        assertTrue(info.get("店铺链接").toString().startsWith("https://mall.example/merchants_store.php?merchant_id="));
        // Unlike the product page, the store chat sets no scheduled agent.
        assertNull(chat.getStringExtra(MQConversationActivity.SCHEDULED_AGENT));

        tap(store.getWindow().getDecorView(), R.id.store_detail_btn);
        StoreDetailActivity detail = AppRun.follow(StoreDetailActivity.class);
        // the page has the store once its opening date shows
        AppRun.waitUntil(() -> "2018-09-01".equals(((TextView) detail.findViewById(R.id.store_open_date_tv)).getText().toString()));
        tap(detail.getWindow().getDecorView(), R.id.online_service_layout);
        // the same shop's key again: the chat's client is updated, not handed the info anew
        assertNull(nextChat().getSerializableExtra(MQConversationActivity.CLIENT_INFO));
        shadowOf(detail).clickMenuItem(R.id.menu_action_share);
        idle();
        // The copy row puts the store's share link on the clipboard.
        board("umeng_share_copy");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://mall.example/mobile/index.php?r=store&id=202", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void orderPageChatsWithTheOrdersShop() {
        UserCentreTest.mineOf("13800000001");
        // mineOf comes first so that the order link opens as that user; the shown status is the
        // sign that the order has loaded.
        AppRun.launch(Uri.parse("sfjmall://?act=order&id=2026120100001"));
        OrderDetailActivity order = AppRun.follow(OrderDetailActivity.class);
        AppRun.waitUntil(() -> "待付款".equals(((TextView) order.findViewById(R.id.order_status_tv)).getText().toString()));
        tap(order.getWindow().getDecorView(), R.id.call_store_tv);
        // The order's shop gets agent 90201, the same as product 1001's shop in the first test.
        assertEquals("90201", nextChat().getStringExtra(MQConversationActivity.SCHEDULED_AGENT));
    }

    @Test
    public void afterSalesCaseChatsWithTheMallsOwnService() {
        UserCentreTest.mineOf("13800000001").findViewById(R.id.order_wait_service_layout).performClick();
        idle();
        AfterServiceListActivity list = AppRun.follow(AfterServiceListActivity.class);
        // The case row is found by its product title in the after-sales list.
        OrdersTest.row(list.findViewById(R.id.recycler_view), "赣南脐橙 10斤装").performClick();
        AfterServiceDetailActivity detail = AppRun.follow(AfterServiceDetailActivity.class);
        AppRun.waitUntil(() -> "商家已同意，请退货".equals(((TextView) detail.findViewById(R.id.tvServiceStatus)).getText().toString()));
        tap(detail.getWindow().getDecorView(), R.id.btnCustomer);
        // The case goes to agent 90000, the one the bank-card page also uses, not to a shop's
        // agent.
        assertEquals("90000", nextChat().getStringExtra(MQConversationActivity.SCHEDULED_AGENT));
    }

    @Test
    public void bankCardPageChatsWithTheMallsOwnService() {
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(4).performClick();
        idle();
        // Tapping the user name while logged out brings up the login screen.
        tap(main.getWindow().getDecorView(), R.id.username_tv);
        ProductTest.logIn("13800000003");
        // the wallet as an in-store payment's cash-back opens it, then withdraw, the bank cards, add one
        tap(MoneyTest.wallet().getWindow().getDecorView(), R.id.layWithdraw);
        tap(AppRun.follow(WithdrawActivity.class).getWindow().getDecorView(), R.id.layoutSelectBank);
        MyBankCardsActivity cards = AppRun.follow(MyBankCardsActivity.class);
        EndlessRecyclerView list = cards.findViewById(R.id.recycler_view);
        // With no cards the list shows its empty view, and clicking that view opens the bind
        // screen.
        AppRun.waitUntil(() -> list.getEmptyView().isShown());
        list.getEmptyView().performClick();
        idle();
        BindBankCardActivity bind = AppRun.follow(BindBankCardActivity.class);
        shadowOf(bind).clickMenuItem(R.id.action_service);
        Intent chat = nextChat();
        // The bind screen's chat carries the same key as the meiqiaMsg links, and agent 90000.
        assertEquals("mq-mall-0", ((Map<?, ?>) chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO)).get("serviceKey"));
        assertEquals("90000", chat.getStringExtra(MQConversationActivity.SCHEDULED_AGENT));
    }

    /** Taps the row of the share board that shows the word. */
    public static void board(String word) {
        Dialog board = AppRun.dialog();
        assertTrue(board.isShowing());
        // The first row whose text equals the word is clicked; if no row matches, or the board is
        // not showing, the test fails.
        for (TextView row : rows(board)) {
            if (row.getText().toString().equals(word)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + word + " on the board");
    }

    static List<TextView> rows(Dialog board) {
        List<TextView> rows = new ArrayList<>();
        ViewGroup list = (ViewGroup) board.findViewById(android.R.id.content);
        // The rows are the direct children of the content view's first child; each is cast to
        // TextView, so any other child view would throw ClassCastException.
        list = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void productShareCopiesTheLinkSharesToWeChatAndSendsItBySms() {
        ProductDetailActivity detail = ProductTest.openProduct("1002");
        shadowOf(detail).clickMenuItem(R.id.menu_action_share);
        idle();
        // The board is expected to hold exactly six rows.
        assertEquals(6, rows(AppRun.dialog()).size());
        board("umeng_share_copy");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://mall.example/mobile/index.php?r=goods&id=1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        shadowOf(detail).clickMenuItem(R.id.menu_action_share);
        idle();
        board("WEIXIN");
        // WEIXIN reports success without starting any screen, while SMS below starts an
        // ACTION_SENDTO intent with the link at the end of its body.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted());

        shadowOf(detail).clickMenuItem(R.id.menu_action_share);
        idle();
        board("SMS");
        Intent sms = AppRun.nextWith(Intent.ACTION_SENDTO);
        assertTrue(sms.getStringExtra("sms_body").endsWith("https://mall.example/mobile/index.php?r=goods&id=1002"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageShareReportsTheLinkToTheServer() {
        AppRun.launch(Uri.parse("sfjmall://?act=meiqiaMsg&serviceKey=mq-mall-0"));
        // This link leads to the login screen, and that login lets the later web share be counted
        // for this user.
        ProductTest.logIn("13800000004");
        AppRun.launch(Uri.parse("sfjmall://?act=web&url=https%3A%2F%2Fmall.example%2Fnews%2F7"));
        WebViewActivity web = AppRun.follow(WebViewActivity.class);
        tap(web.getWindow().getDecorView(), R.id.socialize_image_view);
        board("SMS");
        // A share count of one and the decoded page link as lastShareLink show that the share
        // reached the server under this user.
        AppRun.waitUntil(() -> "1".equals(server.userField("13800000004", "shareCount")));
        assertEquals("https://mall.example/news/7", server.userField("13800000004", "lastShareLink"));
    }

    @Test
    public void weChatAndWeiboComeBackToTheirCallbackScreens() {
        Intent weibo = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage("com.prideto.mall");
        // The Weibo callback is found by its SDK action within the app's package, and the WeChat
        // one by class name, which must also be exported; each is finishing right after setup.
        ResolveInfo answer = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(weibo, 0);
        assertEquals(WBShareActivity.class.getName(), answer.activityInfo.name);
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get().isFinishing());
        Intent weChat = new Intent().setClassName("com.prideto.mall", "com.prideto.mall.wxapi.WXEntryActivity");
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(weChat, 0).activityInfo.exported);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, weChat).setup().get().isFinishing());
    }

    /** Says yes to the "是否拨打号码" dialog and checks the dialer opened with the number. */
    static void assertDials(String tel) {
        // The dialog is looked up by the bare number without tel: and confirmed with its positive
        // button.
        AlertDialog ask = (AlertDialog) AppRun.dialogWith(tel.substring("tel:".length()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The dial intent carries the full tel: URI.
        assertEquals(tel, AppRun.nextWith(Intent.ACTION_DIAL).getDataString());
    }
}
