/*
 * Collects the first step of adding a shop: a phone lookup via UserService fills the read-only
 * user name and enables Next. Next then validates the step's fields and copies them into the
 * addShopBean shared through AddShopBaseFragment before calling onClickNext. A query must succeed
 * before the step can complete, because the Next button starts disabled and the user-name check
 * depends on the lookup result.
 */
package com.prideto.mall.android.function.user.fragment

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatRadioButton
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.function.user.bean.MakeOrderUserInfo
import com.prideto.mall.android.utils.SoftInputUtils
import com.prideto.mall.android.utils.TransformUtils
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.input.MInput
import com.prideto.mall.common.network.subscriber.HttpSubscriber

/**
 * 文件：AddShopFragmentStep1
 * 描述：添加店铺第1步 -- 主体信息
 */
class AddShopFragmentStep1 : AddShopBaseFragment() {
    @BindView(R.id.btnQuery)
    lateinit var btnQuery: TextView
    @BindView(R.id.etPhone)
    lateinit var etPhone: MInput
    @BindView(R.id.etUserName)
    lateinit var etUserName: MInput
    @BindView(R.id.radioGroup)
    lateinit var radioGroup: RadioGroup
    @BindView(R.id.inputContactName)
    lateinit var inputContactName: MInput
    @BindView(R.id.inputContactPhone)
    lateinit var inputContactPhone: MInput
    @BindView(R.id.inputContactEmail)
    lateinit var inputContactEmail: MInput
    /**
     * Starts disabled in initView and is enabled only inside the lookup's onNext.
     */
    @BindView(R.id.btnNext)
    lateinit var btnNext: ProgressButton

    override fun getLayoutRes(): Int = R.layout.fragment_add_shop_step1

    override fun initView() {
        super.initView()

        etPhone.setInputType(InputType.TYPE_CLASS_PHONE)
        inputContactPhone.setInputType(InputType.TYPE_CLASS_PHONE)
        // The user name is never typed; it is filled only from the lookup result, so an empty
        // value means no lookup has succeeded.
        etUserName.editText.isEnabled = false
        inputContactPhone.setInputType(InputType.TYPE_CLASS_PHONE)

        // The disabled look is set along with isEnabled so the button looks inactive until the
        // lookup swaps in the accent drawable.
        btnNext.isEnabled = false
        btnNext.background = ContextCompat.getDrawable(mContext, R.drawable.rect_r_disable)
    }

    @SingleClick
    @OnClick(R.id.btnQuery, R.id.btnNext)
    fun onViewClicked(view: View) {
        when (view.id) {
            // With an empty phone field nothing is sent and only a toast is shown.
            R.id.btnQuery -> if (!TextUtils.isEmpty(etPhone.text)) {
                // The keyboard is closed before the request so it does not cover the result.
                SoftInputUtils.closeKeyboard(baseActivity)
                // Only onNext is handled here, so a failed lookup leaves the user name and the
                // Next button as they were.
                SClient.getService(UserService::class.java).getUserInfoByMobile(etPhone.text).compose(TransformUtils.handleNetwork(baseActivity)).subscribe(object : HttpSubscriber<MakeOrderUserInfo>() {
                    override fun onNext(makeOrderUserInfo: MakeOrderUserInfo) {
                        etUserName.visibility = View.VISIBLE
                        etUserName.text = makeOrderUserInfo.userName
                        btnNext.isEnabled = true
                        btnNext.background = ContextCompat.getDrawable(mContext, R.drawable.sel_rect_accent_r_com)
                    }
                })
            } else showToast("请输入手机号!")
            // Fields are written to addShopBean only after every check passes, so a failed check
            // leaves the bean untouched.
            R.id.btnNext -> if (checkAllComplete()) {
                addShopBean.mobile = etPhone.text
                // Gender is stored as the checked button's index as text, e.g. the second button
                // gives "1".
                addShopBean.gender = radioGroupClickPos.toString()
                addShopBean.contactName = inputContactName.text
                addShopBean.contactPhone = inputContactPhone.text
                addShopBean.email = inputContactEmail.text
                onClickNext()
            }
        }
    }

    /**
     * Fields are checked in screen order and only the first missing one gets a toast; true is
     * returned only when every check passes.
     */
    private fun checkAllComplete(): Boolean {
        if (TextUtils.isEmpty(etUserName.text)) {
            showToast("请输入手机号!")
        } else if (radioGroupClickPos < 0) {
            showToast("请选择性别")
        } else if (TextUtils.isEmpty(inputContactName.text)) {
            showToast("请输入联系人姓名！")
        } else if (TextUtils.isEmpty(inputContactPhone.text)) {
            showToast("请输入联系人电话！")
        } else if (TextUtils.isEmpty(inputContactEmail.text)) {
            showToast("请输入联系人电子邮箱！")
        } else {
            return true
        }
        return false
    }

    /**
     * Returns the index of the first checked child, or -1 when none is checked, e.g. three buttons
     * with the third checked gives 2. Every child is cast to AppCompatRadioButton, so the group
     * must hold only those.
     */
    private val radioGroupClickPos: Int
        get() {
            var index = -1
            // With no children the range is empty and the result stays -1.
            for (i in 0..radioGroup.childCount - 1) {
                val button = radioGroup.getChildAt(i) as AppCompatRadioButton
                if (button.isChecked) {
                    index = i
                    break
                }
            }
            return index
        }
}
