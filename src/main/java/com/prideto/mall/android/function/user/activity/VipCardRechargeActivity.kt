/*
 * Lets the user top up a membership card whose number and mobile come from the launching screen.
 * start() puts both values into the intent and launches with request code 26. initView() copies
 * them into read-only inputs and prepares the amount field. A submit click validates the amount
 * and the pay method chosen in payMethodLayout, then hands the recharge to UserService together
 * with iPayCallback. That callback drives the submit button's spinner and closes the screen with
 * RESULT_OK after a successful payment.
 */
package com.prideto.mall.android.function.user.activity

import android.app.Activity
import android.content.Intent
import android.support.annotation.Nullable
import android.support.v4.app.ActivityCompat
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.function.order.bean.IPayRetrun
import com.prideto.mall.android.function.pay.bean.PayMethodInfo
import com.prideto.mall.android.function.pay.widget.PayMethodLayout
import com.prideto.mall.android.utils.StringUtil
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.input.CashierInputFilter
import com.prideto.mall.android.widget.input.MInput
import com.prideto.mall.common.network.ApiException

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.functions.Action1

class VipCardRechargeActivity :BaseActivity()
{
    override fun getLayoutRes(): Int = R.layout.activity_vip_card_recharge

    companion object {
        @JvmStatic
        fun start(activity: Activity, cardNum: String?, mobile: String?) {
            val intent = Intent(activity, VipCardRechargeActivity::class.java)
            intent.putExtra("card_num", cardNum)
            intent.putExtra("mobile", mobile)
            ActivityCompat.startActivityForResult(activity, intent, 26, null)
        }
    }

    @BindView(R.id.inPutCardNum)
    lateinit var inPutCardNum: MInput

    @BindView(R.id.inPutMobile)
    lateinit var inPutMobile: MInput

    @BindView(R.id.pay_method_layout)
    lateinit var payMethodLayout: PayMethodLayout

    @BindView(R.id.inPutRechargeMoney)
    lateinit var inPutRechargeMoney: MInput

    @BindView(R.id.btnSubmit)
    lateinit var progressButton: ProgressButton

    /**
     * Card number from the launching intent. This value, not the text of inPutCardNum, is what
     * memCardRecharge and the record screen receive.
     */
    private var sIntentVipCardNum: String? = null


    /**
     * Handed to memCardRecharge along with this activity. Its loading hooks switch the submit
     * button's spinner, and its outcome hooks show a toast.
     */
    private var iPayCallback: PayMethodLayout.IPayCallback = object : PayMethodLayout.IPayCallback {
        override fun onShowLoading() {
            progressButton.loading(true)
        }

        override fun onHideLoading() {
            progressButton.loading(false)
        }

        override fun onPaySuc(@Nullable body: IPayRetrun?) {
            showToast(getString(R.string.pay_success))
            // On success the screen closes only after a 500 ms timer, setting RESULT_OK so the
            // caller of start() sees it under request code 26.
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(object : Action1<Long> {
                override fun call(aLong: Long) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }

        override fun onPayFailed(detail: String, code: String) {
            if (!detail.isEmpty()) {

            }
            showToast("支付失败")
        }

        override fun onPayCancel() {
            showToast("支付取消")
        }
    }

    @SingleClick
    @OnClick(R.id.btnSubmit)
    fun onBtnSubmitClicked(view: View)
    {

        // Blank or zero amounts stop here: "  " trims to empty, and "0.00" converts to 0f.
        if(TextUtils.isEmpty(inPutRechargeMoney.text.trim()) || (StringUtil.StringToFloat(inPutRechargeMoney.text.trim()) == 0f)){
            showToast("请输入正确金额!")
            return
        }
        // A non-null ApiException from the pay method layout means the chosen method can't be
        // submitted, so its message is shown and no request is sent.
        var apiException:ApiException? = payMethodLayout.checkSubmit()

        if (apiException != null) {
            showToast(apiException.message)
            return
        }

        // The !! throws if the service lookup returns null. The mobile and card number are the
        // fixed values taken from the intent.
        SClient.getService(UserService::class.java)!!.memCardRecharge(inPutMobile.text, sIntentVipCardNum, inPutRechargeMoney.text, payMethodLayout.selectPayMethodInfo.payType,this, iPayCallback)
    }

    override fun initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.vip_card_title_recharge))
        sIntentVipCardNum = intent.getStringExtra("card_num")
        inPutMobile.text = intent.getStringExtra("mobile")
        inPutMobile.editText.isEnabled = false

        inPutCardNum.text = sIntentVipCardNum
        inPutCardNum.editText.isEnabled = false


        // The amount field gets a phone-style keypad, and assigning filters replaces any existing
        // input filters with CashierInputFilter alone.
        inPutRechargeMoney.editText.inputType = InputType.TYPE_CLASS_PHONE
        inPutRechargeMoney.editText.filters = arrayOf<InputFilter>(CashierInputFilter())
        payMethodLayout.setOnPayMethodChoose(object :PayMethodLayout.OnPayMethodChoose {
            override fun onChoosed(payMethodInfo: PayMethodInfo?) {
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.wallet, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Only the record item is handled here, but every item still goes on to the superclass,
        // whose result is returned.
        when(id){
            R.id.action_record
            ->{
                //记录
                VipCardRecordActivity.start(this, sIntentVipCardNum)

            }
        }
        return super.onOptionsItemSelected(item)
    }

}
