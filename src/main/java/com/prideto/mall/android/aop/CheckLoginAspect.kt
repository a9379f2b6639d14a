/*
 * Wraps methods annotated with CheckLogin: a logged-in user gets the method run at once, otherwise
 * the call is parked in LoginCallbackHolder and the login screen opens, so it can run later
 * through onLogin.
 */
package com.prideto.mall.android.aop

import android.app.Activity
import com.prideto.mall.android.function.login.LoginActivity
import com.prideto.mall.android.manager.application.App
import com.prideto.mall.android.manager.application.AppManager
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

/**
 * AOP 方式（AspectJ）实现 @CheckLogin 注解。
 */
@Aspect
class CheckLoginAspect {

    @Pointcut("execution(@com.prideto.mall.android.aop.annotation.CheckLogin * *(..))")
    fun methodAnnotated() {

    }

    @Around("methodAnnotated()")
    fun runAnnotated(joinPoint: ProceedingJoinPoint) {
        //检查用户是否登录
        val login = AppManager.isLogin()
        if (!login) {
            //登录成功后继续执行原方法，然后跳转到登录界面
            val loginCallback = object : LoginCallbackHolder.LoginCallback {
                override fun onLogin() {
                    // Runs the deferred method with its original arguments whenever onLogin is
                    // invoked on the stored callback.
                    joinPoint.proceed()

                }
            }
            // Overwrites any earlier pending callback, so only the latest guarded call is kept.
            LoginCallbackHolder.callback = loginCallback
            val activity: Activity? = App.getCurrentActivity().get()
            // Falls back to the application context when no current activity is held.
            LoginActivity.start(activity ?: AppManager.getContext())
        } else {
            joinPoint.proceed()
        }
    }

    companion object {
        private val INSTANCE = CheckLoginAspect()

        /** The woven call sites take the aspect from here. */
        @JvmStatic
        fun aspectOf() = INSTANCE

        @JvmStatic
        fun hasAspect() = true
    }
}
