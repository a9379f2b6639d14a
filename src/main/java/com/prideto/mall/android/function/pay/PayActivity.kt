/*
 * Lets the user pick a payment method and pay an order passed in as JSON, with a countdown for how
 * long the order can still be paid. initView parses the order and fetches its remaining time to
 * drive a RemainTime ticker. It also fills the price, points and bonus-points views and hooks
 * PayMethodLayout so a method description appears under the title. confirmPay sends an online pay
 * request through OrderService, with iPayCallback handling both loading and outcome. On success it
 * routes to ID-card upload, the offline success page or the online success page, then finishes
 * with RESULT_OK.
 */
package com.prideto.mall.android.function.pay

import android.app.Activity
import android.content.DialogInterface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.OrderInfo
import com.prideto.mall.android.bean.data.OrderRemainInfo
import com.prideto.mall.android.data.service.OrderService
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.features.helper.MSingleDialogHelper
import com.prideto.mall.android.function.main.IInterval
import com.prideto.mall.android.function.main.itfc.IClick
import com.prideto.mall.android.function.order.activity.UploadIDCardActivtiy
import com.prideto.mall.android.function.order.bean.IPayRetrun
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun
import com.prideto.mall.android.function.pay.bean.PayMethodInfo
import com.prideto.mall.android.function.pay.bean.PayOptions
import com.prideto.mall.android.function.pay.bean.PayScene
import com.prideto.mall.android.function.pay.widget.OfflinePayMethodDialog
import com.prideto.mall.android.function.pay.widget.PayMethodLayout
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.ExtTextView
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import java.text.DecimalFormat

/**
 * 支付订单
 */

class PayActivity : BaseActivity() {

    companion object {

        /**
         * Opens for a normal order, started for a result with request code 0; RESULT_OK is set
         * only after a successful payment.
         */
        @JvmStatic
        fun start(activity: Activity, orderInfoJson: String, addressInfoJson: String) {
            val intent = BaseActivity.makeIntent(activity, PayActivity::class.java)
            intent.putExtra("json_data", orderInfoJson)
            intent.putExtra("address_info_json", addressInfoJson)
            activity.startActivityForResult(intent, 0)
        }

        //从充值中心进入
        @JvmStatic
        fun startFromRechargeCenter(activity: Activity, orderInfoJson: String, implPayRetrun: String) {
            // Type "1" marks a recharge-center order: the price view then shows realPrice, and
            // success opens the offline success page using the ImplPayRetrun JSON carried in
            // pay_return.
            val intent = BaseActivity.makeIntent(activity, PayActivity::class.java)
            intent.putExtra("json_data", orderInfoJson)
            intent.putExtra("type", "1")
            intent.putExtra("pay_return", implPayRetrun)
            activity.startActivityForResult(intent, 0)
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.activity_pay

    @BindView(R.id.pay_method_layout)
    lateinit var payMethodLayout: PayMethodLayout

    @JvmField
    @BindView(R.id.mPayPriceEtv)
    var mPayPriceEtv: ExtTextView? = null;
    @JvmField
    @BindView(R.id.mPointsUsedEtv)
    var mPointsUsedEtv: ExtTextView? = null
    @JvmField
    @BindView(R.id.confirm_pay_btn)
    var progressButton: ProgressButton? = null
    @JvmField
    @BindView(R.id.timeTv)
    var timeTv: TextView? = null
    @JvmField
    @BindView(R.id.title_tv)
    var title_tv: TextView? = null
    @JvmField
    @BindView(R.id.returnIntegrationTv)
    var returnIntegrationTv: TextView? = null

    /**
     * Both are read from the extras in initView and stay null when the activity was opened through
     * start.
     */
    private var orderPayType: String? = null
    private var orderPayReturn: String? = null

    /**
     * Null when json_data is missing or fails to parse; initView then sets nothing up and
     * confirmPay returns at once.
     */
    var orderInfo: OrderInfo? = null
    lateinit var gson: Gson

    @OnClick(value = *intArrayOf(R.id.confirm_pay_btn))
    @SingleClick
    fun confirmPay(view: View) {
        if (orderInfo == null || payMethodLayout.selectPayMethodInfo == null)
            return

        var payType = payMethodLayout!!.selectPayMethodInfo?.payType
        var payCardId = payMethodLayout!!.selectPayMethodInfo?.selectCardID
        // A non-null result carries a message that is shown as a toast, and no payment request is
        // sent.
        var e = payMethodLayout.checkSubmit()

        if (e != null) {
            showToast(e.message)
            return
        }

        //线上支付
        SClient.getService(OrderService::class.java).pay(this@PayActivity,
                PayOptions(PayScene.ONLINE_PAY, payType!!, payCardId,
                                null, null, orderInfo!!.orderID, ""),
                iPayCallback, iPayCallback)

    }

    /**
     * Needs no reaction here, because confirmPay reads the current choice back through
     * selectPayMethodInfo.
     */
    private val onPayMethodChoose = object : PayMethodLayout.OnPayMethodChoose {
        override fun onChoosed(payMethodInfo: PayMethodInfo) {
        }
    }

    /**
     * Passed as both listener arguments of pay, so it drives the button's loading state and also
     * receives the payment outcome.
     */
    private val iPayCallback = object : PayMethodLayout.IPayCallback {
        override fun onShowLoading() {
            progressButton?.loading(true)
        }

        override fun onHideLoading() {
            progressButton?.loading(false)
        }

        // needIdentify "1" wins over the type and sends the order JSON to the ID-card upload
        // screen. Otherwise type "1" opens the offline success page, and any other type forwards
        // this activity's own extras to the online success page.
        override fun onPaySuc(body: IPayRetrun?) {
            //是否需要身份证识别
            if ("1".equals(orderInfo!!.needIdentify)) {
                showToast("支付成功")
                UploadIDCardActivtiy.start(this@PayActivity, gson!!.toJson(orderInfo))
            } else {
                if ("1" == orderPayType) {
                    // pay_return must be non-empty on this path, since the !! below needs a parsed
                    // ImplPayRetrun.
                    var returnData: ImplPayRetrun? = if (TextUtils.isEmpty(orderPayReturn)) null else (Gson().fromJson<ImplPayRetrun>(orderPayReturn, ImplPayRetrun::class.java))
                    PaySucActivityKt.startOffline(mContext, returnData!!, payMethodLayout!!.selectPayMethodInfo, 5)
                } else {
                    PaySucActivityKt.startFromOnline(mContext, intent.extras)
                }
            }
            // Only this success path sets a result; failure just shows a toast and cancel does
            // nothing, so the activity stays open.
            setResult(Activity.RESULT_OK)
            finish()
        }

        override fun onPayFailed(detail: String?, code: String?) {
            showToast(detail);
        }

        //取消支付啥都不用做
        override fun onPayCancel() {}
    }

    override fun runInterval(): Boolean {
        return true
    }

    override fun initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.select_pay_method))

