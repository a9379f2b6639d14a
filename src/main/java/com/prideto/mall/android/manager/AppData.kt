/*
 * Holds the current session's user page data in memory, plus the logged-in user info, which is
 * cached in memory and mirrored as JSON through a KtPreference delegate on the application
 * context.
 */
package com.prideto.mall.android.manager

import android.content.Context

import com.google.gson.Gson
import com.prideto.mall.android.bean.data.DataUserPage
import com.prideto.mall.android.bean.data.UserInfo
import com.prideto.mall.android.data.sp.KtPreference
import com.prideto.mall.android.manager.application.AppManager
import com.prideto.mall.common.utils.Base64Utils

/**
 *
 * 用于保存当前app运行过程中的一些信息,包括:当前用户数据.
 */
object AppData {

    /**
     * 用户页面数据
     */
    var loginUserPageDate: DataUserPage? = null


    /**
     * 用户登录数据缓存
     */
    var loginUserInfo: UserInfo? = null
        get() {
            // Storage is read only while the cached field is null, so after a stored value parses,
            // later reads skip the preference.
            if (field == null) {
                with(AppManager.getContext()) {
                    val userInfoEncriptString by KtPreference(this, "userinfo", "", "userinfo")
                    field = Gson().fromJson(userInfoEncriptString, UserInfo::class.java)
                }
            }
            return field
        }
        set(value) {
            // The setter always writes to storage, even when the value is unchanged.
            field = value
            with(AppManager.getContext()) {
                var userInfoEncriptString by KtPreference(this, "userinfo", "", "userinfo")
                userInfoEncriptString = Gson().toJson(field)
            }
        }


}
