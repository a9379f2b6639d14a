/*
 * Collects a payment password in a captcha-style input and hands it back to the caller as an
 * activity result. Both start overloads pass the price and use request code 256. When the input
 * completes, the original extras plus the entered content under default_data are returned with
 * RESULT_OK and the activity closes. The close icon finishes without setting a result.
 */
package com.prideto.mall.android.function.pay

import android.app.Activity
import android.content.Intent
import android.support.v4.app.ActivityCompat
import com.alien.captchainputview.ICaptchaViewListener
import com.prideto.mall.R
import com.prideto.mall.android.base.BaseFragment
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.utils.SoftInputUtils
import kotlinx.android.synthetic.main.activity_pay_password.*

class PayPasswordActivity : BaseActivity() {

    companion object {
        fun start(context: Activity, price: String) {
            val intent = BaseActivity.makeIntent(context, PayPasswordActivity::class.java)
            intent.putExtra("price", price)
            ActivityCompat.startActivityForResult(context, intent,256, null)
        }

        fun start(fragment: BaseFragment, price: String) {
            val intent = BaseActivity.makeIntent(fragment.context, PayPasswordActivity::class.java)
            intent.putExtra("price", price)
            fragment.startActivityForResult(intent,256, null)
        }

    }

    override fun getLayoutRes(): Int
        = R.layout.activity_pay_password

    override fun initView() {
        // Touches outside the window do not dismiss it.
        setFinishOnTouchOutside(false)

        // Focus is requested in a post so that it runs after the view is attached.
        mPasswordInputView.post { mPasswordInputView.requestFocus() }

        mClostIv.setOnClickListener { finish() }

        mPasswordInputView.setICaptchaViewListener(object : ICaptchaViewListener {
            override fun onComplete(content: String?) {
                var receiver = Intent()
                // Copies every extra of the starting intent, including price, into the result.
                receiver.putExtras(intent)
                receiver.putExtra("default_data", content)
                var intent: Intent = receiver;
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onContentChanged(content: String?) {
            }
        })
    }

    override fun onDestroy() {
        // Hides the keyboard before the base teardown runs.
        SoftInputUtils.hideSoftInput(this, mPasswordInputView)
        super.onDestroy()
    }

}
