package com.prideto.mall.android.widget.edittext;

/**
 * Subclasses define what counts as the text's length. The returned number is the one validated.
 */
public abstract class METLengthChecker {

    /**
     * Returns the input length for further string checks.
     *
     * @param text The actual text inside the view.
     * @return The length to validate.
     */
    public abstract int getLength(CharSequence text);
}
