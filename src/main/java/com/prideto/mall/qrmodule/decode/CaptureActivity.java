/*
 * Screen that reads a QR code or barcode from a picture chosen in the gallery and hands its text
 * back to the screen that opened it. start opens it for a result with request code 23. The album
 * button opens the gallery, onActivityResult decodes the returned image with ZXing, and
 * handleDecode sets the result and finishes. A failure to read or decode shows a toast and leaves
 * the screen open.
 */
package com.prideto.mall.qrmodule.decode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.common.utils.DevicesUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：识别相册图片中的二维码，结果以"default_data"返回给打开页面（请求码23）
 */
public class CaptureActivity extends BaseActivity {

    @BindView(R.id.light_toggle_cb)
    CheckBox checkBox;

    public static void start(Activity activity) {
        Intent intent = makeIntent(activity, CaptureActivity.class);
        // Callers receive the scan in their own onActivityResult under code 23, with the text in
        // the extra "default_data".
        activity.startActivityForResult(intent, 23);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.scan_back_btn)
    void scanBack() {
        finish();
    }

    @OnClick(R.id.open_from_album_tv)
    void openFromAlbum() {
        DevicesUtils.openGrally1(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相册返回，data为图片Uri
        if (requestCode == 16 && resultCode == RESULT_OK) {
            // try-with-resources closes the stream on every path, including the early return for
            // an image that cannot be decoded.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    showToast("未识别到二维码");
                    return;
                }
                handleDecode(decode(bitmap));
            } catch (IOException | ReaderException | OutOfMemoryError e) {
                showToast("未识别到二维码");
            }
        }
    }

    /**
     * 用zxing识别图片中的二维码/条码
     */
    private static Result decode(Bitmap bitmap) throws ReaderException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, so a 1000 x 800 picture needs 800000 ints, about 3.2 MB,
        // on top of the bitmap.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns luminance into black and white using local thresholds, which suits
        // photos with uneven light.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy, and because no format hint is set,
        // MultiFormatReader tries each format it supports.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new MultiFormatReader().decode(binaryBitmap, hints);
    }

    /**
     * 识别成功，返回扫描结果
     */
    private void handleDecode(Result result) {
        Intent intent = new Intent();
        // The result is always RESULT_OK here, and finishing returns control to the caller.
        intent.putExtra("default_data", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
