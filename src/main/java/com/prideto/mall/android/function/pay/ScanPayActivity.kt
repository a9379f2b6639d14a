/*
 * Runs the checkout screen for paying a store by scan: a store id arrives in the launch intent,
 * the store's logo and name are fetched to enable the submit button, and the user types an amount.
 * Submitting checks the amount and opens the password dialog from the base class. The password
 * callback builds a scan-pay order from the selected pay method and passes it to the order
 * service. That service reports back through this activity's pay and loading callbacks, which
 * drive the progress button and the success or failure handling.
 */
package com.prideto.mall.android.function.pay

import android.content.Context
import android.os.Build
import android.support.transition.Slide
import android.support.transition.TransitionManager
import android.support.v4.app.ActivityCompat
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.CheckLogin
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.data.service.OrderService
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.StoreService
import com.prideto.mall.android.function.order.bean.IPayRetrun
import com.prideto.mall.android.function.pay.base.BasePayActivity
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun
import com.prideto.mall.android.function.pay.bean.PayOptions
import com.prideto.mall.android.function.pay.bean.PayScene
import com.prideto.mall.android.function.pay.bean.ScanStoreInfo
import com.prideto.mall.android.function.pay.widget.OfflinePayMethodDialog
import com.prideto.mall.android.function.pay.widget.PayMethodLayout
import com.prideto.mall.android.manager.imagemanager.ImageEnginer
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.utils.TransformUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.edittext.MaterialEditText
import com.prideto.mall.android.widget.input.CashierInputFilter
import com.prideto.mall.common.network.subscriber.SilentSubscriber

class ScanPayActivity : BasePayActivity(), PayMethodLayout.IPayCallback, TransformUtils.ILoadingCallback
{

    companion object
    {

        @CheckLogin
        fun start(context: Context, storeId: String?)
        {
            // The store id travels as the "store_id" extra, which initView reads back into
            // storeID.
            val intent = BasePayActivity.makeIntent(context, ScanPayActivity::class.java)
            intent.putExtra("store_id", storeId)
            ActivityCompat.startActivity(context, intent, null)
        }
    }

    // Set once in initView from the launch intent and null if the extra is absent; it is used both
    // as the shop id for the pay-method list and as the store in each payment request.
    var storeID: String? = null

    // The loading callbacks only toggle the submit button's progress state, and the null check
    // skips this when the button is not in the layout.
    override fun onHideLoading()
    {
        val view = findViewById(R.id.mSubmitBtn) as ProgressButton?
        if (view != null)
        {
            view.loading(false)
        }
    }

    override fun onShowLoading()
    {
        val view = findViewById(R.id.mSubmitBtn) as ProgressButton?
        if (view != null)
        {
            view.loading(true)
        }
    }

    // Clicking the submit button again re-runs the amount check and reopens the password dialog,
    // so a retry always re-validates the input.
    override fun onRetryPay()
    {
        (findViewById(R.id.mSubmitBtn) as ProgressButton).performClick()
    }

    override fun onPasswordRetrun(password: String?, price: String?)
    {
        // If no pay method is selected, the method returns without sending any payment request.
        var currentPayMethod = (this.findViewById(R.id.mPayMethodLayout) as PayMethodLayout).getSelectPayMethodInfo()
        if (currentPayMethod != null)
        {
            val payType = currentPayMethod.getPayType()
            // This activity is passed as both the pay callback and the loading callback, so the
            // result comes back to onPaySuc or onPayFailed and the button shows progress
            // meanwhile.
            SClient.getService(OrderService::class.java).pay(this as BaseActivity, PayOptions(PayScene.SCAN_PAY, payType, null, price, storeID, null, password), this as PayMethodLayout.IPayCallback, this as TransformUtils.ILoadingCallback)
        }
    }

    override fun onPaySuc(body: IPayRetrun?)
    {
        // A null body fails the type check, so the success screen is skipped, but the activity
        // still finishes either way.
        if (body is IPayRetrun)
        {
            PaySucActivityKt.startOffline(this as Context, ImplPayRetrun(body as IPayRetrun), (this.findViewById(R.id.mPayMethodLayout) as PayMethodLayout).getSelectPayMethodInfo(), 3)
        }
        this.finish()
    }

