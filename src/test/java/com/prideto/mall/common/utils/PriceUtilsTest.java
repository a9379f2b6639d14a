/*
 * Checks the PriceUtils conversions between float prices and strings with or without the ¥ sign.
 * It also checks formatPriceFont, which sets smaller text on the sign and the decimals of a shown
 * price.
 */
package com.prideto.mall.common.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceUtilsTest {

    @Test
    public void pricesAreParsedAndFormattedWithTwoDecimals() {
        assertEquals("12.50", PriceUtils.float2Str(12.5f));
        // excludeSign strips both the sign and the minus.
        assertEquals("3.5", PriceUtils.excludeSign("¥-3.5"));
        assertEquals(3.5f, PriceUtils.str2Price("¥3.5"), 0f);
        assertEquals("¥8.00", PriceUtils.formatPriceStr2Str("8"));
    }

    @Test
    public void emptyAndUnparseablePrices() {
        assertEquals(0f, PriceUtils.str2Price(null), 0f);
        assertEquals(0f, PriceUtils.str2Price("abc"), 0f);
        assertEquals("", PriceUtils.formatPriceStr2Str(""));
        // Two points make the string unparseable, yet it formats to ¥0.00, while an empty string
        // stays empty.
        assertEquals("¥0.00", PriceUtils.formatPriceStr2Str("1.2.3"));
    }

    @Test
    public void unitAndDecimalsAreShownSmaller() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 20);
        textView.setText("¥12.50");
        PriceUtils.formatPriceFont(textView);
        Spanned text = (Spanned) textView.getText();
        AbsoluteSizeSpan[] spans = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        // For ¥12.50 at 20px there are three spans: the sign from 0 to 1 at 14px (seven tenths of
        // 20), the integer part 12 up to index 3 at 20px, and .50 from index 3 at 14px.
        assertEquals(3, spans.length);
        assertEquals(14, spans[0].getSize());
        assertEquals(1, text.getSpanEnd(spans[0]));
        assertEquals(20, spans[1].getSize());
        assertEquals(3, text.getSpanEnd(spans[1]));
        assertEquals(14, spans[2].getSize());
        assertEquals(3, text.getSpanStart(spans[2]));
    }
}
