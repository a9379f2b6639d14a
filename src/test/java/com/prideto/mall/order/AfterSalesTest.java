/*
 * Robolectric tests that drive the after-sales screens against a local MallServer. Each test opens
 * an order through a deep link and applies for a service on one product line, or follows existing
 * cases through the list, detail, logistics, consult-history and refund screens. A new server is
 * started before each test and stopped after it, and teardown also closes screens and resets the
 * login state, so no test inherits another's cases or session. The static helpers detail, link,
 * text and pickReason are package-visible so other order tests can reuse them.
 */
package com.prideto.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.account.UserCentreTest;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.function.order.activity.AfterServiceDetailActivity;
import com.prideto.mall.android.function.order.activity.AfterServiceListActivity;
import com.prideto.mall.android.function.order.activity.AfterServiceRequestActivity;
import com.prideto.mall.android.function.order.activity.AfterServiceSelectActivity;
import com.prideto.mall.android.function.order.activity.ConsultHistroyActivity;
import com.prideto.mall.android.function.order.activity.OrderDetailActivity;
import com.prideto.mall.android.function.order.activity.PostRefundLogisticsActivity;
import com.prideto.mall.android.function.order.activity.RefundInfoActivity;
import com.prideto.mall.android.function.order.activity.TransitDetailActivity;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J24 and J25: apply for after-sales on an order's product, then follow the cases. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    /**
     * One server per test, assigned in startServer and stopped in stopServer, so cases created by
     * one test are not seen by the next.
     */
    private MallServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        // LoginCallbackHolder is a singleton and setIsLogin a static setter, so without these
        // resets the next test would start logged in or with a stale login callback queued.
        AppRun.closeScreens();
        server.stop();
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false);
    }

    /** The order's detail, opened by its link once user 13800000001 has logged in. */
    static OrderDetailActivity detail(String orderId) {
        // The login must come first: link only follows to OrderDetailActivity, so it needs a
        // session that skips the login screen.
        UserCentreTest.mineOf("13800000001");
        return link(orderId);
    }

    static OrderDetailActivity link(String orderId) {
        // The id is appended to the order deep link unencoded, so it must be URL-safe; follow then
        // expects OrderDetailActivity to be the screen the link started.
        AppRun.launch(Uri.parse("sfjmall://?act=order&id=" + orderId));
        return AppRun.follow(OrderDetailActivity.class);
    }

    static String text(View screen, int id) {
        // Casts without a check, so id must name a TextView under screen; any other view type
        // throws ClassCastException, and an absent id throws NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the reason at position from the request's reason dialog. */
    static void pickReason(AfterServiceRequestActivity request, int position) {
        // Tapping the reason field opens an AlertDialog; the wait holds until the dialog is
        // showing and its list view exists, because an item can't be clicked earlier.
        request.findViewById(R.id.reason_tv).performClick();
        AppRun.waitUntil(() -> AppRun.dialog() instanceof AlertDialog && AppRun.dialog().isShowing()
                && ((AlertDialog) AppRun.dialog()).getListView() != null);
        ((AlertDialog) AppRun.dialog()).getListView().performItemClick(null, position, position);
        // Running the looper lets the dialog's click handler write the chosen reason into
        // reason_tv before the caller reads it.
        OrdersTest.idle();
    }

    @Test
    public void returnAndRefundIsAppliedForWithAPhoto() throws Exception {
        // The order's detail page is kept open because it is reloaded later to check the line's
        // new state.
        OrderDetailActivity detail = detail("2026120100005");
        OrdersTest.productLine(detail, "手剥山核桃").findViewById(R.id.apply_service_tv).performClick();
        AfterServiceSelectActivity select = AppRun.follow(AfterServiceSelectActivity.class);
        // Choosing the return-and-refund row on the select screen leads to the request form.
        OrdersTest.row(select.findViewById(R.id.recycler_view), "退货退款").performClick();
        AfterServiceRequestActivity request = AppRun.follow(AfterServiceRequestActivity.class);
        // The amount field is read from the window's decor view, and for this line it shows
        // ¥49.90.
        assertEquals("¥49.90", text(request.getWindow().getDecorView(), R.id.amount_tv));
        // Position 0 is the first reason in the dialog, and the next assertion shows which text
        // that is.
        pickReason(request, 0);
        assertEquals("商品质量问题", text(request.getWindow().getDecorView(), R.id.reason_tv));
        ((TextView) request.findViewById(R.id.remark_et)).setText("有虫蛀");
        // pickPhoto is given a condition, so it does not return until the request screen shows the
        // uploaded photo.
        OrdersTest.pickPhoto(request, request.findViewById(R.id.image_upload_btn), () -> OrdersTest.showsUpload(request));
        request.findViewById(R.id.confirm_tv).performClick();
        // The request screen finishing is the sign that the server accepted the application; the
        // toast confirms it.
        AppRun.waitUntil(request::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());

        // The open detail page is not refreshed by itself, so its data is reloaded and the wait
        // polls until the line's button reads 售后中.
        detail.getData();
        AppRun.waitUntil(() -> "售后中".equals(text(OrdersTest.productLine(detail, "手剥山核桃"), R.id.apply_service_tv)));
        // On a line with an open case the same button leads to the case list instead of the select
        // screen.
        OrdersTest.productLine(detail, "手剥山核桃").findViewById(R.id.apply_service_tv).performClick();
        AfterServiceListActivity list = AppRun.follow(AfterServiceListActivity.class);
        View row = OrdersTest.row(list.findViewById(R.id.recycler_view), "手剥山核桃");
        assertTrue(AppRun.texts(row).contains("待商家同意"));
        // A case still waiting for the merchant gives only a waiting toast when tapped.
        row.performClick();
        assertEquals("请等待商家同意!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void caseIsFollowedThroughReturnParcelTransitConsultAndRefund() {
        // The case list is entered from the user centre's wait-for-service entry; mineOf also logs
        // in.
        UserCentreTest.mineOf("13800000001").findViewById(R.id.order_wait_service_layout).performClick();
        OrdersTest.idle();
        AfterServiceListActivity list = AppRun.follow(AfterServiceListActivity.class);
        // cases stays bound to this list's view and is used again at the end to open a second
        // case.
        View cases = list.findViewById(R.id.recycler_view);
        OrdersTest.row(cases, "赣南脐橙 10斤装").performClick();
        AfterServiceDetailActivity detail = AppRun.follow(AfterServiceDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The detail loads asynchronously, so the test waits for the merchant-agreed status before
        // the logistics button is used.
        AppRun.waitUntil(() -> "商家已同意，请退货".equals(text(page, R.id.tvServiceStatus)));
        detail.findViewById(R.id.btnInputTranit).performClick();
        PostRefundLogisticsActivity post = AppRun.follow(PostRefundLogisticsActivity.class);
        // layAll becoming visible marks the logistics form as loaded.
        AppRun.waitUntil(() -> post.findViewById(R.id.layAll).getVisibility() == View.VISIBLE);
        // An empty tracking number is refused, and the message is checked among the screen's
        // texts.
        post.findViewById(R.id.btnSubmit).performClick();
        OrdersTest.idle();
        assertTrue(AppRun.texts(post.getWindow().getDecorView()).contains("请输入物流单号!"));
        ((MInput) post.findViewById(R.id.inputOrderId)).getEditText().setText("75312345678");
        post.findViewById(R.id.btnSubmit).performClick();
        AppRun.waitUntil(post::isFinishing);
        // After the logistics screen finishes, the same detail page must update its status to
        // waiting-for-receipt without a reload call here.
        AppRun.waitUntil(() -> "等待商家确认收货".equals(text(page, R.id.tvServiceStatus)));

        detail.findViewById(R.id.btnTransitDetail).performClick();
        TransitDetailActivity transit = AppRun.follow(TransitDetailActivity.class);
        // The transit list must hold a row combining the courier and the tracking number entered
        // above.
        OrdersTest.row(transit.findViewById(R.id.recycler_view), "买家已寄出,顺丰速运 运单号 75312345678");
        detail.findViewById(R.id.layConsultHistory).performClick();
        ConsultHistroyActivity consult = AppRun.follow(ConsultHistroyActivity.class);
        View history = consult.findViewById(R.id.recycler_view);
        OrdersTest.row(history, "买家已退货");
        List<String> texts = AppRun.texts(history);
        // In the history the return entry comes before the merchant's agreement, so newer events
        // are listed first.
        assertTrue(texts.indexOf("买家已退货") < texts.indexOf("商家同意了申请"));

        // The case list is still open behind the detail, and a different case's refund-way field
        // opens its refund info.
        OrdersTest.row(cases, "玻尿酸补水面膜 10片").findViewById(R.id.refund_way_tv).performClick();
        RefundInfoActivity refund = AppRun.follow(RefundInfoActivity.class);
        // The amount loads asynchronously, so the test waits for ¥69.00 before checking the refund
        // account.
        AppRun.waitUntil(() -> "¥69.00".equals(text(refund.getWindow().getDecorView(), R.id.money_tv)));
        assertEquals("原路退回", text(refund.getWindow().getDecorView(), R.id.account_tv));
    }

    @Test
    public void refundNeedsAReasonAndExchangeIsNotOpen() {
        // an order bought and paid in the app
        PayActivity pay = CheckoutTest.toPay("1002", "13800000001", "666666");
        PayTest.paid(pay);
        // The new order's id comes from the json_data extra of the pay screen, parsed as
        // OrderInfo.
        OrderDetailActivity paid = link(new Gson().fromJson(pay.getIntent().getStringExtra("json_data"), OrderInfo.class).getOrderID());
        OrdersTest.productLine(paid, "原味腰果").findViewById(R.id.apply_service_tv).performClick();
        AfterServiceRequestActivity request = AppRun.follow(AfterServiceRequestActivity.class);
        // For this order the request opens directly with the type fixed to refund only, skipping
        // the select screen.
        assertEquals("仅退款", text(request.getWindow().getDecorView(), R.id.service_type_tv));
        // Confirming without a reason is refused with a toast, and the screen stays open.
        request.findViewById(R.id.confirm_tv).performClick();
        OrdersTest.idle();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // Position 2 is the third reason in the dialog.
        pickReason(request, 2);
        request.findViewById(R.id.confirm_tv).performClick();
        AppRun.waitUntil(request::isFinishing);
        paid.getData();
        AppRun.waitUntil(() -> "售后中".equals(text(OrdersTest.productLine(paid, "原味腰果"), R.id.apply_service_tv)));

        // A second order opened by link, whose product's select screen offers the exchange row.
        OrderDetailActivity done = link("2026120100005");
        OrdersTest.productLine(done, "明前龙井茶").findViewById(R.id.apply_service_tv).performClick();
        AfterServiceSelectActivity select = AppRun.follow(AfterServiceSelectActivity.class);
        OrdersTest.row(select.findViewById(R.id.recycler_view), "换货").performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        // The exchange row only shows the not-open toast; no activity is started.
        assertEquals(null, AppRun.nextStarted());
    }
}
