/*
 * Helpers that let the aspects find a Context among a join point's arguments, and an Activity when
 * a screen or dialog must be shown.
 */
package com.prideto.mall.android.aop

import android.app.Activity
import android.content.Context
import android.view.View
import com.prideto.mall.android.manager.application.AppManager
import org.aspectj.lang.JoinPoint

fun JoinPoint.getContext(): Context {
    var context: Context? = null
    // Later matching arguments override earlier ones; without any match, AppManager's context is
    // the fallback.
    for (arg in args) {
        when (arg) {
            is Activity -> context = arg
            is View -> {
                if (arg.context is Activity) {
                    context = arg.context
                }
            }
        }
    }
    if (null == context) {
        context = AppManager.getContext()
    }
    return context
}

fun JoinPoint.getActivity(): Activity {
    val context = getContext()
    if (context is Activity) {
        return context
    }
    throw IllegalArgumentException("can not found activty in params: " + args)
}
