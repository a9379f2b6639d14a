/*
 * Debounces methods annotated with SingleClick by storing the last accepted click time as a tag on
 * the clicked View. Repeat calls within the minimum delay are logged and dropped.
 */
package com.prideto.mall.android.aop

import android.util.Log
import android.view.View
import com.prideto.mall.R
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut
import java.util.Calendar

@Aspect
class SingleClickAspect {

    @Pointcut("execution(@com.prideto.mall.android.aop.annotation.SingleClick * *(..))")
    fun methodAnnotated() {

    }

    @Around("methodAnnotated()")
    fun runAnnotated(joinPoint: ProceedingJoinPoint) {
        var view: View? = null
        // If several View arguments are passed, the last one is used.
        for (arg in joinPoint.args) {
            if (arg is View) {
                view = arg
            }
        }
        if (null != view) {
            val time = view.getTag(TIME_TAG)
            // No tag yet means 0, so the first click passes.
            val lastClickTime =
                    if (time == null) 0L else time as Long
            val time2 = Calendar.getInstance().timeInMillis
            // Example: a last click at 1000 ms and a new one at 1700 ms give 700, which is not
            // above 800, so the call is dropped.
            if (time2 - lastClickTime > MIN_CLICK_DELAY_TIME) {
                view.setTag(TIME_TAG, time2)
                joinPoint.proceed()
            } else {
                Log.e(TAG, "find double click!")
            }
        }
    }

    companion object {
        val TAG = "SingleClickAspect"
        val MIN_CLICK_DELAY_TIME = 800
        internal var TIME_TAG = R.id.click_time
    }
}