    override fun onPayFailed(detail: String?, code: String?)
    {
        // Only the code "1002" goes to the password-error handler; any other failure just shows
        // the server's detail text.
        if (TextUtils.equals("1002", code))
        {
            this.doOnPasswrodError()
        }
        else
        {
            this.showToast(detail)
        }
    }

    override fun onPayCancel()
    {
    }

    override fun initView()
    {
        ToolbarUtils.initToolBar(this as BaseActivity, "付款")
        (this.findViewById(R.id.mPriceEt) as MaterialEditText).setFilters(arrayOf(CashierInputFilter()) as Array<InputFilter>)
        this.storeID = this.intent.getStringExtra("store_id")
        // The submit button is disabled when the store lookup fails and enabled only after store
        // details arrive, so payment waits for a valid store.
        SClient.getService(StoreService::class.java).getScanStoreDetail(storeID).compose<ScanStoreInfo>(TransformUtils.handleNetwork(this as BaseActivity)).doOnError({ (findViewById(R.id.mSubmitBtn) as ProgressButton).setEnabled(false) })
                .subscribe(object : SilentSubscriber<ScanStoreInfo>()
                {

                    override fun onNext(scanStoreInfo: ScanStoreInfo?)
                    {
                        // Null store info or fields are passed through as null to the logo loader
                        // and the name view.
                        ImageEnginer.getEngine().loadStoreLogo(this@ScanPayActivity, scanStoreInfo?.shopLogo, findViewById(R.id.mImageView) as ImageView)
                        (findViewById(R.id.mStoreNameTv) as TextView).setText(scanStoreInfo?.shopName)
                        (findViewById(R.id.mSubmitBtn) as ProgressButton).setEnabled(true)
                    }
                })
        (this.findViewById(R.id.mSubmitBtn) as ProgressButton).setOnClickListener(object : View.OnClickListener
        {

            @SingleClick
            override fun onClick(v: View?)
            {
                // toBigDecimalOrNull gives null for empty or non-numeric text, which shows the toast
                // instead of opening the password dialog.
                val price = (findViewById(R.id.mPriceEt) as MaterialEditText).getText().toString().toBigDecimalOrNull()
                if (price == null)
                {
                    showToast("请输入正确的金额")
                }
                else
                {
                    // The amount passed on is the entered value in plain decimal notation, with
                    // no rounding and no exponent.
                    tryOpenPasswordDialog(price.toPlainString(), "0", this@ScanPayActivity)
                }
            }
        })
        (this.findViewById(R.id.mPayMethodLayout) as PayMethodLayout).setShopId(storeID)
        (this.findViewById(R.id.mPayMethodLayout) as PayMethodLayout).setIPayPriorityContent(object : OfflinePayMethodDialog.IPayPriorityContent
        {

            override fun onGet(it: String?)
            {
                // Builds a two-line label: a fixed heading, then the pay method name styled as
                // small gray text across its whole length.
                val stringBuilder = SpannableStringBuilder("支付方式\n")
                val spanPayName = SpannableString(it)
                spanPayName.setSpan(TextAppearanceSpan(this@ScanPayActivity, R.style.TsGray12), 0, spanPayName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                stringBuilder.append(spanPayName)
                (findViewById(R.id.mPayMethodHint) as TextView).setText(stringBuilder)
            }
        })
    }

    override fun onKeyboardStatusChanged(show: Boolean)
    {
        //键盘打开时收起商家信息布局
        ToolbarUtils.resetTitle(this as BaseActivity, if (show) (this.findViewById(R.id.mStoreNameTv) as TextView).getText().toString() else "付款")
        // The slide animation runs only from Lollipop up; older devices get the height change
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            val slide = Slide(Gravity.TOP)
            slide.setDuration(3000L)
            TransitionManager.beginDelayedTransition(this.findViewById(R.id.mContainer) as LinearLayout, slide)
        }
        (this.findViewById(R.id.mStoreInfoContainer) as LinearLayout).getLayoutParams()?.height = if (show) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        (this.findViewById(R.id.mStoreInfoContainer) as LinearLayout).requestLayout()
    }

    override fun getLayoutRes(): Int
    {
        return R.layout.activity_scan_pay
    }
}
