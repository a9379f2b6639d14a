/*
 * Collects the second step of adding a shop: company name, licence number, legal representative,
 * identity number and licence address. The address comes from a three-level province, city and
 * district picker. The picker's data is fetched and the picker built the first time it is opened.
 * Selecting an address sets bPickAddress and sAddressId, which the Next check and the copy into
 * addShopBean then read before onClickNext moves on.
 */
package com.prideto.mall.android.function.user.fragment

import android.support.v4.content.ContextCompat
import android.text.InputType
import android.text.TextUtils

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.pickerview.OptionsPickerView
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.bean.data.AreaInfo
import com.prideto.mall.android.bean.data.ProvincesAddressInfo
import com.prideto.mall.android.bean.data.ProvincesInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.utils.TransformUtils
import com.prideto.mall.android.widget.input.MInput
import com.prideto.mall.common.network.subscriber.HttpSubscriber

import android.view.View

/**
 * 文件：AddShopFragmentStep2
 * 描述：添加门店第二步
 */
class AddShopFragmentStep2 : AddShopBaseFragment() {
    @BindView(R.id.inputCompany)
    lateinit var inputCompany: MInput
    @BindView(R.id.inputCompanyType)
    lateinit var inputCompanyType: MInput
    @BindView(R.id.inputBusinessLisenceId)
    lateinit var inputBusinessLisenceId: MInput
    @BindView(R.id.inputCompanyLegalName)
    lateinit var inputCompanyLegalName: MInput
    @BindView(R.id.inputIdentityId)
    lateinit var inputIdentityId: MInput
    @BindView(R.id.inputBusinessLisenceAddress)
    lateinit var inputBusinessLisenceAddress: MInput
    @BindView(R.id.inputBusinessLisenceAddressDetail)
    lateinit var inputBusinessLisenceAddressDetail: MInput
    /**
     * Comma-joined area IDs of the chosen province, city and district, set only by the picker
     * callback.
     */
    private var sAddressId: String? = null
    /**
     * Set true by the picker callback; the address check reads this flag instead of the field
     * text.
     */
    private var bPickAddress: Boolean = false
    /**
     * Cached province tree; while null, opening the picker fetches it again.
     */
    var mProvincesInfoList: List<ProvincesInfo>? = null
    var optionsPickerView: OptionsPickerView<AreaInfo>? = null

    override fun getLayoutRes(): Int = R.layout.fragment_add_shop_step2

    override fun initView() {
        super.initView()
        inputBusinessLisenceId.setInputType(InputType.TYPE_CLASS_NUMBER)
        // The address field cannot take focus, so it cannot be typed into; a tap opens the picker
        // instead.
        inputBusinessLisenceAddress.editText.isFocusable = false
        inputBusinessLisenceAddress.editText.setOnClickListener { showPickCityDialog() }
    }

