/*
 * Callbacks through which the pay bases deliver password, retry and no-password outcomes.
 */
package com.prideto.mall.android.function.pay.base;

public interface IOpenPassword {

    void onPasswordRetrun(String retrunPwd, String price);

    void onRetryPay();

    void onPayWithoutPasswrod(String price);
}
