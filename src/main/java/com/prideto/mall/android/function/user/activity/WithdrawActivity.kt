/*
 * Withdraws money from the user's balance. initView() takes the balance from the "json_data" extra
 * when one was passed and otherwise calls loadData(), while getData() fetches it from UserService.
 * Either way, updateUi() stores the balance and fills the all-amount shortcut, the tips and the
 * card line. The activity watches its own amount field to cap decimals, and onActivityResult()
 * shows a picked card or reloads the balance. Confirming sends a whole-number amount with
 * sUserType and, on success, closes with RESULT_OK after one second.
 */
package com.prideto.mall.android.function.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.BaseBean
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.BalanceInfo
import com.prideto.mall.android.bean.data.BankCardInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.utils.PriceUtils

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.functions.Action1

class WithdrawActivity : BaseActivity(), TextWatcher {


    @BindView(R.id.withdraw_all_amount_tv)
    lateinit var allAmountTv: TextView

    @BindView(R.id.withdraw_amout_et)
    lateinit var withdrawEt: EditText

    @BindView(R.id.tvBankCardInfo)
    lateinit var tvBankCardInfo: TextView

    @BindView(R.id.tvWithDrawTip)
    lateinit var tvWithDrawTip: TextView

    /**
     * Null until parsed from the intent or loaded, and withDrawAll() does nothing while it is
     * null.
     */
    var balanceInfo: BalanceInfo? = null
        set
        get

