package com.prideto.mall.android.widget.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    /**
     * Accepts any run of digits and dots, including the empty string; anything else typed or
     * pasted is rejected.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    /**
     * Same as Integer.MAX_VALUE; amounts above it are refused.
     */
    private static final int MAX_VALUE = 2147483647;//最大输入数字
    private static final int POINTER_LENGTH = 2;//小数点位数
    private static final String POINTER = ".";
    private static final String ZERO = "0";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String strSource = source.toString();
        String textString = dest.toString();
        if (TextUtils.isEmpty(strSource)) {
            // Deletions arrive with an empty source; returning "" keeps them.
            return "";
        }
        Matcher m = mPattern.matcher(source);
        if (textString.contains(POINTER)) {
            if (!m.matches()) {
                return "";
            }

            if (POINTER.equals(source.toString())) {
                return "";
            }

            // Counts positions from the point to the cursor, plus any inserted characters beyond
            // the first when they land after the point. With "12.3", cursor at end: 4 - 2 =
            // 2, so "12.34" is allowed; at 5 the count is 3 and input stops.
            int index = textString.indexOf(POINTER);
            int len = dend - index;
            if (dend > index) {
                len += (end - start) - 1;
            }
            if (len > POINTER_LENGTH) {
                // For a plain insertion dstart equals dend, so this is empty and nothing is added.
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!m.matches()) {
                return "";
            }

            if (POINTER.equals(source.toString())) {
                // A leading point on an empty field is refused.
                if (TextUtils.isEmpty(textString)) {
                    return "";
                }
            }

            if (!POINTER.equals(source.toString())) {
                // Stops a second digit after a lone "0", so "01" cannot form.
                if (ZERO.equals(textString)) {
                    return "";
                }
            }
        }
        // The limit is checked on the old text with the new text appended at its end.
        String inputEdit = textString + strSource;
        double value;
        try {
            value = Double.parseDouble(inputEdit);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (value > MAX_VALUE) {

            return dest.subSequence(dstart, dend);
        }
        // Replaces the selected range with the new text; for an insertion this is just strSource.
        return strSource;
    }
}
