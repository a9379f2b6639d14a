/*
 * Collects a receiver's real name, ID card number, validity period and front and back ID photos
 * for an order, then submits them to the order service. The order arrives as JSON in the launching
 * intent, and photo picking and uploading go through UploadPhotoManager, whose listener stores the
 * returned remote path in the front or back slot chosen by iPosPhoto. The submit handler checks
 * the fields in a fixed order and stops with a toast at the first failure. Only after a successful
 * response does it open ShowIDCardActivity with the local image paths, set RESULT_OK and finish.
 * initView builds orderInfo and uploadUtil, so it must run before any click handler.
 */
package com.prideto.mall.android.function.order.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.google.gson.Gson
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.BaseBean
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.IdentityInfo
import com.prideto.mall.android.bean.data.OrderInfo
import com.prideto.mall.android.data.service.OrderService
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.manager.UploadPhotoManager
import com.prideto.mall.android.manager.imagemanager.ImageEnginer
import com.prideto.mall.android.manager.urlcontrol.SchemaManager
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.DatePickerDialog
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.common.network.subscriber.HttpSubscriber

import java.text.SimpleDateFormat
import java.util.Date

class UploadIDCardActivtiy : BaseActivity() {

    /**
     * Parsed from the "json_data" extra in initView; its orderReceiver fills tvName and is copied
     * into the IdentityInfo sent on success.
     */
    lateinit var orderInfo: OrderInfo

    //上传控制类
    lateinit var uploadUtil: UploadPhotoManager

    //开始时间选择
    var dialogSelectStart: DatePickerDialog? = null
    /**
     * Both pickers are built on the first tap and then reused, so the listener is attached only
     * once.
     */
    var dialogSelectEnd: DatePickerDialog? = null

    @BindView(R.id.grogressFront)
    lateinit var grogressFront: ProgressBar
    @BindView(R.id.ivPhotoFront)
    lateinit var ivPhotoFront: ImageView
    @BindView(R.id.ivDelFront)
    lateinit var ivDelFront: ImageView
    @BindView(R.id.grogressBack)
    lateinit var grogressBack: ProgressBar
    @BindView(R.id.ivPhotoBack)
    lateinit var ivPhotoBack: ImageView
    @BindView(R.id.ivDelBack)
    lateinit var ivDelBack: ImageView
    @BindView(R.id.tvStartTime)
    lateinit var tvStartTime: TextView
    @BindView(R.id.tvEndTime)
    lateinit var tvEndTime: TextView
    @BindView(R.id.ivAgree)
    lateinit var ivAgree: ImageView


    @BindView(R.id.tvName)
    lateinit var tvName: TextView
    @BindView(R.id.etReceiverName)
    lateinit var etReceiverName: EditText
    @BindView(R.id.etReceiverCardId)
    lateinit var etReceiverCardId: EditText

    /**
     * Local paths are what ShowIDCardActivity later displays, and remote paths are what the server
     * receives; a delete clears only the remote one, and the next successful upload for that slot
     * overwrites both.
     */
    var mLocalFontImagePath: String? = null
    var mRemoteFontImagePath: String? = null

    var mLocalBackImagePath: String? = null
    var mRemoteBackImagePath: String? = null

    /**
     * 0 selects the front slot and any other value selects the back; the listener callbacks read
     * it when they fire, not when the photo was picked.
     */
    var iPosPhoto: Int = 0


    @BindView(R.id.ivQuestion)
    lateinit var ivQuestion: ImageView

    override fun initView() {
        val json_data = intent.getStringExtra("json_data")
        orderInfo = Gson().fromJson(json_data, OrderInfo::class.java)
        ToolbarUtils.initToolBar(this, getString(R.string.upload_identity_card_title))
        // The listener is registered here, before any chooser can open, because every upload
        // result is delivered through it.
        uploadUtil = UploadPhotoManager(this)
        uploadUtil.setsPhotoType("identify")
        uploadUtil.setUploadImageHeight(UPLOAD_IMAGE_HEIGHT)
        uploadUtil.setUploadImageWidth(UPLOAD_IMAGE_WIDHT)
        uploadUtil.setPhotoListener(uploadPhotoListener)
        tvName.text = orderInfo.orderReceiver
    }

    override fun getLayoutRes(): Int = R.layout.activity_upload_identity_card


