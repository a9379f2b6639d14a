/*
 * Lets a seller withdraw points from their account balance. initView registers the activity as the
 * amount field's TextWatcher and calls loadData; getData fetches the seller balance, which
 * updateUi stores in mBalanceInfo and shows. mBalanceInfo gates the confirm button, the
 * withdraw-all button and the balance cap in the text watcher, so each does nothing until the
 * first response arrives. When the bank card is incomplete, a non-cancelable dialog leads to
 * BindBankCardActivity, and its result (request code 29) either reloads or shows the dialog again.
 */
package com.prideto.mall.android.function.user.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.ActivityCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.BaseBean
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.BalanceInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.features.helper.MSingleDialogHelper
import com.prideto.mall.android.utils.SoftInputUtils
import com.prideto.mall.android.utils.StringUtil
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.utils.PriceUtils

import java.util.concurrent.TimeUnit

import rx.Observable

class SellerWithdrawPointActivity : BaseActivity(), TextWatcher {


    @BindView(R.id.tvWithDrawTip)
    lateinit var tvWithDrawTip: TextView

    @BindView(R.id.withdraw_point_et)
    lateinit var withdrawPointEt: EditText


    @BindView(R.id.confirm_with_draw_tv)
    lateinit var progressButton: ProgressButton

    @BindView(R.id.tvAllWithdrawPoint)
    lateinit var tvAllWithdrawPoint: TextView

    /**
     * Null until the first balance response; every reader checks for null or runs only after
     * updateUi.
     */
    private var mBalanceInfo: BalanceInfo? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_seller_withdraw
    }

    override fun initView() {
        ToolbarUtils.initToolBar(this, "礼券提现")
        withdrawPointEt.addTextChangedListener(this)
        loadData()
    }

    override fun getData() {

        SClient.getService(UserService::class.java)
                .getSellerAccountBalance()
                .compose(bindToLifecycle())
                .subscribe(object : HttpSubscriber<BalanceInfo>(this) {
                    public override fun onNext(balanceInfo: BalanceInfo) {
                        updateUi(balanceInfo)
                    }
                })
    }

    private fun updateUi(balanceInfo: BalanceInfo) {
        mBalanceInfo = balanceInfo
        tvWithDrawTip.text = mBalanceInfo!!.getDrawPointsTips()
        tvAllWithdrawPoint.text = "可提现礼券" + PriceUtils.formatPriceStr2Str(mBalanceInfo!!.getBusinessPoint())

        // A completeStatus of "0" opens the bank card dialog, and this happens again on every
        // reload while it stays "0".
        if ("0" == balanceInfo.completeStatus) {
            showCompleteBankCardDialog()
        }
    }

    /**
     * Not cancelable, so the user must either go to BindBankCardActivity or leave, because the
     * negative button finishes this screen. mBalanceInfo is non-null here because the dialog is
     * only reached after updateUi has set it.
     */
    private fun showCompleteBankCardDialog() {
        MSingleDialogHelper.createBuild(this)
                .setMessage("银行卡信息未完善")
                .setCancelable(false)
                .setPositiveButton("前往", DialogInterface.OnClickListener { dialogInterface, i -> BindBankCardActivity.start(this@SellerWithdrawPointActivity, "1", mBalanceInfo!!) })
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialogInterface, i -> finish() })
                .show()
    }

    @SingleClick
    @OnClick(R.id.confirm_with_draw_tv)
    fun onConfirmWithDrawTvClicked(view: View) {
        // Nothing happens before the balance has loaded.
        if (mBalanceInfo == null) {
            return
        }
        // Only emptiness is checked here; the upper bound and the two-decimal limit are already
        // applied by the text watcher.
        val withdrawAmount = withdrawPointEt.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(withdrawAmount)) {
            showToast("请输入提现礼券数量")
            return
        }

        SoftInputUtils.closeKeyboard(this)
        // closeLoadingOperator below turns the button's loading state off again.
        progressButton.loading(true)
        SClient.getService(UserService::class.java)
                .sellerAccountWithdraw(withdrawAmount, "1")
                .compose(bindToLifecycle())
                .subscribe(object : HttpSubscriber<BaseBean>(this@SellerWithdrawPointActivity) {
                    public override fun onNext(baseBean: BaseBean) {
                        showToast(getString(R.string.hint_withdraw_suc))
                        // Waits one second so the success toast is seen, then finishes with
                        // RESULT_OK.
                        Observable.timer(1, TimeUnit.SECONDS).subscribe { aLong ->
                            setResult(RESULT_OK)
                            finish()
                        }

                    }

                    override fun closeLoadingOperator(): Boolean {
                        progressButton.loading(false)
                        return true
                    }
                })
    }

    @OnClick(R.id.btnAllWithdraw)
    fun onBtnAllWithdrawClicked() {
        if (mBalanceInfo != null) {
            // Fills in the full balance; afterTextChanged then finds it equal to the balance and
            // leaves it unchanged.
            this.withdrawPointEt.setText(mBalanceInfo!!.businessPoint)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_OK from request code 29 reloads the balance so a completed card is picked up. A
        // RESULT_CANCELED shows the dialog again, so the screen cannot be used with an incomplete
        // card.
        if (requestCode == 29) {
            if (resultCode == RESULT_OK) {
                loadData()
            } else if (resultCode == RESULT_CANCELED) {
                showCompleteBankCardDialog()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Cuts input to two decimals. For example, "12.345" has its point at index 2, and 6 - 1 - 2 =
     * 3 > 2, so it becomes "12.34". setText runs this watcher again, but the shortened text passes
     * the check, so it stops there. The cursor is moved to the end.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val contents = s.toString()
        if (contents.contains(".")) {
            val pointIndex = contents.indexOf(".")
            if (contents.length - 1 - pointIndex > 2) {
                val limitContents = contents.substring(0, pointIndex + 3)
                withdrawPointEt.setText(limitContents)
                withdrawPointEt.setSelection(limitContents.length)
            }
        }
    }

    /**
     * Caps input at the balance, with both values compared through StringToFloat. With
     * businessPoint "100.00", typing "150" is replaced by "100.00". The resulting re-entry no
     * longer exceeds the balance, so there is no loop.
     */
    override fun afterTextChanged(s: Editable) {
        if (mBalanceInfo != null) {
            val editAmonut = withdrawPointEt.text.toString()
            if (StringUtil.StringToFloat(editAmonut) > StringUtil.StringToFloat(mBalanceInfo!!.businessPoint)) {
                withdrawPointEt.setText(mBalanceInfo!!.businessPoint)
                withdrawPointEt.setSelection(mBalanceInfo!!.businessPoint.length)
            }
        }
    }


    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = makeIntent(context, SellerWithdrawPointActivity::class.java)
            // A plain start with no request code, unlike ChargeActivity.start.
            ActivityCompat.startActivity(context, intent, null)
        }
    }


}
