/*
 * Collects the cardholder name, card number and opening bank, sends them through the user
 * service's bindBankCard call, and returns RESULT_OK to the caller on success. A BalanceInfo
 * passed as JSON by the three-argument start decides the mode. completeStatus "0" means completing
 * an existing binding, where prefilled name and number are locked. Any other value, or no
 * BalanceInfo at all, means a new binding that ends on a success screen. initView must run before
 * the click handlers, because they read typeUser and balanceInfo. A separate handler requests an
 * SMS captcha and starts a countdown, and the options menu opens a customer-service session.
 */
package com.prideto.mall.android.function.user.activity

import android.app.Activity
import android.support.v4.app.ActivityCompat
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.BaseBean
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.BalanceInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.SystemService
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.function.meiqia.MQReq
import com.prideto.mall.android.function.meiqia.SfjMQManager
import com.prideto.mall.android.utils.SoftInputUtils
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.input.MInput
import com.prideto.mall.android.widget.timer.CaptchaLayout
import com.prideto.mall.common.network.ApiException
import com.prideto.mall.common.network.subscriber.HttpSubscriber

class BindBankCardActivity : BaseActivity() {
    @BindView(R.id.inputName)
    lateinit var inputName: MInput
    @BindView(R.id.inputNum)
    lateinit var inputNum: MInput
    @BindView(R.id.inputOpeningBank)
    lateinit var inputOpeningBank: MInput
    @BindView(R.id.inputVerifyCode)
    lateinit var inputVerifyCode: MInput
    @BindView(R.id.get_verify_code_btn)
    lateinit var captchaLayout: CaptchaLayout
    @BindView(R.id.btnSubmit)
    lateinit var progressButton: ProgressButton
    /**
     * Created on the first tap of the service menu item and reused for later taps.
     */
    var mSfjMQManager: SfjMQManager? = null

    /**
     * Read from the "type" extra and passed unchanged to bindBankCard; it is null if the extra is
     * absent.
     */
    private var typeUser: String? = null
    var balanceInfo: BalanceInfo? = null

    override fun initView() {
        typeUser = intent.getStringExtra("type")
        // Only the three-argument start sets "json_data". When the extra is missing, Gson returns
        // null for the null string, so balanceInfo stays null and the screen acts as a new binding
        // with empty fields.
        balanceInfo = Gson().fromJson(intent.getStringExtra("json_data"), BalanceInfo::class.java)
        if (balanceInfo?.completeStatus == "0") {
            ToolbarUtils.initToolBar(this, getString(R.string.title_complete_bank_card))
        } else {
            ToolbarUtils.initToolBar(this, getString(R.string.title_add_bank_card))
        }
        // In completion mode, the name and number fields are editable only when the server value
        // is empty; otherwise they show that value read-only. In new-binding mode, the seller
        // values only prefill fields that stay editable. The opening bank is prefilled in both
        // modes.
        if (balanceInfo != null) {
            if ("0" == balanceInfo!!.completeStatus) {
                if (TextUtils.isEmpty(balanceInfo!!.bindName)) {
                    inputName.editText.isEnabled = true
                } else {
                    inputName.editText.isEnabled = false
                    inputName.setText(balanceInfo!!.bindName)
                }
                if (TextUtils.isEmpty(balanceInfo!!.bindCardNum)) {
                    inputNum.editText.isEnabled = true
                } else {
                    inputNum.editText.isEnabled = false
                    inputNum.setText(balanceInfo!!.bindCardNum)
                }
            } else {
                if (!TextUtils.isEmpty(balanceInfo!!.sellerBindName)) {
                    inputName.setText(balanceInfo!!.sellerBindName)
                }
                if (!TextUtils.isEmpty(balanceInfo!!.sellerBindBank)) {
                    inputNum.setText(balanceInfo!!.sellerBindBank)
                }
            }
            if (!TextUtils.isEmpty(balanceInfo!!.sellerBindKaiHuHang)) {
                inputOpeningBank.setText(balanceInfo!!.sellerBindKaiHuHang)
            }
        }
        // Set unconditionally, so the card number field always gets a numeric keyboard.
        inputNum.setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    override fun runInterval(): Boolean {
        return false
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_bind_bank_card
    }

    @OnClick(R.id.get_verify_code_btn)
    fun onGetVefiryClicked() {
        // The trimmed text must be exactly 11 characters before any request is sent.
        val phone = inputVerifyCode.text.trim()
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            showToast("请输入正确的手机号码")
            return
        }
        SClient.getService(SystemService::class.java).sendCaptcha(phone, "3").compose(this.bindToLifecycle<BaseBean>()).subscribe(object : HttpSubscriber<BaseBean>(this) {
            // The captcha layout is not clickable while the request runs, so repeated taps do not
            // send several requests. onError makes it clickable again so the user can retry, and
            // onNext starts its countdown instead.
            override fun onStart() {
                captchaLayout.isClickable = false
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                captchaLayout.isClickable = true
            }

            override fun onNext(baseBean: BaseBean) {
                captchaLayout.start(this@BindBankCardActivity)
            }

            override fun onAPIError(apiE: ApiException) {
                showToast(apiE.message)
            }
        })
    }