    var sUserType: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_withdraw
    }

    override fun initView() {
        ToolbarUtils.initToolBar(this, R.string.withdraw)
        sUserType = intent.getStringExtra("type")
        val intentBalance = intent.getStringExtra("json_data")
        if (!TextUtils.isEmpty(intentBalance)) {
            // A balance serialized from null arrives as the string "null", which Gson parses back
            // to null, so that case also falls through to loadData().
            balanceInfo = Gson().fromJson<BalanceInfo>(intentBalance, BalanceInfo::class.java)
        }

        if (balanceInfo == null) {
            loadData()
        } else {
            updateUi(balanceInfo!!)
        }
    }

    override fun getData() {
        SClient.getService(UserService::class.java)
                .balance
                .compose(bindToLifecycle())
                .subscribe(object : HttpSubscriber<BalanceInfo>(this){

                    override fun onNext(balanceInfo: BalanceInfo) {
                        updateUi(balanceInfo)
                    }
                })
    }

    private fun updateUi(balanceInfo: BalanceInfo) {
        this.balanceInfo = balanceInfo
        withdrawEt.addTextChangedListener(this)
        allAmountTv.text = getString(R.string.place_holder_s, "全部余额" + PriceUtils.formatPriceStr2Str(balanceInfo.enableBalance))
        tvWithDrawTip.text = balanceInfo.tips
        selBankName = balanceInfo.bank
        selCardNum = balanceInfo.cardNum
        // Without a bound card the layout's prompt stays.
        if (!TextUtils.isEmpty(selCardNum)) {
            // An empty bank name is formatted as blank, so the text null never appears in front of
            // the card number.
            tvBankCardInfo.text = String
                    .format(getString(R.string.withdraw_bank_card_format), if (TextUtils.isEmpty(selBankName)) "" else selBankName, selCardNum)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    @OnClick(R.id.withdraw_all_amount_tv)
    fun withDrawAll() {
        // Only whole amounts can be withdrawn, so the fractional part is dropped
        val info = balanceInfo ?: return
        // Worked case: if excludeSign gives "12.75", it parses to 12.75f and toInt() truncates
        // that to 12. Text that doesn't parse as a float throws NumberFormatException here.
        val stringBalance = PriceUtils.excludeSign(info.enableBalance)
        val floatBalance = java.lang.Float.parseFloat(stringBalance)
        val intBalance = floatBalance.toInt()
        withdrawEt.setText(intBalance.toString())
    }

    @OnClick(R.id.layoutSelectBank)
    fun layoutSelectBank() {
        MyBankCardsActivity.startForResult(this, sUserType, balanceInfo)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val string = s.toString()
        if (string.contains(".")) {
            val index = string.indexOf(".")
            // More than two digits after the first dot are cut. For "12.345" the dot is at 2 and
            // 6-1-2 = 3 decimals remain, so the text becomes "12.34" with the cursor at the end.
            // The setText re-enters this method, but the shorter text passes the check, so it
            // doesn't loop.
            if (string.length - 1 - index > 2) {
                val result = string.substring(0, index + 3)
                withdrawEt.setText(result)
                withdrawEt.setSelection(result.length)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}


    @SingleClick
    @OnClick(R.id.confirmWithdraw)
    fun confirmWithdraw(view: View) {
        val amount = withdrawEt.text.toString().trim { it <= ' ' }
        try {
            // Only a positive whole number passes. An empty field or "12.5" throws
            // NumberFormatException, and "0" fails the check, so two-decimal input that
            // onTextChanged allows is rejected here.
            if(Integer.parseInt(amount)  <= 0){
                showToast("提现金额不正确")
                return;
            }
        }catch (e:NumberFormatException) {
            showToast("提现金额不正确")
            return;
        }

        val progressButton = view as ProgressButton
        progressButton.loading(true)
        // Only the amount text and sUserType go into the request, and the card shown in
        // tvBankCardInfo is not part of it.
        SClient.getService(UserService::class.java)
                .accountWithDraw(amount, sUserType)
                .compose(bindToLifecycle())
                .subscribe(object : HttpSubscriber<BaseBean>(this@WithdrawActivity) {

                    override fun closeLoadingOperator(): Boolean {
                        progressButton.loading(false)
                        return true
                    }
                    override fun onNext(baseBean: BaseBean) {
                        onWithDrawSuc()

                    }
                })
    }

    /**
     * The card currently shown is set from the balance in updateUi() and replaced by the picker's
     * result under request code 28.
     */
    var selBankName: String? = null
    var selCardNum: String? = null


    fun onWithDrawSuc() {
        showToast(getString(R.string.hint_withdraw_suc))
        // Closes one second after the toast, with RESULT_OK for a caller that used the first
        // start() overload (request code 0).
        Observable.timer(1, TimeUnit.SECONDS).subscribe(object : Action1<Long> {
            override fun call(aLong: Long?) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {//设置选择的默认银行卡
            when (requestCode) {
                28 -> {
                    // data!! throws if RESULT_OK comes back without an intent. The card arrives as
                    // JSON under "json_data".
                    val bankCardInfo = Gson().fromJson(data!!.getStringExtra("json_data"), BankCardInfo::class.java)
                    selBankName = bankCardInfo.bankName
                    selCardNum = bankCardInfo.cardNum
                    tvBankCardInfo.text = String
                            .format(getString(R.string.withdraw_bank_card_format), if (TextUtils.isEmpty(selBankName)) "" else selBankName, selCardNum)
                }

                29 -> loadData()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity, balanceInfo: BalanceInfo?, userType: String) {
            // The caller gets the result under request code 0. A null balanceInfo still produces a
            // "json_data" extra, which initView() treats as missing.
            val intent = makeIntent(activity.applicationContext, WithdrawActivity::class.java)
            intent.putExtra("json_data", Gson().toJson(balanceInfo))
            intent.putExtra("type", userType)
            activity.startActivityForResult(intent, 0)
        }

        @JvmStatic
        fun start(context: Context, userType: String) {
            // No balance is passed, so initView() always loads it. The activity is started without
            // a result, so the caller isn't told of a withdrawal.
            val intent = makeIntent(context, WithdrawActivity::class.java)
            intent.putExtra("type", userType)
            ContextCompat.startActivity(context, intent, null)
        }
    }

}