    /**
     * Only delegates to the superclass.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    @OnClick(R.id.ivQuestion)
    fun intentToHelpActivity() {
        SchemaManager.parseUrl(getString(R.string.normal_question_url), this)
    }

    @OnClick(R.id.tvStartTime)
    fun chooseStartTime() {
        if (dialogSelectStart == null) {
            dialogSelectStart = DatePickerDialog(this, "")
            dialogSelectStart!!.setOnOKClickListener(object : DatePickerDialog.OnOKClickListener {
                override fun onOKClick(year: String, month: String, date: String) {
                    // compare_date and isPastDue parse this text with the pattern yyyy-MM-dd; text
                    // that does not parse makes them return 0 and false.
                    tvStartTime.text = String.format(getString(R.string.upload_identity_card_time_formatter), year, month, date)
                }
            })
        }
        dialogSelectStart!!.show()
    }

    @OnClick(R.id.tvEndTime)
    fun chooseEndTime() {

        if (dialogSelectEnd == null) {
            dialogSelectEnd = DatePickerDialog(this, "")
            dialogSelectEnd!!.setOnOKClickListener(object : DatePickerDialog.OnOKClickListener {
                override fun onOKClick(year: String, month: String, date: String) {
                    tvEndTime.text = String.format(getString(R.string.upload_identity_card_time_formatter), year, month, date)
                }
            })
        }
        dialogSelectEnd!!.show()
    }

    @OnClick(R.id.ivPhotoFront)
    fun addFrontPhoto() {
        iPosPhoto = 0
        uploadUtil.showChoosePhotoDialog()
    }

    @OnClick(R.id.ivDelFront)
    fun delFrontPhoto() {
        // Acts only after a successful upload; it swaps the placeholder drawable back in, and
        // submitting then reports the front photo as missing.
        if (mRemoteFontImagePath != null) {
            mRemoteFontImagePath = null
            ImageEnginer.getEngine().loadNormal(this, R.drawable.icon_identity_card_front, ivPhotoFront)
        }
    }

    @OnClick(R.id.ivPhotoBack)
    fun addBackPhoto() {
        iPosPhoto = 1
        uploadUtil.showChoosePhotoDialog()
    }

    @OnClick(R.id.ivDelBack)
    fun delBacktPhoto() {
        if (mRemoteBackImagePath != null) {
            mRemoteBackImagePath = null
            ImageEnginer.getEngine().loadNormal(this, R.drawable.icon_identity_card_back, ivPhotoBack)
        }
    }

    @OnClick(R.id.ivAgree)
    fun setAgreeRule() {
        // Toggles the selected state; submission is refused unless it is selected.
        if (!ivAgree.isSelected) {
            ivAgree.isSelected = true
        } else {
            ivAgree.isSelected = false
        }
    }

    @SingleClick
    @OnClick(R.id.btnUploadCard)
    fun uploadIdentityCardInfo(view: View) {

        if (etReceiverName.text.toString() == "") {
            showToast("请输入收件人真实名称!")
            return
        }
        // matches() needs the whole string to fit, so only 15 or 18 characters pass, all digits
        // except the last, which may be a digit or a letter, for example 17 digits followed by X.
        if (!etReceiverCardId.text.toString().matches("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])".toRegex())) {
            showToast("请输入收件人正确身份证!")
            return
        }
        if (tvStartTime.text.toString() == "") {
            showToast("请选择起始时间")
            return
        } else if (tvEndTime.text.toString() == "") {
            showToast("请选择结束时间")
            return
        } else if (compare_date(tvStartTime.text.toString(), tvEndTime.text.toString()) >= 0) {
            showToast("起始时间不能大于结束时间")
            return
        } else if (isPastDue(tvEndTime.text.toString())) {
            showToast("结束时间已过期")
            return
        }

        if (mRemoteFontImagePath == null) {
            showToast("请上传身份证正面")
            return
        }

        if (mRemoteBackImagePath == null) {
            showToast("请上传身份证反面")
            return
        }

        if (!ivAgree.isSelected) {
            showToast("请同意\'" + "身份证信息由商家用于清关" + "\'选项")
            return
        }
        // The tapped view is cast to ProgressButton; its loading state is switched off again in
        // closeLoadingOperator.
        val progressButton = view as ProgressButton
        progressButton.loading(true)
        // The server receives the front path first and the back path second.
        val listCardIdImage = ArrayList<String>()
        listCardIdImage.add(mRemoteFontImagePath!!)
        listCardIdImage.add(mRemoteBackImagePath!!)
        SClient.getService(OrderService::class.java)
                .uploadIDCard(
                        orderInfo.orderID,
                        etReceiverName.text.toString(),
                        etReceiverCardId.text.toString(),
                        tvStartTime.text.toString(),
                        tvEndTime.text.toString(),
                        listCardIdImage)
                .subscribe(object : HttpSubscriber<BaseBean>(this) {
                    // Success toast, result and navigation happen only from onNext.
                    override fun onNext(baseBean: BaseBean?) {
                        uploadIdentityCardSucccess()
                    }

                    // Stops the button's spinner; the true result is handed back to
                    // HttpSubscriber.
                    override fun closeLoadingOperator(): Boolean {
                        progressButton.loading(false)
                        return true
                    }
                }
                )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera or gallery results arrive here and are passed on so the manager can continue with
        // the upload.
        uploadUtil.handlerActivityResult(requestCode, resultCode, data)
    }

    /**
     * 上传过程的回调
     */
    private val uploadPhotoListener = object : UploadPhotoManager.UploadPhotoListener {
        // Shows the progress bar of whichever slot iPosPhoto currently points to.
        override fun showUploading() {
            if (iPosPhoto == 0) {
                grogressFront.visibility = View.VISIBLE
            } else {
                grogressBack.visibility = View.VISIBLE
            }
        }

        override fun hideUploading() {
            if (iPosPhoto == 0) {
                grogressFront.visibility = View.GONE
            } else {
                grogressBack.visibility = View.GONE
            }
        }

        // Only the first URL of the list is kept; a null or empty list leaves the slot unchanged,
        // so submission still reports that photo as missing.
        override fun onSuccess(sPhotoUrl: String?, list: List<String>?) {
            list?.let {
                if (it.isNotEmpty()) {
                    if (iPosPhoto == 0) {
                        mLocalFontImagePath = sPhotoUrl
                        mRemoteFontImagePath = list[0]
                        ImageEnginer.getEngine().loadNormal(this@UploadIDCardActivtiy, sPhotoUrl, ivPhotoFront)
                    } else {
                        mLocalBackImagePath = sPhotoUrl
                        mRemoteBackImagePath = list[0]
                        ImageEnginer.getEngine().loadNormal(this@UploadIDCardActivtiy, sPhotoUrl, ivPhotoBack)
                    }
                }
            }
        }
    }