    @SingleClick
    @OnClick(R.id.btnSubmit)
    fun onBtnSubmitClicked(view: View) {
        // Only the name and number are required; an empty opening bank is still submitted.
        if (TextUtils.isEmpty(inputName.text)) {
            showToast("持卡人不能为空")
            return
        } else if (TextUtils.isEmpty(inputNum.text)) {
            showToast("卡号不能为空")
            return
        }
        SoftInputUtils.closeKeyboard(this)
        progressButton.loading(true)
        // Flag sent with the request. It is "1" when the screen was opened in completion mode
        // (completeStatus "0"), and "0" otherwise, including when balanceInfo is null.
        var completeStatus = "0"
        if( balanceInfo?.completeStatus == "0") {
            completeStatus = "1"
        }
        SClient.getService(UserService::class.java).bindBankCard(inputName.text, inputNum.text, typeUser, inputOpeningBank.text, completeStatus).compose(this.bindToLifecycle<BaseBean>()).subscribe(object : HttpSubscriber<BaseBean>(this) {
            override fun onNext(baseBean: BaseBean) {
                // Completion mode only shows a toast, while a new binding first opens
                // BindBankCardSuccessActivity. Both paths set RESULT_OK before finishing, so the
                // caller sees success for request code 29.
                if (balanceInfo?.completeStatus == "0") {
                    showToast("操作成功!")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    BindBankCardSuccessActivity.start(mContext)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            // Turns off the loading state that onBtnSubmitClicked switched on for the submit
            // button.
            override fun closeLoadingOperator(): Boolean {
                progressButton.loading(false)
                return true
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_service, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_service -> {
                if (mSfjMQManager == null) {
                    mSfjMQManager = SfjMQManager(this)
                }
                // The menu has a single handled item; the request builder and service manager
                // decide what the session shows.
                val customRequestInfo = MQReq.builder().type("4").build()
                mSfjMQManager!!.openService(customRequestInfo)
            }
        }
        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        @JvmStatic
        fun start(context: Activity, userType: String) {
            // Starts without "json_data", so the screen opens in new-binding mode with empty
            // fields; the result comes back under request code 29.
            val starter = makeIntent(context, BindBankCardActivity::class.java)
            starter.putExtra("type", userType)
            ActivityCompat.startActivityForResult(context, starter, 29, null)
        }

        /**
         * 绑定银行卡成功进入完善信息
         */
        @JvmStatic
        fun start(context: Activity, userType: String, balanceInfo: BalanceInfo) {
            val starter = makeIntent(context, BindBankCardActivity::class.java)
            starter.putExtra("type", userType)
            starter.putExtra("json_data", Gson().toJson(balanceInfo))
            ActivityCompat.startActivityForResult(context, starter, 29, null)
        }
    }
}