    @SingleClick
    @OnClick(2131821175, 2131821177, R.id.btnNext)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.inputBusinessLisenceAddress -> showPickCityDialog()
            R.id.btnNext -> if (checkAllComplete()) {
                addShopBean.company = inputCompany.text
                addShopBean.businessLicense = inputBusinessLisenceId.text
                addShopBean.legalPerson = inputCompanyLegalName.text
                addShopBean.identity = inputIdentityId.text
                // Holds the ID string set by the picker, e.g. IDs 1, 10 and 100 give "1,10,100".
                addShopBean.businessLicensePlaceID = sAddressId
                addShopBean.businessLicensePlace = inputBusinessLisenceAddress.text
                addShopBean.businessLicenseDetailPlace = inputBusinessLisenceAddressDetail.text
                onClickNext()
            }
        }
    }

    /**
     * On the first call the list is fetched, the picker is built and then shown anchored to the
     * address field. Later calls reuse the picker already built. The ?. calls skip showing when no
     * picker was built.
     */
    private fun showPickCityDialog() {
        if (mProvincesInfoList == null) {
            SClient.getService(UserService::class.java)
                    .getProvincesAddressList()
                    .compose(TransformUtils.handleNetwork(baseActivity))
                    .subscribe(object : HttpSubscriber<ProvincesAddressInfo>() {
                        override fun onNext(provincesAddressInfo: ProvincesAddressInfo) {
                            mProvincesInfoList = provincesAddressInfo.provincesList
                            initOptionPickView(provincesAddressInfo.provincesList)
                            optionsPickerView?.show(inputBusinessLisenceAddress)
                        }
                    })
        } else {
            optionsPickerView?.show()
        }
    }

    /**
     * The same first-missing-field pattern as step one. The address is validated by whether a
     * picker selection was made, not by the field text.
     */
    private fun checkAllComplete(): Boolean {
        if (TextUtils.isEmpty(inputCompany.text)) {
            showToast("请输入公司名称！")
        } else if (TextUtils.isEmpty(inputBusinessLisenceId.text)) {
            showToast("请输入营业执照注册号！")
        } else if (TextUtils.isEmpty(inputCompanyLegalName.text)) {
            showToast("请输入法人代表姓名！")
        } else if (TextUtils.isEmpty(inputIdentityId.text)) {
            showToast("请输入身份证号！")
        } else if (!bPickAddress) {
            showToast("请选择营业执照所在地!")
        } else if (TextUtils.isEmpty(inputBusinessLisenceAddressDetail.text)) {
            showToast("请输入执照详细地址！")
        } else {
            return true
        }
        return false
    }

    /**
     * Builds three parallel structures: provinces, the cities of each province, and the districts
     * of each city. The picker's selected indices index straight into them, so their order must
     * match the province and city order of the source list.
     */
    private fun initOptionPickView(listShops: List<ProvincesInfo>?) {
        // A null or empty list returns before a picker is built, so optionsPickerView stays null.
        if (listShops == null || listShops.size == 0) return
        val listProvinceArea = arrayListOf<AreaInfo>()
        val listCityArea = arrayListOf<List<AreaInfo>>()
        val listRegionArea = arrayListOf<MutableList<MutableList<AreaInfo>>>()
        // The callback receives the selected position at each of the three levels. It looks them
        // up in the lists captured here, which are filled after build and handed over by
        // setPicker.
        optionsPickerView = OptionsPickerView.Builder(baseActivity, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val address = listProvinceArea[options1].areaName + listCityArea[options1][option2].areaName + listRegionArea[options1][option2][options3].areaName
            bPickAddress = true
            sAddressId = listProvinceArea[options1].areaID + "," + listCityArea[options1][option2].areaID + "," + listRegionArea[options1][option2][options3].areaID
            inputBusinessLisenceAddress.text = address
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.colorTipRed))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color66))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.colorEF))//标题背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setLinkage(true)//设置是否联动
                .setLabels("省", "市", "区")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .build<AreaInfo>()
        // For each province, one AreaInfo is added for the province, then one list of city
        // AreaInfos and one list of district lists, keeping the three levels aligned by index.
        for (i in 0..listShops.size - 1) {
            val area_provinceInfo = AreaInfo()
            area_provinceInfo.areaName = listShops[i].provincesName
            area_provinceInfo.areaID = listShops[i].provincesID
            listProvinceArea.add(area_provinceInfo)
            val tempCityList = listShops[i].cityList
            /**
             * 添加城市
             */
            val temp_city_areaInfos = arrayListOf<AreaInfo>()
            val temp_areaInfos = arrayListOf<MutableList<AreaInfo>>()
            for (k in tempCityList.indices) {
                val city_areaInfo = AreaInfo()
                city_areaInfo.areaID = tempCityList[k].cityId
                city_areaInfo.areaName = tempCityList[k].cityName
                temp_city_areaInfos.add(city_areaInfo)
                // Each city's own areaList is used directly as its district level.
                temp_areaInfos.add(tempCityList[k].areaList)
            }
            listCityArea.add(temp_city_areaInfos)
            listRegionArea.add(temp_areaInfos)
        }
        // The picker gets its data only here, after all three levels are filled.
        optionsPickerView?.setPicker(listProvinceArea, listCityArea, listRegionArea)
    }
}
