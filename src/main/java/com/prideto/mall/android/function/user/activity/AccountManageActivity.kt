/*
 * Shows the signed-in user's account settings screen and sends the edits made on it to
 * UserService. initView fills the views once from the stored UserInfo and then subscribes to
 * UserInfo events on RxBus, so that each later event redraws the screen through updateUI. Each
 * edit (avatar, nickname, push switch, no-password payment switch) calls userInfoModify with a
 * type code and only some argument positions filled. On success it writes the change back into the
 * stored UserInfo and saves it. The no-password payment switch goes through the pay-password
 * dialog of BasePayActivity, which calls back into onPasswordRetrun, onRetryPay or
 * doOnPasswrodResetSuccess.
 */
package com.prideto.mall.android.function.user.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.BaseBean
import com.prideto.mall.android.bean.data.UserInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.features.RxBus
import com.prideto.mall.android.function.pay.base.BasePayActivity
import com.prideto.mall.android.manager.UploadPhotoManager
import com.prideto.mall.android.manager.application.AppManager
import com.prideto.mall.android.manager.imagemanager.ImageEnginer
import com.prideto.mall.android.utils.AlertDialogUtils
import com.prideto.mall.android.utils.StringUtil
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.input.MInput
import com.prideto.mall.common.network.ApiException
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.network.subscriber.SilentSubscriber
import com.prideto.mall.common.utils.storage.StorageType
import com.prideto.mall.common.utils.storage.StorageUtil
import com.tencent.bugly.beta.Beta
import com.trello.rxlifecycle.android.ActivityEvent

class AccountManageActivity : BasePayActivity() {

    /**
     * Set in initView to the directory StorageUtil returns for StorageType.TYPE_IMAGE; no other
     * code here reads it.
     */
    var cacheDirectoryPath: String? = null
    @BindView(R.id.username_tv)
    lateinit var userName: TextView
    @BindView(R.id.version_name_tv)
    lateinit var versionNameTv: TextView
    @BindView(R.id.image_view)
    lateinit var avatarImageView: ImageView
    @BindView(R.id.logout_tv)
    lateinit var logoutButton: ProgressButton
    lateinit var uploadUtil: UploadPhotoManager
    @BindView(R.id.tvCacheSize)
    lateinit var tvCacheSize: TextView
    @BindView(R.id.tvBindStatus)
    lateinit var tvBindStatus: TextView
    @BindView(R.id.account_safe_layout)
    lateinit var layoutSafeAccount: RelativeLayout
    @BindView(R.id.arrowBindPhone)
    lateinit var arrowBindPhone: ImageView
    @BindView(R.id.mobile_tv)
    lateinit var mobileTv: TextView
    @BindView(R.id.user_nickname_tv)
    lateinit var userNickNameTv: TextView
    @BindView(R.id.switchPush)
    lateinit var switchPushSetting: Switch
    @BindView(R.id.switchNoPayPwd)
    lateinit var switchNoPayPwd: Switch
    @BindView(R.id.tvNoPayAmountDes)
    lateinit var tvNoPayAmountDes: TextView
    @BindView(R.id.tvPayPwdStatus)
    lateinit var tvPayPwdStatus: TextView

    /**
     * Bridges UploadPhotoManager to this screen: it shows and hides the loading indicator while an
     * upload runs, then stores the uploaded image list as the user's avatar.
     */
    private val uploadPhotoListener = object : UploadPhotoManager.UploadPhotoListener {
        override fun showUploading() {
            this@AccountManageActivity.showLoading("正在上传")
        }

        override fun hideUploading() {
            this@AccountManageActivity.hideLoading()
        }

        // Sends the uploaded image list as a type "1" modify request and loads sPhotoUrl into the
        // avatar view at once. postUserModifyAction skips updateUI for type "1", so this load is
        // what refreshes the avatar.
        override fun onSuccess(sPhotoUrl: String, imgurl: List<String>) {
            this@AccountManageActivity.showLoading()
            this@AccountManageActivity.postUserModifyAction("1", null, imgurl)
            ImageEnginer.getEngine().loadAvatar(this@AccountManageActivity, sPhotoUrl, avatarImageView!!)
        }
    }

