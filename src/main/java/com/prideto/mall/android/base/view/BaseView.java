/*
 * Contract a screen implements so shared code can show messages, loading state and errors.
 */
package com.prideto.mall.android.base.view;

import com.prideto.mall.common.network.ApiException;

public interface BaseView {
    void showToast(String msg);
    void loadError(Throwable throwable);
    void showLoading();
    void apiError(ApiException exception);
    void hideLoading();
}
