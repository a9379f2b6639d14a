/*
 * Callback interface that reports a clicked item's position together with its typed data.
 */
package com.prideto.mall.android.function.main.itfc;

public interface IClick<T> {
    void onClick(int position, T data);
}
