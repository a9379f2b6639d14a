/*
 * Declares one method mapping input text and a cursor index to text.
 */
package com.prideto.mall.qrmodule.encode;

interface Formatter {
    CharSequence format(CharSequence input, int cursor);
}
