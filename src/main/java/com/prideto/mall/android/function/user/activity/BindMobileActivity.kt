/*
 * Checks a phone number entered for a third-party account and routes the user by the server's bind
 * status, either to registration or to profile completion. The UserInfo passed as JSON by either
 * starter supplies the user ID and receives the typed mobile number before being forwarded.
 * Whichever screen it opens reports back through onActivityResult, which closes this screen and
 * passes RESULT_OK upward. The caller therefore learns the outcome from this screen's own result.
 */
package com.prideto.mall.android.function.user.activity

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.BindInfo
import com.prideto.mall.android.bean.data.UserInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.utils.SoftInputUtils
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.input.MInput
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.trello.rxlifecycle.android.ActivityEvent

class BindMobileActivity : BaseActivity() {

    @BindView(R.id.inputAccount)
    lateinit var inputAccount: MInput
    /**
     * Parsed in initView from the "json_data" extra that both starters set; handleMobileBind
     * dereferences it with !!.
     */
    private var userInfo: UserInfo? = null

    override fun initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.third_bind_title))
        userInfo = Gson().fromJson(intent.getStringExtra("json_data"), UserInfo::class.java)
        inputAccount.setInputType(InputType.TYPE_CLASS_PHONE)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_bind_mobile
    }

    @SingleClick
    @OnClick(R.id.btnBind)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnBind ->
                if (inputAccount.text.trim { it <= ' ' }.length != 11) {
                    showToast(mContext.getString(R.string.bind_mobile_check_mobile_error))
                } else {
                    SoftInputUtils.closeKeyboard(this@BindMobileActivity)
                    // The cast needs the btnBind view to be a ProgressButton; any other view type
                    // throws ClassCastException.
                    val progressButton = view as ProgressButton
                    progressButton.loading(true)
                    // bindUntilEvent(DESTROY) drops the response if the activity is destroyed
                    // before it arrives.
                    SClient.getService(UserService::class.java).checkMobileBind(inputAccount.text)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(object : HttpSubscriber<BindInfo>(this@BindMobileActivity) {
                                public override fun onNext(bindInfo: BindInfo) {
                                    handleMobileBind(bindInfo)
                                }

                                override fun closeLoadingOperator(): Boolean {
                                    progressButton.loading(false)
                                    return true
                                }
                            })
                }
        }
    }

    internal fun handleMobileBind(bindInfo: BindInfo) {
        // Status "0" opens registration with the user ID, the typed number and bindInfo. "1"
        // stores the number on userInfo and forwards it as JSON to profile completion. "2" only
        // shows a toast. Any other value does nothing and leaves this screen open.
        if ("0" == bindInfo.bindStatus) {
            // 该手机尚未绑定 前往注册
            CompleteUserRegisterActivity.startForResult(this, userInfo!!.userID, inputAccount.text, bindInfo)
        } else if ("1" == bindInfo.bindStatus) {
            // app已经注册
            userInfo!!.mobile = inputAccount.text
            CompleteUserInfoActivity.startForResult(this, Gson().toJson(userInfo), bindInfo)
        } else if ("2" == bindInfo.bindStatus) {
            // 当前手机号已经绑定
            showToast(mContext.getString(R.string.bind_mobile_phone_has_bind))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result, cancelled included, finishes this screen; only RESULT_OK is forwarded to the
        // caller.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
        }
        finish()
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @JvmStatic
        fun start(context: Activity, userInfo: UserInfo) {
            val intent = makeIntent(context, BindMobileActivity::class.java)
            intent.putExtra("json_data", Gson().toJson(userInfo))
            // Both starters pass the same extra and differ only in request code: 0 here and 18 in
            // startForResult.
            context.startActivityForResult(intent, 0)
        }

        @JvmStatic
        fun startForResult(context: Activity, userInfo: UserInfo) {
            val intent = makeIntent(context, BindMobileActivity::class.java)
            intent.putExtra("json_data", Gson().toJson(userInfo))
            context.startActivityForResult(intent, 18)
        }
    }
}
