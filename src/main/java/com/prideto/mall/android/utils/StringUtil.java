/*
 * Static string helpers: lenient number parsing, full-width to half-width conversion, masking the
 * middle of a value, and HTML to Spanned.
 */
package com.prideto.mall.android.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 字符串处理。数字转换失败（含null）时返回0
 */
public class StringUtil {

    public static int StringToInt(String value) {
        try {
            // parseInt does not trim, so " 12" gives 0, and a value outside int range also gives
            // 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static float StringToFloat(String value) {
        try {
            // Unlike parseInt, parseFloat trims surrounding whitespace, so " 1.5 " gives 1.5.
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double StringToDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 全角转半角：全角空格转为空格，其余全角字符（！到～）转为对应的半角字符
     */
    public static String QtoB(String input) {
        if (TextUtils.isEmpty(input)) {
            // Null or empty input is returned as is.
            return input;
        }
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                // Subtracting 65248 maps U+FF01..U+FF5E onto 0x21..0x7E; for example full-width A
                // (U+FF21) becomes 'A' (0x41).
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    /**
     * 隐藏中间部分：保留前 front 位和后 back 位，中间每位替换为*，如 13812345678 (3,3) 为 138*****678。
     * 长度不足 front + back 时原样返回
     */
    public static String strSecertdProcess(String value, int front, int back) {
        // Equal length also stays unmasked: "1234" with (2, 2) stays "1234", while "12345" becomes
        // "12*45".
        if (TextUtils.isEmpty(value) || value.length() <= front + back) {
            return value;
        }
        StringBuilder builder = new StringBuilder(value.substring(0, front));
        // Runs length - front - back times, one '*' per hidden character.
        for (int i = front; i < value.length() - back; i++) {
            builder.append('*');
        }
        builder.append(value.substring(value.length() - back));
        return builder.toString();
    }

    /**
     * html文本转为可显示的Spanned
     */
    public static Spanned htmlfromContent(String content) {
        return Html.fromHtml(content);
    }
}
