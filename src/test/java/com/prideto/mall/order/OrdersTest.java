/*
 * Drives the app's order screens under Robolectric against a mall server that is started before
 * and stopped after each test. Screens are opened the way a user would reach them: from the mine
 * tab's order buttons, from an order link, or from an order row. Helpers find a list row or an
 * order-detail product line by walking up from the view that shows a text, confirm dialogs, and
 * hand a finished screen's result back to the screen that started it. They also answer the gallery
 * and crop requests so a photo upload can run. Each test checks texts, toasts, started intents
 * and, in one case, how many requests the server answered.
 */
package com.prideto.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.account.MyReviewsTest;
import com.prideto.mall.account.UserCentreTest;
import com.prideto.mall.browse.BrowseTest;
import com.prideto.mall.android.aop.LoginCallbackHolder;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.order.activity.DeliveryProgressActivity;
import com.prideto.mall.android.function.order.activity.OrderDetailActivity;
import com.prideto.mall.android.function.order.activity.OrdersActivity;
import com.prideto.mall.android.function.order.activity.RatingActivity;
import com.prideto.mall.android.function.order.activity.ShowIDCardActivity;
import com.prideto.mall.android.function.order.activity.UploadIDCardActivtiy;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** J20 to J23: my orders by status, an order's delivery, the ID card of a cross-border order, rating. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Reassigned before every test; the ID card test reads it to count the requests the upload
     * endpoint answered.
     */
    private MallServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer(); // each test starts from the seeded orders
    }

    /**
     * Screens are closed before the server stops, then the login callback holder is cleared and
     * the login flag reset, so the next test has to log in again.
     */
    @After
    public void stopServer() {
        AppRun.closeScreens();
        server.stop();
        LoginCallbackHolder.INSTANCE.clear();
        AppManager.setIsLogin(false);
    }

    /**
     * Runs every task queued on the main looper, so work that a click posted is done and any
     * screen it started is recorded before the next lookup or assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** User 13800000001's orders, opened from the mine tab's order button. */
    static OrdersActivity orders(int button) {
        // The button id picks the status tab the orders screen opens on, such as
        // order_wait_pay_layout for unpaid orders; the mine tab is shown for the user first, which
        // logs them in.
        UserCentreTest.mineOf("13800000001").findViewById(button).performClick();
        idle();
        return AppRun.follow(OrdersActivity.class);
    }

    /** The list of the shown tab. */
    static View list(OrdersActivity orders) {
        // Reads the fragment at the pager's current index, so after setCurrentItem the next call
        // finds that tab's list; the fragment's view must already exist.
        return orders.getFragment(orders.getViewPager().getCurrentItem()).getView().findViewById(R.id.recycler_view);
    }

    /** Waits for the row of the list under root that shows the text and returns it. */
    public static View row(View root, String text) {
        // Rows load from the server after the screen opens, so the text is waited for before the
        // lookup.
        AppRun.waitUntil(() -> BrowseTest.withText(root, text) != null);
        View row = BrowseTest.withText(root, text);
        // Climbs from the text's view to the direct child of the RecyclerView, so the whole item
        // is returned and its buttons can be found by id.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The product line (ModuleProducts) of the order detail that shows the product's name. */
    static View productLine(Activity screen, String name) {
        // The detail's product lines share ids, so stopping at the child of pros_layout keeps the
        // search for comment_tv inside the one product's line.
        View root = screen.findViewById(R.id.container_layout);
        AppRun.waitUntil(() -> BrowseTest.withText(root, name) != null);
        View line = BrowseTest.withText(root, name);
        while (((View) line.getParent()).getId() != R.id.pros_layout) {
            line = (View) line.getParent();
        }
        return line;
    }

    /**
     * Presses the positive button of the dialog shown now, then drains the looper so its handler's
     * request and any list update start.
     */
    static void tapDialogButton() {
        ((AlertDialog) AppRun.dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void giveBack(Activity from, Intent request, Activity finished) {
        // The request must be the intent captured when the screen was started, so that the result
        // is matched to it and delivered as onActivityResult would get it.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Picks a picture from the gallery through the screen's photo dialog, crops it and waits for its upload:
     * the gallery and the crop are devices, so their results are handed back as they would come.
     */
    static void pickPhoto(Activity screen, View button, BooleanSupplier uploaded) throws Exception {
        button.performClick();
        // The dialog's list item at index 1 is taken as the gallery choice; the ACTION_PICK
        // assertion fails if the dialog offers its items in another order.
        idle();
        ((AlertDialog) AppRun.dialog()).getListView().performItemClick(null, 1, 1);
        idle();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Answers the gallery with a media content Uri, which makes the screen start the crop for
        // that picture.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop screen never runs, so an 8 by 8 PNG is written at the path of the output Uri
        // the crop intent asked for; the screen reads that file once the crop result arrives.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The supplier decides when the upload is done: a remote path set for the ID card, or a
        // child count of the upload container for a rating.
        AppRun.waitUntil(uploaded);
    }

    /** Whether the screen shows the first uploaded picture before its upload button. */
    static boolean showsUpload(Activity screen) {
        // The container holds one view per uploaded picture plus the upload button, so 2 means one
        // picture and a second upload makes 3.
        return ((ViewGroup) screen.findViewById(R.id.upload_images_container)).getChildCount() == 2;
    }

    @Test
    public void myOrdersByStatusPayDeleteRemindConfirmAndDetail() {
        OrdersActivity orders = orders(R.id.order_wait_pay_layout);
        View unpaid = row(list(orders), "原味腰果");
        // The row's summary for two items totalling 70.00 with a delivery fee of 0.00.
        assertTrue(AppRun.texts(unpaid).contains("共2件商品,合计  ¥70.00 (快递费:¥0.00)"));
        unpaid.findViewById(R.id.gopay_btn).performClick();
        idle();
        Intent pay = AppRun.nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The order travels to the pay screen as JSON in json_data; only its orderID is checked
        // here.
        assertTrue(pay.getStringExtra("json_data").contains("\"orderID\":\"2026120100001\""));

        unpaid.findViewById(R.id.delete_btn).performClick();
        idle();
        // Delete first asks for confirmation; nothing is removed until the positive button is
        // pressed.
        tapDialogButton();
        // Each pass advances the looper clock by 500 ms so the removal animation can end and the
        // row actually leaves the list.
        AppRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the row's removal animation
            return BrowseTest.withText(list(orders), "原味腰果") == null;
        });
        // With its only unpaid order deleted, the tab shows its empty-list text.
        AppRun.waitUntil(() -> BrowseTest.withText(list(orders), "您还没有相关的订单") != null);

        // Tabs are chosen by pager index: index 2 offers the delivery reminder, index 3 the
        // receipt confirmation and index 5 the completed order.
        orders.getViewPager().setCurrentItem(2);
        row(list(orders), "黄油曲奇饼干").findViewById(R.id.remind_delivery).performClick();
        AppRun.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        orders.getViewPager().setCurrentItem(3);
        row(list(orders), "红富士苹果 5斤装").findViewById(R.id.confirm_receive).performClick();
        idle();
        tapDialogButton();
        // A confirmed order leaves this tab; the same product is then found in the tab at index 5.
        AppRun.waitUntil(() -> BrowseTest.withText(list(orders), "红富士苹果 5斤装") == null);

        orders.getViewPager().setCurrentItem(5);
        row(list(orders), "红富士苹果 5斤装").performClick();
        OrderDetailActivity detail = AppRun.follow(OrderDetailActivity.class);
        AppRun.waitUntil(() -> "已完成".equals(((TextView) detail.findViewById(R.id.order_status_tv)).getText().toString()));
        assertEquals("2026120100004", ((TextView) detail.findViewById(R.id.order_id_tv)).getText().toString());
        TextView delivery = detail.findViewById(R.id.delivery_progress_tv);
        // The detail loads its latest delivery step separately from the status, so it is waited
        // for on its own.
        AppRun.waitUntil(() -> "【杭州市】快件已到达西湖营业点，正在派送".equals(delivery.getText().toString()));
        assertTrue(AppRun.texts(detail.findViewById(R.id.container_layout)).contains("申请售后"));
    }

    @Test
    public void unpaidOrdersDetailShowsItsPaymentOnceBackFromPaying() {
        OrdersActivity orders = orders(R.id.order_wait_pay_layout);
        View unpaid = row(list(orders), "原味腰果");
        unpaid.performClick();
        idle();
        // The detail is built with a kept controller instead of being followed, so it can be
        // paused and resumed later like a screen the user comes back to.
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, AppRun.nextStarted()).setup();
        TextView status = detail.get().findViewById(R.id.order_status_tv);
        AppRun.waitUntil(() -> "待付款".equals(status.getText().toString()));
        // An unpaid order's detail hides the transaction id; after payment it and the deal time
        // show.
        assertEquals(View.GONE, detail.get().findViewById(R.id.transaction_id_tv).getVisibility());
        // paid with the balance from the order's pay button, the detail reloads when the user comes back to it
        unpaid.findViewById(R.id.gopay_btn).performClick();
        idle();
        // Pays from the row's button while the detail is still alive, confirming through PayTest
        // and following to the result screen.
        PayTest.paid(AppRun.follow(PayActivity.class));
        // Resuming the detail makes it reload the order, which now shows as awaiting shipment.
        detail.pause().resume();
        AppRun.waitUntil(() -> "待发货".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.transaction_id_tv).getVisibility());
        assertEquals(View.VISIBLE, detail.get().findViewById(R.id.order_deal_time_tv).getVisibility());
    }

    @Test
    public void orderLinkOpensItsDetail() {
        // Logs the user in first, since the link opens that user's order.
        UserCentreTest.mineOf("13800000001");
        // An app link with act=order and the order id opens the order's detail directly.
        AppRun.launch(Uri.parse("sfjmall://?act=order&id=2026120100002"));
        OrderDetailActivity detail = AppRun.follow(OrderDetailActivity.class);
        AppRun.waitUntil(() -> "待发货".equals(((TextView) detail.findViewById(R.id.order_status_tv)).getText().toString()));
        List<String> texts = AppRun.texts(detail.findViewById(R.id.container_layout));
        assertTrue(texts.contains("澳洲进口坚果礼盒"));
        assertTrue(texts.contains("退款"));
    }

    @Test
    public void shippedOrderShowsItsDeliveryProgress() {
        OrdersActivity orders = orders(R.id.order_wait_accept_layout);
        row(list(orders), "红富士苹果 5斤装").findViewById(R.id.progress_btn).performClick();
        DeliveryProgressActivity progress = AppRun.follow(DeliveryProgressActivity.class);
        TextView company = progress.findViewById(R.id.delivery_company_tv);
        AppRun.waitUntil(() -> "顺丰速运".equals(company.getText().toString()));
        assertEquals("SF1234567890", ((TextView) progress.findViewById(R.id.delivery_id_tv)).getText().toString());
        List<String> steps = AppRun.texts(progress.findViewById(R.id.module_delivery_progress));
        assertEquals("【杭州市】快件已到达西湖营业点，正在派送", steps.get(0));
        // The first step matches the progress text the order detail shows, and the seeded shipment
        // has six steps.
        assertEquals(6, steps.size());
    }

    /** Sets the date of the DatePickerDialog that the view opens. */
    static void pickDate(View view, int year) {
        view.performClick();
        idle();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) AppRun.dialog();
        dialog.getDatePicker().updateDate(year, 0, 15);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void crossBorderOrderTakesTheReceiversIdCard() throws Exception {
        OrdersActivity orders = orders(R.id.order_wait_ship_layout);
        row(list(orders), "澳洲进口坚果礼盒").findViewById(R.id.upload_identity_btn).performClick();
        // Captured right after the tap so giveBack can route the form's result to the orders
        // screen.
        Intent request = shadowOf(orders).getNextStartedActivityForResult().intent;
        UploadIDCardActivtiy upload = AppRun.follow(UploadIDCardActivtiy.class);
        // The form's fields are set directly, skipping typing.
        upload.etReceiverName.setText("王小明");
        upload.etReceiverCardId.setText("330106199001011234");
        pickDate(upload.findViewById(R.id.laySelectStartTime), 2020);
        pickDate(upload.findViewById(R.id.laySelectEndTime), 2040);
        assertEquals("2040-01-15", upload.tvEndTime.getText().toString());
        pickPhoto(upload, upload.ivPhotoFront, () -> upload.getMRemoteFontImagePath() != null);
        pickPhoto(upload, upload.ivPhotoBack, () -> upload.getMRemoteBackImagePath() != null);
        // Ticks the agreement to customs use of the ID card; submitting without it is refused.
        upload.ivAgree.performClick();
        idle();
        upload.findViewById(R.id.btnUpload).performClick();
        // A successful upload closes the form and starts the screen that shows the stored ID card.
        AppRun.waitUntil(upload::isFinishing);
        assertEquals(ShowIDCardActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        giveBack(orders, request, upload);
        // Once the result comes back, the list reloads and the row's upload button is hidden.
        AppRun.waitUntil(() -> row(list(orders), "澳洲进口坚果礼盒").findViewById(R.id.upload_identity_btn).getVisibility() == View.GONE);
    }

    @Test
    public void doneOrdersProductIsRatedWithPhotosAndShowsAmongMyReviews() throws Exception {
        MainActivity main = UserCentreTest.mineOf("13800000001");
        main.findViewById(R.id.order_wait_comment_layout).performClick();
        idle();
        OrdersActivity orders = AppRun.follow(OrdersActivity.class);
        row(list(orders), "手剥山核桃").findViewById(R.id.gocomment_btn).performClick();
        OrderDetailActivity detail = AppRun.follow(OrderDetailActivity.class);
        // The product line's comment button starts the rating screen for a result, whose intent is
        // captured below.
        productLine(detail, "手剥山核桃").findViewById(R.id.comment_tv).performClick();
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        RatingActivity rating = AppRun.follow(RatingActivity.class);
        rating.findViewById(R.id.btnSubmit).performClick();
        idle();
        // An empty review is refused before any photo is needed.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) rating.findViewById(R.id.edittext)).setText("核桃新鲜，包装很好");
        pickPhoto(rating, rating.findViewById(R.id.image_upload_btn), () -> showsUpload(rating));
        pickPhoto(rating, rating.findViewById(R.id.image_upload_btn),
                () -> ((ViewGroup) rating.findViewById(R.id.upload_images_container)).getChildCount() == 3);
        rating.findViewById(R.id.btnSubmit).performClick();
        AppRun.waitUntil(rating::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        giveBack(detail, request, rating);
        AppRun.waitUntil(() -> productLine(detail, "手剥山核桃").findViewById(R.id.comment_tv).getVisibility() == View.GONE);
        // Only the rated product hides its comment button; the order's other product can still be
        // rated.
        assertEquals(View.VISIBLE, productLine(detail, "明前龙井茶").findViewById(R.id.comment_tv).getVisibility());

        // the review is among mine, with both photos
        View mine = row(MyReviewsTest.reviews(main, 0, "核桃新鲜，包装很好").findViewById(R.id.view_pager), "核桃新鲜，包装很好");
        // Both uploaded photos appear in the review's image flow.
        assertEquals(2, ((ViewGroup) mine.findViewById(R.id.layoutFlowImage)).getChildCount());
    }

    /** Taps submit once the form's double-click guard (800 ms) lets it through and returns the toast. */
    private static String submit(View button) throws InterruptedException {
        // Sleeps 850 ms, 50 past the guard, before every tap so that consecutive submits in one
        // test are not dropped as double clicks.
        Thread.sleep(850);
        button.performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void idCardFormChecksEachEntryInTurnAndAnUnknownOrderIsRefused() throws Exception {
        OrdersActivity orders = orders(R.id.order_wait_ship_layout);
        row(list(orders), "澳洲进口坚果礼盒").findViewById(R.id.upload_identity_btn).performClick();
        UploadIDCardActivtiy upload = AppRun.follow(UploadIDCardActivtiy.class);
        View button = upload.findViewById(R.id.btnUpload);
        assertEquals("请输入收件人真实名称!", submit(button));
        upload.etReceiverName.setText("王小明");
        // A 14-digit number is refused; the 18-character one ending in X passes the check.
        upload.etReceiverCardId.setText("33010619900101");
        assertEquals("请输入收件人正确身份证!", submit(button));
        upload.etReceiverCardId.setText("33010619900101123X");
        assertEquals("请选择起始时间", submit(button));
        pickDate(upload.findViewById(R.id.laySelectStartTime), 2020);
        assertEquals("请选择结束时间", submit(button));
        pickDate(upload.findViewById(R.id.laySelectEndTime), 2019);
        // An end year of 2019 before the 2020 start is refused.
        assertEquals("起始时间不能大于结束时间", submit(button));
        pickDate(upload.findViewById(R.id.laySelectEndTime), 2021);
        // An end year after the start but already past is refused as expired.
        assertEquals("结束时间已过期", submit(button));
        pickDate(upload.findViewById(R.id.laySelectEndTime), 2040);
        assertEquals("请上传身份证正面", submit(button));
        pickPhoto(upload, upload.ivPhotoFront, () -> upload.getMRemoteFontImagePath() != null);
        assertEquals("请上传身份证反面", submit(button));
        pickPhoto(upload, upload.ivPhotoBack, () -> upload.getMRemoteBackImagePath() != null);
        assertEquals("请同意'身份证信息由商家用于清关'选项", submit(button));
        // None of the refused submits reached the upload endpoint.
        assertEquals(0, server.answered("/v4/uploadIdentityCard"));
        upload.finish();

        // An order id the server does not know opens the detail, which answers with a toast that
        // the order does not exist.
        AppRun.launch(Uri.parse("sfjmall://?act=order&id=2026129999999"));
        AppRun.follow(OrderDetailActivity.class);
        AppRun.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
