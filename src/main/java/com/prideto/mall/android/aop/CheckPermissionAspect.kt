/*
 * Guards methods annotated with CheckPermission by checking each listed permission. When all are
 * held, the method runs immediately. Otherwise only the missing ones are requested from an
 * Activity taken from the arguments, and the method runs after they are granted. On denial, a
 * dialog offers to open the app's settings page, and the method is not run.
 */
package com.prideto.mall.android.aop

import android.content.DialogInterface
import com.prideto.mall.android.aop.annotation.CheckPermission
import com.prideto.mall.android.features.helper.MSingleDialogHelper
import com.prideto.mall.android.manager.application.AppManager
import com.prideto.mall.common.utils.permission.MPermissionUtil
import com.prideto.mall.common.utils.permission.OnPermissionAdapter
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

@Aspect
class CheckPermissionAspect {

    @Pointcut("execution(@com.prideto.mall.android.aop.annotation.CheckPermission * *(..))")
    fun methodAnnotated() {

    }

    @Around("methodAnnotated() && @annotation(checkPermission)")
    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint, checkPermission: CheckPermission) {
        //尚未授予的权限
        val results = ArrayList<String>()
        val permissions = checkPermission.value
        for (permission in permissions) {
            // Example: with two permissions listed and only the first held, results ends up
            // holding just the second, and only that one is requested.
            if (!MPermissionUtil.checkPermissions(AppManager.getContext(), permission)) {
                results.add(permission)
            }
        }
        if (results.isEmpty()) {
            joinPoint.proceed()
        } else {
            // Needs an Activity among the arguments, or a View whose context is one; otherwise
            // getActivity throws IllegalArgumentException.
            val activity = joinPoint.getActivity()
            MPermissionUtil.requestPermissionsResult(activity, 0, results.toTypedArray(), object : OnPermissionAdapter() {
                override fun onPermissionGranted() {
                    joinPoint.proceed()
                }

                override fun onPermissionDenied() {
                    MSingleDialogHelper.createBuild(activity)
                            .setMessage("缺少必要权限，请点击「前往」设置中开启权限")
                            .setPositiveButton("前往", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    //跳转到应用的设置界面
                                    MPermissionUtil.startAppSettings(activity)
                                }
                            }).show()
                }
            })
        }
    }

    companion object {
        private val INSTANCE = CheckPermissionAspect()

        /** The woven call sites take the aspect from here. */
        @JvmStatic
        fun aspectOf() = INSTANCE

        @JvmStatic
        fun hasAspect() = true
    }
}
