/*
 * Glide transformation that redraws a bitmap with rounded corners (square when the radius is 0)
 * and, if a stroke is set, a border in a color resource. The source is painted through a
 * BitmapShader into a same-size ARGB_8888 bitmap, taken from Glide's pool or newly created. The
 * image is inset by the stroke width, and the border is then drawn centred at half that width so
 * it exactly fills the band left around the image. getId feeds Glide the key that tells
 * transformations with different radius or stroke apart.
 */
package com.prideto.mall.android.features.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.prideto.mall.R;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class GlideRoundStrokeTransform extends BitmapTransformation {
    private int mRadius;
    Paint strokePaint;
    Paint bitmapPaint;

    /**
     * Stroke width in raw pixels, not converted from dp as the radius is; 0 means no border.
     */
    private int strokeWidth = 0;//描边

    public GlideRoundStrokeTransform(Context context, int radius, int stroke) {
        super(context);
        this.mRadius = ScreenUtil.dip2px(context, radius);
        bitmapPaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(context, R.color.com_line_color));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        this.strokeWidth = stroke;
        bitmapPaint.setAntiAlias(true);
        // Both operands are evaluated; any nonzero stroke below 2, such as 1 where 1 / 2 is 0,
        // becomes 2, so the half-width inset in drawStroke is at least 1 pixel.
        if ((strokeWidth != 0) & strokeWidth / 2 < 1) {
            this.strokeWidth = 2;
        }
        strokePaint.setStrokeWidth(strokeWidth);
    }


    public GlideRoundStrokeTransform(Context context, int radius) {
        this(context, radius, 0);//默认没有描边
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The pool returns null when it has no reusable bitmap of this size and config, so a new
        // one is allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The CLAMP shader maps source pixels 1:1 from the canvas origin, so the inset rectangle
        // below shows the source's inner area and leaves out its outer stroke-wide band.
        bitmapPaint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawRoundRect(canvas, bitmapPaint, width, height);
        if (strokeWidth > 0) {
            drawStroke(canvas, strokePaint, width, height);
        }
        return bitmap;
    }


    private void drawRoundRect(Canvas canvas, Paint paint, int width, int height) {
        RectF rectF;
        // Example: for 100x100 with stroke 4, the image covers 4..96 on both axes.
        rectF = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        if (mRadius > 0) {
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        } else {
            canvas.drawRect(rectF, paint);
        }

    }

    private void drawStroke(Canvas canvas, Paint paint, int width, int height) {
        RectF rectF;
        // Continuing the example, the stroke is centred on 2..98 and extends 2 pixels each way,
        // covering 0..4 and 96..100, exactly the band the image left empty.
        rectF = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);
        if (mRadius > 0) {
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        } else {
            canvas.drawRect(rectF, paint);
        }
    }

    @Override
    public String getId() {
        // Both values go into the identifier, so changing radius or stroke yields a distinct key.
        return "GlideRoundStrokeTransform(radius=" + mRadius + ", storke=" + strokeWidth;
    }
}
