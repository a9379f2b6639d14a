/*
 * Formats price strings for display. str2Price strips leading non-digit characters and parses the
 * rest to a float, float2Str renders it with two decimals, and formatPriceStr2Str prefixes the
 * result with "¥". formatPriceFont restyles a TextView so the currency sign and the decimal part
 * are drawn at 70% of the view's text size.
 */
package com.prideto.mall.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 价格格式化工具类
 */
public class PriceUtils {


    public static final float SIZE = 0.7f;
    public static final String RMB_UNIT = "¥";

    /**
     * 将 float 转为String
     */
    public static String float2Str(float price) {
        // Always two decimal places, e.g. 12.5f gives "12.50" and 3f gives "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }

    /**
     * 删除非数字开头的字符
     */
    public static String excludeSign(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        // Strips every leading character outside '0'..'9', minus signs included, e.g. "¥-3.5"
        // becomes "3.5" and "abc" becomes the empty string.
        while (s.length() > 0 && (s.charAt(0) < '0' || s.charAt(0) > '9')) {
            s = s.substring(1, s.length());
        }
        return s;
    }

    /**
     * 格式化价格
     *
     * @param price 价格
     * @return 返回格式化后的字符串
     */
    public static String formatPriceStr2Str(String price) {
        if (!TextUtils.isEmpty(price)) {
            try {
                // A non-numeric input such as "abc" still yields "¥0.00", because str2Price falls
                // back to 0.
                price = RMB_UNIT + float2Str(str2Price(price));
            } catch (Exception e) {
            }
        }
        return price;
    }


    /**
     * 将 String 转为float
     */
    public static float str2Price(String price) {
        float rePrice = 0;
        if (!TextUtils.isEmpty(price)) {
            try {
                // An empty or unparsable remainder throws NumberFormatException, which is caught
                // and leaves 0.
                rePrice = Float.parseFloat(excludeSign(price));
            } catch (NumberFormatException e) {
            }
        }
        return rePrice;
    }


    public static void formatPriceFont(TextView textView) {
        if (textView == null) return;
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) return;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        float largeSize = textView.getTextSize();
        float smallSize = textView.getTextSize() * SIZE;

        // Example: "¥12.50" at 40px gives "¥" at 28px, "12" at 40px and ".50" at 28px; without a
        // leading "¥" the first span is empty.
        String unit = text.substring(0, 1);
        int index = text.indexOf(".");
        //设置货币符号的字体大小
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan((int) smallSize);
        int endIndex = isUnit(unit) ? 1 : 0;
        style.setSpan(span1, 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (index != -1) {
            // 设置小数点前后两段的不同字体大小
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((int) largeSize);
            style.setSpan(span2, endIndex, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan((int) smallSize), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 设置货币符号后面的字体大小
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((int) largeSize);
            style.setSpan(span2, endIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(style);
    }

    private static boolean isUnit(String s) {
        switch (s) {
            case RMB_UNIT:
                return true;
            default:
                return false;
        }
    }
}
