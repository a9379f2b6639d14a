package kotlinx.android.synthetic.main.activity_pay_password

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.alien.captchainputview.CaptchaInputView
import com.prideto.mall.R

// Views of layout activity_pay_password, looked up on the Activity by id as the Kotlin Android
// Extensions plugin generates them.

val Activity.mPasswordInputView: CaptchaInputView
    get() = findViewById<View>(R.id.mPasswordInputView) as CaptchaInputView

val Activity.mClostIv: ImageView
    get() = findViewById<View>(R.id.mClostIv) as ImageView
