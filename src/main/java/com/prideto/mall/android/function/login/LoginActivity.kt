/*
 * Login screen that signs a user in by phone and password, or through QQ or WeChat, then reports
 * success to its caller and to any pending login callback. Password login validates the inputs and
 * calls the user service. Third-party login goes through ThirdLoginHelper, whose callback asks the
 * server whether the account is bound; unbound accounts are sent to the bind-mobile screen, and
 * its result returns in onActivityResult. Exits through close reset the shared LOGIN_STARTED flag,
 * which the companion's launch helpers use so the screen is not opened twice.
 */
package com.prideto.mall.android.function.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.prideto.mall.R
import com.prideto.mall.android.aop.LoginCallbackHolder
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.UserInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.function.login.bean.IThirdPartLogin
import com.prideto.mall.android.function.user.activity.BindMobileActivity
import com.prideto.mall.android.manager.application.AppManager
import com.prideto.mall.android.utils.PreferenceUtil
import com.prideto.mall.android.utils.SoftInputUtils
import com.prideto.mall.android.utils.TransformUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.input.MInput
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.network.subscriber.SilentSubscriber
import com.prideto.mall.common.utils.screen.StatusBarUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginActivity : BaseActivity() {
    @BindView(R.id.password_input)
    lateinit var passwordInput: MInput
    @BindView(R.id.username_input)
    lateinit var usernameInput: MInput
    @BindView(R.id.login_button)
    lateinit var progressButton: ProgressButton
    @BindView(R.id.mVersionNameTv)
    lateinit var mVersionNameTv: TextView
    lateinit var loginHelper: ThirdLoginHelper
    /**
     * Holds the phone number from the latest login attempt.
     */
    private var saveAccout = ""
    override fun getLayoutRes(): Int
        = R.layout.activity_login

    override fun initView() {
        StatusBarUtil.StatusBarLightMode(this)
        // The label is the app name followed by "v" and the version text.
        mVersionNameTv.text = String.format("%sv%s%s", mContext.getString(R.string.app_name), "4.9", "")
        usernameInput.setInputType(InputType.TYPE_CLASS_PHONE)
        passwordInput.password()
        passwordInput.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Pressing Done in the password field runs the same validation and request as the login
        // button. Returning true consumes the action.
        passwordInput.editText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    login()
                    true
                }
                else -> false
            }
        }
        loginHelper = ThirdLoginHelper(this, object : ThirdLoginHelper.ThirdLoginCallBack {
            // ThirdLoginHelper calls this with the platform profile. An isBinded of "1" finishes
            // login, and any other value goes to UnBindSFJAccount.
            override fun getThirdUserInfo(platformName: String, iThirdPartLogin: IThirdPartLogin) {
                SClient.getService(UserService::class.java)
                        .loginByThirdPart(platformName, iThirdPartLogin.openId, iThirdPartLogin.name, iThirdPartLogin.avatarUrl, iThirdPartLogin.unionId)
                        .compose(bindToLifecycle())
                        .subscribe(object : HttpSubscriber<UserInfo>(this@LoginActivity) {
                            override fun onNext(userInfo: UserInfo) {
                                if ("1" == userInfo.isBinded) {
                                    onLogin()
                                } else {
                                    UnBindSFJAccount(userInfo, platformName)
                                }
                            }
                        })
            }
        })
    }

    @OnClick(R.id.login_button)
    fun login() {
        saveAccout = usernameInput.text
        val pwd = passwordInput.text
        // The phone must be exactly 11 characters, so a 10-digit entry shows the mobile error. The
        // password is only checked for being empty.
        if (TextUtils.isEmpty(saveAccout) || saveAccout.length != 11) {
            showToast(mContext.getString(R.string.login_check_mobile_error))
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(mContext.getString(R.string.login_check_pwd_error))
        } else {
            SoftInputUtils.closeKeyboard(this)
            SClient.getService(UserService::class.java)
                    .loginByPassword(saveAccout, pwd)
                    .compose(TransformUtils.handleNetwork(this, object : TransformUtils.ILoadingCallback {
                        override fun onShowLoading() {
                            progressButton.loading(true)
                        }

                        override fun onHideLoading() {
                            progressButton.loading(false)
                        }
                    }))
                    .subscribe(object : SilentSubscriber<UserInfo?>() {
                        override fun onNext(userInfo: UserInfo?) {
                            onLogin()
                        }
                    })
        }
    }

    @OnClick(R.id.tv_register)
    fun openRegisterActivity() {
        RegisterActivity.start(this)
    }

    @OnClick(R.id.tv_find_back_pswd)
    fun openPaswdfbActivity() {
        PasswordFindBackActivity.start(this)
    }

    @OnClick(R.id.qq_button)
    fun QQLogin(view: View?) {
        loginHelper.thridLogin(SHARE_MEDIA.QQ)
    }

    @OnClick(R.id.wechat_button)
    @SingleClick
    fun wechatLogin(view: View?) {
        loginHelper.thridLogin(SHARE_MEDIA.WEIXIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 18: result of the bind-mobile screen
        if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                onLogin()
            } else {
                // Declining to bind marks the user as logged out and closes without setting a
                // result.
                Toast.makeText(mContext, "登录失败，请绑定手机号", Toast.LENGTH_LONG).show()
                AppManager.setIsLogin(false)
                close()
            }
        } else {
            // Results other than the bind screen's go to UMShareAPI so the social SDK can complete
            // its authorization.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onLogin() {
        AppManager.onUserLogin()
        val intent = Intent()
        // Copies the launching intent's extras into the result, so a caller gets back what it
        // sent, such as the "index" from startOnlyForBotTabClick.
        intent.putExtras(getIntent())
        setResult(Activity.RESULT_OK, intent)
        // The pending callback runs once, before the screen closes.
        LoginCallbackHolder.callback?.onLogin()
        // Clearing after the call keeps the same callback from firing on a later login.
        LoginCallbackHolder.clear()
        close()
    }

    @OnClick(R.id.mCloseIc)
    fun closeLogin() {
        // Cancelling drops the pending callback without running it.
        LoginCallbackHolder.clear()
        setResult(Activity.RESULT_CANCELED)
        close()
    }

    private fun UnBindSFJAccount(info: UserInfo, platForm: String) {
        // Reads a per-platform flag from the "user_setting" preferences. When it is true, binding
        // is skipped and login completes directly.
        val isShowBindMobile = PreferenceUtil.getBoolean(mContext, "user_setting", platForm)
        if (isShowBindMobile) {
            onLogin()
        } else {
            info.platform = platForm
            // The bind screen needs the platform name, so it is stored on the info before
            // launching.
            BindMobileActivity.startForResult(this, info)
        }
    }

    override fun onBackPressed() {
        closeLogin()
    }

    private fun close() {
        ActivityCompat.finishAfterTransition(this)
        // Resetting the flag lets the next checkLogin launch the screen again. onDestroy resets it
        // as well, for the case where the activity ends without close.
        LOGIN_STARTED = false
    }

    override fun onDestroy() {
        super.onDestroy()
        LOGIN_STARTED = false
    }

    companion object {
        @JvmField
        var LOGIN_STARTED = false

        @JvmStatic
        fun checkLogin(context: Context): Boolean {
            // Returns true when logged in or when LOGIN_STARTED was already set. Otherwise
            // checkToStart sets the flag, and the screen launches and false is returned.
            if (AppManager.isLogin() || checkToStart()) {
                return true
            } else {
                start(context)
            }
            return false
        }

        private fun checkToStart(): Boolean {
            // Test-and-set. The first call after a reset sets the flag and returns false, telling
            // the caller to launch; later calls return true until close or onDestroy clears it.
            if (!LOGIN_STARTED) {
                LOGIN_STARTED = true
                return false
            }
            return true
        }

        @JvmStatic
        fun start(context: Context) {
            val intent = makeIntent(context, LoginActivity::class.java)
            // From an Activity it launches for a result with request code 4 and a scene
            // transition. Any other context starts it with no result and no animation.
            if (context is Activity) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle()
                ActivityCompat.startActivityForResult(context, intent, 4, options)
            } else {
                ActivityCompat.startActivity(context, intent, null)
            }
        }

        @JvmStatic
        fun startForResult(activity: Context) {
            // Guards only on the started flag, not on login state.
            if (!checkToStart()) {
                start(activity)
            }
        }

        @JvmStatic
        fun startOnlyForBotTabClick(context: Activity, index: Int) {
            // Like start, but with request code 3, and it adds the tab index, which onLogin echoes
            // back in the result.
            if (!checkToStart()) {
                val intent = makeIntent(context, LoginActivity::class.java)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context).toBundle()
                intent.putExtra("index", index)
                ActivityCompat.startActivityForResult(context, intent, 3, options)
            }
        }
    }
}
