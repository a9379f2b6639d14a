/*
 * Lets a logged-in user top up their balance by entering an amount and picking a pay method in
 * PayMethodLayout. initView shows the account mobile from stored UserInfo, or sends the user to
 * BindMobileActivity when it is empty. It also listens for RxBus UserInfo events to keep that
 * mobile current, and loads promotional info into a web view. confirmPay checks the amount and
 * calls the Alipay or WeChat recharge on UserService with iPayCallback. That callback drives the
 * button's loading state and, on success, sets RESULT_OK and closes after one second.
 * accountMobile is the state shared between setup and the recharge calls.
 */
package com.prideto.mall.android.function.user.activity

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.CheckLogin
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.RechargeAdvertisingInfo
import com.prideto.mall.android.bean.data.UserInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.features.RxBus
import com.prideto.mall.android.function.order.bean.IPayRetrun
import com.prideto.mall.android.function.pay.widget.PayMethodLayout
import com.prideto.mall.android.utils.SoftInputUtils
import com.prideto.mall.android.utils.StringUtil
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.input.CashierInputFilter
import com.prideto.mall.android.widget.webview.ProgressWebView
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.utils.screen.ScreenUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.concurrent.TimeUnit

import rx.Observable

class ChargeActivity : BaseActivity() {


    @BindView(R.id.charge_account_tv)
    lateinit var chargeAccountTv: TextView
    @BindView(R.id.charge_amount_et)
    lateinit var chargeAmountEt: EditText
    @BindView(R.id.confirm_charge_tv)
    lateinit var confirmTv: ProgressButton
    @BindView(R.id.pay_method_layout)
    lateinit var payMethodLayout: PayMethodLayout

    @BindView(R.id.webview)
    lateinit var webView: ProgressWebView
    @BindView(R.id.tvPayTypeHint)
    lateinit var tvPayTypeHint: TextView
    /**
     * Account sent with both recharge calls. It stays null when UserInfo is missing or has no
     * mobile, until an RxBus UserInfo event sets it.
     */
    private var accountMobile: String? = null


    override fun getLayoutRes(): Int {
        return R.layout.activity_charge
    }


    @OnClick(R.id.charge_account_detail_tv)
    fun onClick() {
        ChargeCardActivity.start(this@ChargeActivity)
    }

    @SingleClick
    @OnClick(R.id.confirm_charge_tv)
    fun confirmPay(view: View) {
        //隐藏软键盘
        SoftInputUtils.hideSoftInput(mContext, chargeAmountEt)
        // The amount must be non-blank and give a non-zero StringToFloat value. A blank field or
        // one giving 0f shows the enter-amount snackbar and starts nothing. The trim drops every
        // leading and trailing char up to and including space.
        if (!TextUtils.isEmpty(chargeAmountEt.text.toString().trim { it <= ' ' })
                && StringUtil.StringToFloat(chargeAmountEt.text.toString().trim { it <= ' ' }) != 0f) {
            // Without a selected method no request is made and the button is not set loading.
            if (payMethodLayout.selectPayMethodInfo == null) {
                getSnakeBar("请选择一个支付方式").show()
                return
            }
            // A pay type other than "alipay" or "wechat" falls through the when with no request
            // and no message.
            when (payMethodLayout.selectPayMethodInfo.getPayType()) {
                "alipay" -> {
                    // Loading is turned on before the request; iPayCallback.onHideLoading is what
                    // turns it off again.
                    confirmTv.loading(true)
                    SClient.getService(UserService::class.java)
                            .accountRechargeByAli(accountMobile, chargeAmountEt.text.toString().trim { it <= ' ' }, this@ChargeActivity,
                                    iPayCallback)
                }
                "wechat" -> {
                    // The WeChat install check comes before the loading state, so with no WeChat
                    // app the button stays idle and only the snackbar shows.
                    if (UMShareAPI.get(this@ChargeActivity)
                                    .isInstall(this@ChargeActivity, SHARE_MEDIA.WEIXIN)) {
                        confirmTv.loading(true)
                        SClient.getService(UserService::class.java)
                                .accountRechargeByWechat(accountMobile, chargeAmountEt.text.toString().trim { it <= ' ' }, this@ChargeActivity,
                                        iPayCallback)
                    } else {
                        getSnakeBar("未安装微信").show()
                    }
                }
            }
        } else {
            getSnakeBar("请输入金额").show()
        }
    }

