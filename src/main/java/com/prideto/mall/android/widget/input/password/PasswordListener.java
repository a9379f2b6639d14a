/*
 * Callbacks from a password entry: each change, completed input and Enter presses.
 */
package com.prideto.mall.android.widget.input.password;

public interface PasswordListener {
    //密码改变
    void passwordChange(String password);

    //输入完成
    void passwordComplete();

    //回车触发
    void keyEnterPress(String password, boolean isEnter);
}