        orderPayType = intent?.getStringExtra("type");
        orderPayReturn = intent?.getStringExtra("pay_return");

        gson = Gson()
        // A missing or malformed json_data is swallowed, leaving orderInfo null.
        try {
            orderInfo = gson!!.fromJson(intent!!.getStringExtra("json_data"), OrderInfo::class.java)
        } catch (e: Exception) {

        }

        if (orderInfo != null) {
            //初始化剩余时间
            SClient.getService(OrderService::class.java).getOrderRemain(orderInfo!!.orderID)
                    .subscribe(object : HttpSubscriber<OrderRemainInfo>() {
                        override fun onNext(remainInfo: OrderRemainInfo) {
                            // Clears any earlier ticker before adding the new one, so only one
                            // countdown writes to timeTv.
                            removeAllInterval()
                            addIInterval(RemainTime(remainInfo.remainTime, timeTv, object : IClick<String> {
                                override fun onClick(position: Int, data: String) {
                                    // On timeout the tickers are removed first, so later ticks
                                    // stop calling back. The non-cancelable dialog's only button
                                    // finishes the activity.
                                    removeAllInterval()
                                    MSingleDialogHelper.createBuild(this@PayActivity).setMessage(data)
                                            .setCancelable(false)
                                            .setPositiveButton("关闭", object : DialogInterface.OnClickListener {
                                                override fun onClick(dialog: DialogInterface, which: Int) {
                                                    finish()
                                                }
                                            }).show()
                                }

                            }))
                        }
                    })

            //初始化价格  是线下充值的时候 使用realPrice字段
            mPayPriceEtv!!.setRightText(if ("1" == orderPayType) orderInfo!!.realPrice else orderInfo!!.realPay)

            mPointsUsedEtv!!.setRightText(orderInfo!!.payPointsConsume)

            if (!TextUtils.isEmpty(orderInfo!!.returnIntegral)) {
                returnIntegrationTv!!.text = getString(R.string.return_point) + orderInfo!!.returnIntegral
                returnIntegrationTv!!.visibility = View.VISIBLE
            }

            payMethodLayout.setOnPayMethodChoose(onPayMethodChoose)
            payMethodLayout.setIPayPriorityContent(object : OfflinePayMethodDialog.IPayPriorityContent {
                override fun onGet(des: String?) {
                    // Builds a two-line title: the fixed heading, then the description styled with
                    // TsGray12 across its full length.
                    var stringbuilder = SpannableStringBuilder("支付方式\n");
                    var spannableString: SpannableString = SpannableString(des)
                    spannableString.setSpan(TextAppearanceSpan(this@PayActivity, R.style.TsGray12), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringbuilder.append(spannableString)
                    title_tv!!.text = stringbuilder
                }
            })
        }
    }

    /**
     * Counts down to a deadline fixed at construction from a seconds string. Each onInterval
     * redraws the time left and, once the deadline has passed, reports the timeout through iClick.
     */
    class RemainTime(time: String?, private val textView: TextView?, private val iClick: IClick<String>?) : IInterval {

        /**
         * -1 marks a time that could not be parsed; onInterval then shows empty text instead of a
         * timeout.
         */
        private var timestamp: Long = -1

        init {
            try {
                // Seconds become milliseconds added to now, e.g. "90" at now T gives T + 90000. A
                // null or non-numeric time throws and lands in the catch.
                timestamp = Integer.parseInt(time) * 1000 + System.currentTimeMillis()
            } catch (e: Exception) {
                timestamp = -1
            }
        }

        override fun onInterval() {
            if (textView != null) {
                // Whole seconds left, e.g. 125400 ms remaining gives 125.
                val time = ((timestamp - System.currentTimeMillis()) / 1000).toInt()
                if (time >= 0) {
                    // 125 seconds shows "02 : 05": the first field is time / 60 and the second
                    // time % 60, each zero-padded to two digits.
                    val hour = DecimalFormat("00").format(time / 60)
                    val sec = DecimalFormat("00").format(time % 60)
                    textView.text = "$hour : $sec"
                } else {
                    // A negative time with a real deadline means the order expired; this runs on
                    // every tick, so iClick is called again on each tick until the interval is
                    // removed.
                    if (timestamp != -1L) {
                        textView.text = "订单已超时"
                        if (iClick != null)
                            iClick.onClick(0, "订单已超时,请重新购买");
                    } else {
                        textView.text = ""
                    }
                }
            }
        }
    }

}
