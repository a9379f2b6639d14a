/*
 * Renders ZXing bit matrices as black-and-white bitmaps: a QR code with a logo drawn over its
 * centre, or a Code 128 barcode. Both go through toBitmap, which maps each set module to a black
 * pixel and each other module to a white one. Only static methods are used, so no Activity
 * instance is needed.
 */
package com.prideto.mall.qrmodule.encode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码、条形码图片
 */
public class EncodeActivity extends Activity {

    /**
     * 生成中间带logo的二维码
     *
     * @param size    二维码边长（px）
     * @param logoRes 中间logo，边长为二维码的1/5
     */
    public static Bitmap generateQRCodeWithString(Context context, String content, int size, int logoRes) throws WriterException {
        // 带logo时用最高纠错级别，遮住的部分仍可识别
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module quiet zone instead of the default four leaves more of the requested size
        // for the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        Bitmap bitmap = toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints));

        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoRes);
        // Derived from the output width: at size 500 the logo is 100 px and left is 200, so it
        // fills 200 to 300 on both axes; the same offset serves as top because the QR bitmap is
        // square.
        int logoSize = bitmap.getWidth() / 5;
        int left = (bitmap.getWidth() - logoSize) / 2;
        // A null source rect scales the whole logo into the target square, which is drawn straight
        // onto the QR bitmap.
        new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return bitmap;
    }

    /**
     * 生成Code128条形码
     */
    public static Bitmap generateBarCodeWithString(Context context, String content, int width, int height) throws WriterException {
        // Called without hints, Code128Writer uses its default quiet zone and scales the bars to
        // the given width and height.
        return toBitmap(new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height));
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The row-major index y * width + x matches the stride of width passed to
                // setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
