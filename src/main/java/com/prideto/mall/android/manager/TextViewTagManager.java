/*
 * Replaces known marker strings in a text with drawable images. For each marker in tagResMap, its
 * first occurrence is covered by an ImageSpan that shows the mapped drawable. The marker
 * characters stay in the string; only how they are displayed changes.
 */
package com.prideto.mall.android.manager;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.prideto.mall.R;

import java.util.HashMap;

public class TextViewTagManager {

    public final static String TAG_PRODETAIL_CROSS = "<!--cross-->";
    public final static String TAG_PRODETAIL_SELF = "<!--self-->";

    public static final HashMap<String, Integer> tagResMap = new HashMap<>();

    static {
        tagResMap.put(TAG_PRODETAIL_CROSS, R.drawable.icon_prodetail_cross_tag);
        tagResMap.put(TAG_PRODETAIL_SELF, R.drawable.icon_prodetail_self_tag);
    }

    public static SpannableString getTagAddedString(String waitString, Context context) {
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(waitString);
            for (String key : tagResMap.keySet()) {
                // indexOf >= 0 skips a missing tag; a tag at position 0 is replaced too.
                // Only the first occurrence of each tag gets an image.
                if (waitString.indexOf(key) >= 0) {
                    int index = waitString.indexOf(key);
                    ImageSpan span = new ImageSpan(context, tagResMap.get(key));
                    // For "<!--self-->Milk" the span covers characters 0 to 11, the marker's full
                    // length, so the image stands in for the whole marker.
                    spannableString.setSpan(span, index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        } catch (Exception e) {
            // Any failure returns an empty string rather than the text without images.
            spannableString = new SpannableString("");
        }
        return spannableString;
    }
}
