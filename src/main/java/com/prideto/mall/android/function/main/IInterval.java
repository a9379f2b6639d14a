/*
 * Single no-argument callback, onInterval, for implementers to react when invoked.
 */
package com.prideto.mall.android.function.main;

public interface IInterval {
    void onInterval();
}