    /**
     * Receives the outcome of either recharge call. Only onPaySuc closes the screen; failure and
     * cancel leave it open so the user can try again.
     */
    private val iPayCallback = object : PayMethodLayout.IPayCallback {
        override fun onShowLoading() {
            confirmTv.loading(true)
        }

        override fun onHideLoading() {
            confirmTv.loading(false)
        }

        override fun onPaySuc(body: IPayRetrun?) {
            getSnakeBar(getString(R.string.pay_success)).show()
            // The one-second delay keeps the success snackbar on screen before finish hands
            // RESULT_OK back to the caller of start.
            Observable.timer(1, TimeUnit.SECONDS).subscribe {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        override fun onPayFailed(detail: String, code: String) {
            // An empty detail falls back to the generic failure text; otherwise the detail is
            // shown as is.
            if (detail.isEmpty()) {
                showToast("支付失败")
            } else {
                showToast(detail)
            }

        }

        override fun onPayCancel() {
            showToast("支付取消")
        }
    }

    override fun initView() {
        // 进入页面时隐藏软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        ToolbarUtils.initToolBar(this, R.string.balance_charge)
        // Gives a numeric-style keypad, while CashierInputFilter below limits what may actually be
        // entered.
        chargeAmountEt.inputType = InputType.TYPE_CLASS_PHONE
        chargeAmountEt.filters = arrayOf<InputFilter>(CashierInputFilter())
        val userInfo = UserInfo.get(this)
        // With no stored user the confirm button is made unclickable, so no recharge can begin
        // from this screen.
        if (userInfo == null) {
            getSnakeBar("账户异常，请重新登录").show()
            confirmTv.isClickable = false
        } else {
            if (TextUtils.isEmpty(userInfo!!.mobile)) {
                showToast("请先完善资料")
                // The user is sent to bind a mobile first; accountMobile stays null here and is
                // only filled later by addUserObserver if a UserInfo event arrives.
                BindMobileActivity.startForResult(this, UserInfo.get(mContext))
            } else {
                chargeAccountTv.text = userInfo!!.mobile
                accountMobile = userInfo!!.mobile
            }
        }

        // The subscription is bound to the activity lifecycle, so UserInfo events stop updating
        // the views once it ends.
        addUserObserver()

        SClient.getService(UserService::class.java)
                .advertisingInfo
                .compose(bindToLifecycle())
                .subscribe(object : HttpSubscriber<RechargeAdvertisingInfo>() {
                    override fun onNext(rechargeAdvertisingInfo: RechargeAdvertisingInfo) {
                        handlerAdvertisingPic(rechargeAdvertisingInfo)
                    }
                })
    }

    private fun addUserObserver() {
        // Each UserInfo posted on RxBus replaces both the shown account and the mobile used for
        // recharges.
        RxBus.get().tObservable(UserInfo::class.java).compose(bindToLifecycle()).subscribe { userInfo ->
            chargeAccountTv.text = userInfo.mobile
            accountMobile = userInfo.mobile
        }
    }

    private fun handlerAdvertisingPic(info: RechargeAdvertisingInfo) {
        // An empty advertisingUrl leaves the web view and the pay-type hint untouched.
        if (!TextUtils.isEmpty(info.advertisingUrl)) {
            webView.visibility = View.VISIBLE
            webView.hideProgress()
            val imgLayoutParams = webView.layoutParams as LinearLayout.LayoutParams
            // The height is the screen width times advertisingPro. For example, width 1080 with
            // advertisingPro "0.5" gives a height of 540. The cast requires the web view's parent
            // to be a LinearLayout.
            imgLayoutParams.height = (ScreenUtil.screenWidth * StringUtil.StringToFloat(info.advertisingPro)).toInt()
            webView.layoutParams = imgLayoutParams
            webView.loadUrl(info.advertisingUrl)
            // The hint is only updated when a URL is present, and is hidden when msg is empty.
            if (TextUtils.isEmpty(info.msg)) {
                tvPayTypeHint.visibility = View.GONE
            } else {
                tvPayTypeHint.visibility = View.VISIBLE
                tvPayTypeHint.text = info.msg
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored. Request code 18 just finishes, while 10 also
        // passes RESULT_OK back to this activity's caller.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 18) {
                finish()
            } else if (requestCode == 10) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        @CheckLogin
        fun start(activity: Activity) {
            // Started for result with request code 0, so the caller receives RESULT_OK after a
            // successful charge.
            val intent = makeIntent(activity, ChargeActivity::class.java)
            activity.startActivityForResult(intent, 0)
        }
    }

}
