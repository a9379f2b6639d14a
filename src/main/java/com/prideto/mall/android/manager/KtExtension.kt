package com.prideto.mall.android.manager

import android.util.Log

/**
 *  KT拓展
 */
fun Any.log(message: Any) = Log.d(javaClass.simpleName, message.toString())