    /**
     * The current pay-password state picks how tryOpenPasswordDialog behaves; the switch's new
     * value is sent only after a password comes back through onPasswordRetrun.
     */
    @OnClick(R.id.switchNoPayPwd)
    @SingleClick
    fun switchNoPayPwd(view: View) {
        tryOpenPasswordDialog(UserInfo.get(mContext).IsSetPayPassword())
    }

    /**
     * ButterKnife views are bound by the time this runs, since it writes straight into the bound
     * fields.
     */
    override fun initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.account_manager_title))
        cacheDirectoryPath = StorageUtil.getDirectoryByDirType(StorageType.TYPE_IMAGE)

        val versionInfo = "4.9"
        val releaseType = ""
        versionNameTv.setText(String.format("%sv%s%s", mContext.getString(R.string.app_name), versionInfo, releaseType))

        // uploadUtil must be built here before any click or activity result reaches it, because
        // chooseAvatar and onActivityResult use the lateinit field.
        uploadUtil = UploadPhotoManager(this)
        uploadUtil.setsPhotoType("headimage")
        uploadUtil.setPhotoListener(uploadPhotoListener)
        updateUI(UserInfo.get(mContext))

        addUserObserver()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Redraws every account view from one UserInfo, both at start-up and on each RxBus user event.
     */
    private fun updateUI(userInfo: UserInfo) {
        ImageEnginer.getEngine().loadCircleCenter(this, userInfo.getUserImage(), avatarImageView!!, R.drawable.icon_user_offline)
        userName.text = userInfo.getUserName()
        userNickNameTv.text = userInfo.getNickName()
        // No mobile number shows the bind prompt with an arrow. With a number, getUnBindMobile
        // decides the rest: "0" shows the number without the arrow, and "1" shows it with the
        // arrow. Any other value leaves the label texts unchanged.
        if (TextUtils.isEmpty(userInfo.getMobile())) {
            tvBindStatus.text = getString(R.string.bind_mobile)
            arrowBindPhone.visibility = View.VISIBLE
            layoutSafeAccount.visibility = View.VISIBLE
        } else {
            if ("0".equals(userInfo.getUnBindMobile())) {
                tvBindStatus.text = getString(R.string.phone_num)
                mobileTv.text = StringUtil.strSecertdProcess(userInfo.getMobile(), 3, 3)
                arrowBindPhone.visibility = View.GONE
                layoutSafeAccount.visibility = View.VISIBLE
            } else if ("1".equals(userInfo.getUnBindMobile())) {
                tvBindStatus.text = getString(R.string.Phone_bind_status_yes)
                mobileTv.text = StringUtil.strSecertdProcess(userInfo.getMobile(), 3, 3)
                arrowBindPhone.visibility = View.VISIBLE
                layoutSafeAccount.visibility = View.VISIBLE
            }
        }

        // isChecked is set before the listener is attached, so setting the first state here sends
        // no modify request.
        switchPushSetting.isChecked = userInfo.pointsPushIsOpen()
        switchPushSetting.setOnCheckedChangeListener { buttonView, isChecked -> modifyAccountPointPush(isChecked) }

        switchNoPayPwd.isChecked = userInfo.noPayPasswordIsOpen()
        if (TextUtils.isEmpty(userInfo.getNoPayPasswordAmountDes())) {
            tvNoPayAmountDes.setVisibility(View.GONE)
        } else {
            tvNoPayAmountDes.setVisibility(View.VISIBLE)
            tvNoPayAmountDes.setText(userInfo.getNoPayPasswordAmountDes())
        }

        // The row reads "已设置" (set) when a pay password exists, otherwise "去设置" (go set).
        tvPayPwdStatus.setText(if (userInfo.IsSetPayPassword()) "已设置" else "去设置")
    }

    //添加用户信息改变的监听
    private fun addUserObserver() {
        // bindToLifecycle ends this subscription with the activity, so events posted after it is
        // destroyed no longer touch its views.
        RxBus.get().tObservable<UserInfo>(UserInfo::class.java).compose(bindToLifecycle()).subscribe { userInfo -> updateUI(userInfo) }
    }

    @OnClick(R.id.checkView)
    fun checkUpdate() {
        // Calls Beta.checkUpgrade with the two flags true and false to start a manual upgrade
        // check.
        Beta.checkUpgrade(true, false)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_account_manger
    }

    @OnClick(R.id.address_manager_layout)
    fun openAddressManager() {
        AddressManageActivity.start(mContext)
    }

    @OnClick(R.id.account_safe_layout)
    fun openAccSafe() {
        AccountSafeActivity.start(this)
    }

    @OnClick(R.id.set_pay_pwd_layout)
    fun setPayPwd() {
        PayPwdSetActivtiy.startForResult(this)
    }

    @OnClick(R.id.choose_avatar_layout)
    fun chooseAvatar() {
        uploadUtil.showChoosePhotoDialog()
    }

    @OnClick(R.id.modify_name_layout)
    fun modifyName() {
        generateDialog(R.string.hint_new_nick_name, "2")
    }

    @OnClick(R.id.modify_mobile_layout)
    fun modifyMobile() {
        // Without a mobile number this opens binding. With a number and getUnBindMobile equal to
        // "1" it offers an unbind confirmation; any other value does nothing.
        val info = UserInfo.get(this)
        if (info != null) {
            if (TextUtils.isEmpty(info.getMobile())) {
                BindMobileActivity.start(this, info!!)
            } else if ("1".equals(info.getUnBindMobile())) {
                AlertDialogUtils.getInstance(this)
                        .message("确定解绑手机号?") { dialog, which ->
                            showLoading()
                            // On success the screen closes instead of redrawing; on failure only a
                            // toast is shown after the base onError runs.
                            SClient.getService(UserService::class.java).unBind()
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(object : SilentSubscriber<UserInfo>() {
                                        override fun onNext(userInfo: UserInfo?) {
                                            hideLoading()
                                            showToast("解绑成功!")
                                            finish()
                                        }

                                        override fun onError(e: Throwable?) {
                                            super.onError(e)
                                            hideLoading()
                                            showToast("解绑失败")
                                        }
                                    })
                        }
            }
        }
    }

    /**
     * Builds an input dialog in code: an MInput inside a LinearLayout padded 60px on the left, top
     * and right. A non-empty entry is sent with the given type code; an empty entry or Cancel
     * sends nothing.
     */
    private fun generateDialog(@StringRes stringRes: Int, type: String) {
        var parent = LinearLayout(this)
        var mInput = MInput(this)
        parent.addView(mInput)
        parent.setPadding(60, 60, 60, 0)
        mInput.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        mInput.setHintText(mContext.getString(stringRes))

        AlertDialog.Builder(this, R.style.SfjAlertDialogBtnColor)
                .setView(parent)
                .setPositiveButton(R.string.finish) { dialog, which ->
                    if (!TextUtils.isEmpty(mInput.text)) {
                        postUserModifyAction(type, mInput.text, null)
                    }
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show()
    }


    private fun postUserModifyAction(type: String, content: String?, listImage: List<String>?) {
        showLoading()
        // Arguments are placed by type: the image array goes only when listImage is non-null,
        // content goes in the third slot for type "2" and the fourth slot for type "3", and the
        // remaining slots are null. Example: modifyName sends ("2", null, text, null, …).
        SClient.getService(UserService::class.java).userInfoModify(type, if (listImage == null) null else listImage.toTypedArray(), if ("2" == type) content else null, if ("3" == type) content else null, null, null, null, null, null)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : HttpSubscriber<BaseBean>(this) {

                    override fun onNext(baseBean: BaseBean?) {
                        // Mirrors the change into the stored UserInfo only after the server
                        // accepts it. If no stored info exists, the local state and the UI stay
                        // unchanged.
                        var info = UserInfo.get(mContext)
                        if (info != null) {
                            if ("2" == type) {
                                info.setNickName(content)
                            } else if ("3" == type) {
                                info.setMobile(content)
                            }
                            info.save(mContext)
                            // Type "1" needs no redraw here; the upload listener has already
                            // loaded the new avatar.
                            if ("1" != type) {
                                updateUI(info);
                            }
                        }
                    }
                })
    }

    /**
     * Sends type "6" with "1" or "0" in the fifth slot. If the request fails, the switch stays in
     * its new position while the stored value keeps the old one.
     */
    private fun modifyAccountPointPush(isChecked: Boolean) {
        SClient.getService(UserService::class.java).userInfoModify("6", null, null, null, if (isChecked) "1" else "0", null, null, null, null)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : HttpSubscriber<BaseBean>(this) {

                    override fun onNext(baseBean: BaseBean?) {
                        var info = UserInfo.get(mContext)
                        if (info != null) {
                            info.setPointsPush(if (isChecked) "1" else "0")
                            info.save(mContext)
                        }
                    }
                })
    }

    /**
     * Sends type "7" with "1" or "0" in the sixth slot and the entered password in the last slot.
     * The switch and the stored flag are set only when the server succeeds.
     */
    private fun modifyAccountNoPayPwd(isChecked: Boolean, password: String?) {
        SClient.getService(UserService::class.java).userInfoModify("7", null, null, null, null, if (isChecked) "1" else "0", null, null, password)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : HttpSubscriber<BaseBean>(this) {

                    override fun onNext(baseBean: BaseBean?) {
                        var info = UserInfo.get(mContext)
                        if (info != null) {
                            info.setNoPayPassword(if (isChecked) "1" else "0")
                            info.save(mContext)
                        }
                        // Writes the confirmed value back to the switch, so the switch shows the
                        // server-accepted state.
                        switchNoPayPwd.isChecked = isChecked
                    }

                    // Only error code "1002" is handled, by handing it to doOnPasswrodError from
                    // the pay base class; other API errors fall to nothing here.
                    override fun onAPIError(apiE: ApiException?) {
                        if (TextUtils.equals(apiE?.code, "1002")) {
                            doOnPasswrodError()
                        }
                    }
                })
    }

    /**
     * The pay-password screen returns with request code 31, while photo picking and cropping
     * results are passed to uploadUtil.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 31: result of the pay password setup screen
        if (requestCode == 31 && resultCode == Activity.RESULT_OK) {
            tvPayPwdStatus.setText("已设置")
        } else {
            // Also receives request 31 when it did not return RESULT_OK, so UploadPhotoManager
            // must ignore codes it did not start.
            uploadUtil.handlerActivityResult(requestCode, resultCode, data)
        }
    }

    @OnClick(R.id.logout_tv)
    fun logout() {
        // Does nothing when AppManager reports no login.
        if (AppManager.isLogin()) {
            logoutButton!!.loading(true)
            SClient.getService(UserService::class.java).userLoginOut(
            ).compose(bindToLifecycle<BaseBean>()).subscribe(object : HttpSubscriber<BaseBean>(this) {
                override fun onNext(baseBean: BaseBean?) {
                    AppManager.setIsLogin(false)
                    this@AccountManageActivity.setResult(Activity.RESULT_OK)
                    this@AccountManageActivity.finish()
                }

                // Clears the button's loading state once the request ends; the button was put into
                // loading before the call.
                override fun closeLoadingOperator(): Boolean {
                    if (logoutButton != null) {
                        logoutButton!!.loading(false)
                    }
                    return true
                }
            })
        }
    }

    /**
     * Both retry and successful reset reopen the same password dialog, using the current
     * pay-password state.
     */
    override fun onRetryPay() {
        tryOpenPasswordDialog(UserInfo.get(mContext).IsSetPayPassword())
    }

    override fun doOnPasswrodResetSuccess() {
        tryOpenPasswordDialog(UserInfo.get(mContext).IsSetPayPassword())
    }

    /**
     * The password dialog returns here. The request asks for the opposite of the switch's current
     * checked state, and the price argument is ignored.
     */
    override fun onPasswordRetrun(password: String?, price: String?) {
        modifyAccountNoPayPwd(!switchNoPayPwd.isChecked(), password)
    }
}
