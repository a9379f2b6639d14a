/*
 * Holds at most one pending login callback, set by CheckLoginAspect; clear drops it.
 */
package com.prideto.mall.android.aop

object LoginCallbackHolder {
    var callback: LoginCallback? = null

    fun clear() {
        callback = null
    }

    interface LoginCallback {
        fun onLogin()
    }
}
