/*
 * Rejects any edit that would leave the ID number field in a disallowed shape; the check runs on
 * the full text as it would be after the edit.
 */
package com.prideto.mall.android.widget.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 身份证号输入过滤：最多18位，只能输入数字，最后一位可以是X（见MConstant.REGEX_ID_CARD）
 */
public class IdentityInputFilter implements InputFilter {

    /**
     * 输入过程中的号码：0到17位数字，后面可跟一位数字或X
     */
    private static final Pattern PATTERN = Pattern.compile("\\d{0,17}[0-9xX]?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 拼出修改后的完整文本再校验，不符合时拒绝本次输入
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (PATTERN.matcher(result).matches()) {
            // Returning null keeps the edit as typed, while the empty string below drops the
            // inserted text. For example, an X after 17 digits is kept, but a digit typed after an
            // X, or a 19th character, is refused.
            return null;
        }
        return "";
    }
}