    /**
     * Returns 1 if date1 is later, -1 if earlier, 0 if equal; a parse failure prints the stack
     * trace and also returns 0.
     */
    private fun compare_date(date1: String, date2: String): Int {
        val df = SimpleDateFormat("yyyy-MM-dd")
        var dt1: Date
        try {
            dt1 = df.parse(date1)
            val dt2 = df.parse(date2)
            return if (dt1.time > dt2.time) {
                1
            } else if (dt1.time < dt2.time) {
                -1
            } else {
                0
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return 0
    }

    //过期判断
    private fun isPastDue(date1: String): Boolean {
        // A parsed date is local midnight, so the result is true from the start of that day
        // onward; a parse failure returns false.
        val df = SimpleDateFormat("yyyy-MM-dd")
        var dt1: Date


        try {
            dt1 = df.parse(date1)
            val dt2 = System.currentTimeMillis()
            return dt1.time <= dt2
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return false
    }

    companion object {

        /**
         * Passed to the upload manager in initView as the target size of each uploaded image.
         */
        val UPLOAD_IMAGE_WIDHT = 660
        val UPLOAD_IMAGE_HEIGHT = 360

        @JvmStatic
        fun start(context: Activity, orderInfo: String) {
            val intent = BaseActivity.makeIntent(context, UploadIDCardActivtiy::class.java)
            intent.putExtra("json_data", orderInfo)
            // The caller receives RESULT_OK under this request code only after a successful
            // submission.
            ActivityCompat.startActivityForResult(context, intent, 22, null)
        }
    }

    /**
     * Builds the IdentityInfo from the form and the local image paths, opens the display screen,
     * then sets RESULT_OK and finishes so the caller of start gets its result.
     */
    fun uploadIdentityCardSucccess() {
        showToast("提交成功")
        val info = IdentityInfo()
        info.name = orderInfo.orderReceiver
        info.realName = etReceiverName.text.toString()
        info.validStartDate = tvStartTime.text.toString()
        info.validEndDate = tvEndTime.text.toString()

        info.positiveImage = mLocalFontImagePath
        info.backGroundImage = mLocalBackImagePath

        info.identityCard = etReceiverCardId.text.toString()
        ShowIDCardActivity.start(this, info)
        setResult(Activity.RESULT_OK)
        finish()
    }

}
