package com.prideto.mall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prideto.mall.AppRun;
import com.prideto.mall.R;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.fragment.HomeFragment;
import com.prideto.mall.android.function.pay.OfflinePayActivity;
import com.prideto.mall.android.function.pay.PayMethodListAdapter;
import com.prideto.mall.android.function.pay.PaySucActivityKt;
import com.prideto.mall.android.function.pay.ScanPayActivity;
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;
import com.prideto.mall.android.function.pay.service.WaitPaySocketService;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.manager.urlcontrol.WebViewActivity;
import com.prideto.mall.order.CheckoutTest;
import com.prideto.mall.order.PayTest;
import com.prideto.mall.qrmodule.decode.CaptureActivity;
import com.prideto.mall.server.MallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** In a store: J52 the offline pay code, J53 scan a QR code and follow it, J54 scan a store's QR and pay it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InStoreTest {

    private static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture file of the QR code of text, as a photo in the gallery would be. */
    static Uri qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage picture = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                picture.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(picture, "png", file);
        return Uri.fromFile(file);
    }

    /**
     * From the home tab's scan button (the camera permission granted), the picture is
     * picked from the gallery on the scan screen; its result is handed back to MainActivity.
     */
    static MainActivity scan(Uri picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppRun.launch(null);
        ((ViewGroup) main.findViewById(R.id.bottom_item_container)).getChildAt(0).performClick();
        idle();
        View home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = fragment.getView();
            }
        }
        home.findViewById(R.id.action_scan).performClick();
        idle();
        Intent scanIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        CaptureActivity capture = AppRun.follow(CaptureActivity.class);

        capture.findViewById(R.id.open_from_album_tv).performClick();
        idle();
        Intent pick = AppRun.nextWith(Intent.ACTION_PICK);
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
        if (capture.isFinishing()) {
            shadowOf(main).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            idle();
        }
        return main;
    }

    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    @Test
    public void scanningAStoresCodeOpensTheStore() throws Exception {
        // the PC site's store link: its merchant id is turned into the store's id first
        scan(qrPicture("https://mall.example/merchants_store.php?merchant_id=88"));
        AppRun.awaitStarted();
        assertEquals(1, server.answered("/v4/shop/getShopID"));
        StoreWithProsActivity store = AppRun.follow(StoreWithProsActivity.class);
        AppRun.waitUntil(() -> "优选生鲜超市".equals(((TextView) store.findViewById(R.id.contentview).findViewById(R.id.store_name_tv)).getText().toString()));
    }

    @Test
    public void aCodeOfAnotherSiteOpensAsAPageAndAPictureWithoutACodeSaysSo() throws Exception {
        scan(qrPicture("https://www.example.org/hello"));
        Intent web = AppRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.org/hello", web.getStringExtra("web_url"));

        BufferedImage blank = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        File file = File.createTempFile("blank", ".png");
        ImageIO.write(blank, "png", file);
        scan(Uri.fromFile(file));
        assertTrue(ShadowToast.showedToast("未识别到二维码"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in as the user with the pay password 666666 and 200.00 on the account, when the app asks. */
    static void logInIfAsked() {
        if (!AppManager.isLogin()) {
            StoreTest.logIn("13800000004");
        }
    }

    /** The text of the QR code that the image view shows, read back with zxing. */
    static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The pay code screen's pay methods, opened from its pay method button. */
    static PayMethodLayout payMethods(OfflinePayActivity offline) {
        offline.findViewById(R.id.pay_method_tv).performClick();
        idle();
        PayMethodLayout methods = AppRun.dialog().findViewById(R.id.pay_method_layout);
        AppRun.waitUntil(() -> methods.getExpandableListAdapter() != null);
        return methods;
    }

    @Test
    public void offlinePayCodeShowsAndTheCashiersCollectionArrivesOverTheSocket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.launch(Uri.parse("sfjmall://?act=sfPay"));
        logInIfAsked();
        String userId = AppManager.getUserId();
        String balance = server.balance(userId);
        // the socket service, bound as the system would bind it
        WaitPaySocketService service = Robolectric.setupService(WaitPaySocketService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WaitPaySocketService.class), service.onBind(null));
        // the company card's code, its card picked among the pay methods: with password-free payment off, the
        // cashier's scan asks for the pay password, and the card picked pays after it, leaving the balance
        OfflinePayActivity byCard = AppRun.follow(OfflinePayActivity.class);
        byCard.getData(null);
        AppRun.waitUntil(() -> text(byCard, R.id.barcode_tv).length() > 0);
        PayTest.choose(payMethods(byCard), "businessCard", 0);
        AppRun.waitUntil(() -> "公司购物卡支付".equals(text(byCard, R.id.pay_method_tv)) && server.payCodeWaiting(userId));
        String byCardId = server.cashierScan(text(byCard, R.id.barcode_tv), "201", "25.00");
        AppRun.waitUntil(() -> server.payAcknowledged(byCardId));
        CheckoutTest.enterPayPassword(byCard, "666666");
        AppRun.waitUntil(byCard::isFinishing);
        assertEquals("businessCard", ((ImplPayRetrun) AppRun.nextStarted().getParcelableExtra("ipay")).getPayType());
        assertEquals(balance, server.balance(userId));

        // the balance's code on the screen opened again, whose pay methods show the company card lowered
        AppRun.launch(Uri.parse("sfjmall://?act=sfPay"));
        OfflinePayActivity offline = AppRun.follow(OfflinePayActivity.class);
        // the pay password status check belongs to the pay screens (J40): the code loads as its answer loads it
        offline.getData(null);
        AppRun.waitUntil(() -> text(offline, R.id.barcode_tv).length() > 0 && ((ImageView) offline.findViewById(R.id.image_view)).getDrawable() != null);
        String code = text(offline, R.id.barcode_tv);
        assertEquals(code, qrText(offline.findViewById(R.id.image_view)));
        assertEquals("余额支付", text(offline, R.id.pay_method_tv));
        PayMethodLayout methods = payMethods(offline);
        assertEquals("¥125.00", ((PayMethodInfo) methods.getExpandableListAdapter().getGroup(PayTest.group(methods, "businessCard"))).getCardList().get(0).getAmount());

        // the cashier of the store scans it for 25.00; the app acknowledges it and, with the pay password, pays from the balance
        AppRun.waitUntil(() -> server.payCodeWaiting(userId));
        String orderId = server.cashierScan(code, "201", "25.00");
        AppRun.waitUntil(() -> server.payAcknowledged(orderId));
        CheckoutTest.enterPayPassword(offline, "666666");
        AppRun.waitUntil(offline::isFinishing);
        Intent paid = AppRun.nextStarted();
        assertEquals(PaySucActivityKt.class.getName(), paid.getComponent().getClassName());
        ImplPayRetrun result = paid.getParcelableExtra("ipay");
        assertEquals(orderId, result.getOrderID());
        assertEquals("¥25.00", result.getOrderPrice());
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(balance) - 25), server.balance(userId));
    }

    /** The pay screen of a store's pay code, its store shown. */
    static ScanPayActivity scanStorePayCode(String shopId) throws Exception {
        int asked = server.answered("/v4/shop/scanShopInfo");
        scan(qrPicture("https://mall.example/sp.php?sid=" + shopId));
        logInIfAsked();
        ScanPayActivity pay = AppRun.follow(ScanPayActivity.class);
        AppRun.waitUntil(() -> server.answered("/v4/shop/scanShopInfo") == asked + 1);
        return pay;
    }

    /**
     * The pay types and the pay password step belong to the pay screens (J18): the balance is chosen
     * and the password handed back as they would hand it.
     */
    public static void payWithBalance(ScanPayActivity pay, String amount, String password) {
        ((PayMethodLayout) pay.findViewById(R.id.mPayMethodLayout)).setSelectPayMethodInfo(PayMethodListAdapter.getLocalPayMethodInfo(pay, "account"));
        ((TextView) pay.findViewById(R.id.mPriceEt)).setText(amount);
        pay.onPasswordRetrun(password, String.valueOf(Float.parseFloat(amount)));
        idle();
    }

    @Test
    public void scanningAStoresPayCodePaysItTheAmountFromTheBalance() throws Exception {
        ScanPayActivity pay = scanStorePayCode("201");
        AppRun.waitUntil(() -> "优选生鲜超市".equals(text(pay, R.id.mStoreNameTv)) && pay.findViewById(R.id.mSubmitBtn).isEnabled());
        String balance = server.balance(AppManager.getUserId());
        payWithBalance(pay, "12.5", "666666");
        AppRun.waitUntil(pay::isFinishing);
        Intent paid = AppRun.nextStarted();
        assertEquals(PaySucActivityKt.class.getName(), paid.getComponent().getClassName());
        assertEquals("¥12.50", ((ImplPayRetrun) paid.getParcelableExtra("ipay")).getOrderPrice());
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(balance) - 12.5), server.balance(AppManager.getUserId()));

        // the member card picked among the store's pay methods pays from the card, leaving the balance
        ScanPayActivity byCard = scanStorePayCode("201");
        PayMethodLayout methods = byCard.findViewById(R.id.mPayMethodLayout);
        AppRun.waitUntil(() -> methods.getExpandableListAdapter() != null && PayTest.group(methods, "card") >= 0);
        PayTest.choose(methods, "card", -1);
        assertEquals("卡内余额¥100.00", methods.getSelectPayMethodInfo().getRemark());
        ((TextView) byCard.findViewById(R.id.mPriceEt)).setText("20");
        byCard.onPasswordRetrun("666666", "20.0");
        AppRun.waitUntil(byCard::isFinishing);
        assertEquals("card", ((ImplPayRetrun) AppRun.nextStarted().getParcelableExtra("ipay")).getPayType());
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(balance) - 12.5), server.balance(AppManager.getUserId()));
        PayMethodLayout after = scanStorePayCode("201").findViewById(R.id.mPayMethodLayout);
        AppRun.waitUntil(() -> after.getExpandableListAdapter() != null && PayTest.group(after, "card") >= 0);
        assertEquals("卡内余额¥80.00", ((PayMethodInfo) after.getExpandableListAdapter().getGroup(PayTest.group(after, "card"))).getRemark());
    }

    @Test
    public void payingAStoreChecksTheAmountThePasswordAndTheBalance() throws Exception {
        ScanPayActivity pay = scanStorePayCode("202");
        AppRun.waitUntil(() -> pay.findViewById(R.id.mSubmitBtn).isEnabled());
        // no amount
        pay.findViewById(R.id.mSubmitBtn).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请输入正确的金额"));
        // WeChat Pay: the store's sign for the amount goes on to WeChat, which is not installed here
        ((PayMethodLayout) pay.findViewById(R.id.mPayMethodLayout)).setSelectPayMethodInfo(PayMethodListAdapter.getLocalPayMethodInfo(pay, "wechat"));
        pay.onPasswordRetrun("666666", "10.0");
        AppRun.waitUntil(() -> pay.getString(R.string.hint_wxpay_error).equals(ShadowToast.getTextOfLatestToast()));
        // a wrong pay password offers to try again
        int tries = server.answered("/v4/order/scanShopPay");
        payWithBalance(pay, "10", "111111");
        AppRun.waitUntil(() -> server.answered("/v4/order/scanShopPay") == tries + 1);
        AppRun.dialogWith("支付密码错误，请重试");
        // more than the balance
        payWithBalance(pay, "100000", "666666");
        AppRun.waitUntil(() -> ShadowToast.showedToast("余额不足"));
        assertTrue(!pay.isFinishing());
        // an unknown store's code leaves nothing to pay
        ScanPayActivity unknown = scanStorePayCode("999");
        AppRun.waitUntil(() -> ShadowToast.showedToast("店铺不存在"));
        assertEquals("", text(unknown, R.id.mStoreNameTv));
        assertTrue(!unknown.findViewById(R.id.mSubmitBtn).isEnabled());
    }
}
