/*
 * Third step of the add-shop flow: it collects company bank details, a bank location picked from a
 * three-level province/city/district picker, and a shop type picked from a drop-down list, then
 * writes them into the shared addShopBean and calls onClickNext. Shop types and the province tree
 * are each fetched from UserService through SClient on first use and kept, so later taps reuse
 * them. The province tree is flattened into three index-aligned lists that back an
 * OptionsPickerView, whose selection fills tvBankAddr. The shop-type list fills tvShopType, and
 * the next button checks these text fields before copying them.
 */
package com.prideto.mall.android.function.user.fragment

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.pickerview.OptionsPickerView
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.BaseAdapter
import com.prideto.mall.android.bean.data.AreaInfo
import com.prideto.mall.android.bean.data.CityInfo
import com.prideto.mall.android.bean.data.ProvincesAddressInfo
import com.prideto.mall.android.bean.data.ProvincesInfo
import com.prideto.mall.android.bean.data.ShopTypeInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.features.decoration.DecorationLinear
import com.prideto.mall.android.function.main.itfc.IClick
import com.prideto.mall.android.utils.TransformUtils
import com.prideto.mall.android.viewholder.ShopTypeVH
import com.prideto.mall.android.widget.EndlessRecyclerView
import com.prideto.mall.android.widget.button.ProgressButton
import com.prideto.mall.android.widget.input.MInput
import com.prideto.mall.common.network.subscriber.HttpSubscriber

/**
 * 第3步： 填写公司基本信息
 */
class AddShopFragmentStep3 : AddShopBaseFragment() {

    @BindView(R.id.inputCompany)
    lateinit var inputCompany: MInput
    @BindView(R.id.inputCompanyBankName)
    lateinit var inputCompanyBankName: MInput
    @BindView(R.id.inputOpeningBankName)
    lateinit var inputOpeningBankName: MInput
    @BindView(R.id.tvBankAddr)
    lateinit var tvBankAddr: TextView
    @BindView(R.id.ivShopTypeArrow)
    lateinit var ivShopTypeArrow: ImageView
    @BindView(R.id.tvShopType)
    lateinit var tvShopType: TextView
    @BindView(R.id.recycler_view_company_type)
    lateinit var recyclerViewCompanyType: EndlessRecyclerView
    @BindView(R.id.btnNext)
    lateinit var btnNext: ProgressButton

    /**
     * Set only inside a successful shop-type response, so after a failed request it stays false
     * and the next open fetches again.
     */
    private var bLoadShopType: Boolean = false
    /**
     * Stays null until a non-empty province response arrives; once set, later taps reuse the built picker
     * instead of fetching again.
     */
    private var mProvincesInfoList: List<ProvincesInfo>? = null
    /**
     * Built only by initOptionPickView, which runs right after mProvincesInfoList is assigned.
     * pickBankAddress shows the picker directly only once that list is non-null, so the picker is
     * not read before it is set.
     */
    private lateinit var optionsPickerView: OptionsPickerView<AreaInfo>

    @SingleClick
    @OnClick(R.id.btnNext)
    fun onViewClicked(view: View) {
        // Checks the fields in order and stops at the first empty one with a toast. For example, a
        // filled company name with a blank bank account shows only the account message. Values are
        // copied and onClickNext is called only when all five checks pass.
        when {
            TextUtils.isEmpty(inputCompany.text) -> showToast("请输入公司名称！")
            TextUtils.isEmpty(inputCompanyBankName.text) -> showToast("请输入公司银行账号！")
            TextUtils.isEmpty(inputOpeningBankName.text) -> showToast("开户行支行名称！")
            TextUtils.isEmpty(tvBankAddr.text) -> showToast("请选择开户行所在地！")
            TextUtils.isEmpty(tvShopType.text) -> showToast("请选择店铺类型！")
            else -> {
                addShopBean.bankAccountNumber = inputCompanyBankName.text
                addShopBean.branchBankName = inputOpeningBankName.text
                // tvBankAddr holds the province, city and district names that the picker listener
                // joins together.
                addShopBean.branchBankPlace = tvBankAddr.text.toString()
                addShopBean.shopCategory = tvShopType.text.toString()
                onClickNext()
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_add_shop_step3

    override fun initView() {
        super.initView()

        recyclerViewCompanyType.layoutManager = LinearLayoutManager(mContext)
        recyclerViewCompanyType.addItemDecoration(DecorationLinear(1))
        // Each new holder gets a click callback that copies the tapped type's typeName into
        // tvShopType and collapses the list. The tvShopType emptiness check in onViewClicked
        // depends on this callback.
        val adapter = object : BaseAdapter<ShopTypeVH, ShopTypeInfo>() {
            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShopTypeVH {
                val shopTypeVH = ShopTypeVH(viewGroup)
                shopTypeVH.setiClick(object : IClick<ShopTypeInfo> {
                    override fun onClick(position: Int, data: ShopTypeInfo) {
                        tvShopType.text = data.typeName
                        recyclerViewCompanyType.visibility = View.GONE
                    }

                })
                return shopTypeVH
            }
        }
        recyclerViewCompanyType.adapter = adapter
    }

    @OnClick(R.id.tvShopType)
    fun onClickShopType() {
        showShopTypeList()
    }

    private fun showShopTypeList() {
        // Acts as a toggle: a visible list is collapsed and shows a down arrow, while a hidden
        // list is opened.
        if (recyclerViewCompanyType.isShown) {
            recyclerViewCompanyType.visibility = View.GONE
            ivShopTypeArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_down_gray_18dp))
        } else {
            if (!bLoadShopType) {
                // The list becomes visible only in onNext, after the rows are added, so it never
                // opens empty while the request is running.
                SClient.getService(UserService::class.java)
                        .shopTypeList
                        .compose(TransformUtils.handleNetwork(baseActivity))
                        .subscribe(object : HttpSubscriber<List<ShopTypeInfo>>() {
                            override fun onNext(shopTypeInfos: List<ShopTypeInfo>) {
                                bLoadShopType = true
                                recyclerViewCompanyType.notifyLoadMore(shopTypeInfos)
                                recyclerViewCompanyType.visibility = View.VISIBLE
                            }

                        })
            } else {
                recyclerViewCompanyType.visibility = View.VISIBLE
            }
            // The up arrow is set at once, before any request finishes, so it can point up while
            // the list is still hidden.
            ivShopTypeArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_up_gray_18dp))
        }
    }


    /**
     * 选择银行地址
     */
    @OnClick(R.id.tvBankAddr)
    fun pickBankAddress() {
        if (mProvincesInfoList == null) {
            SClient.getService(UserService::class.java)
                    .provincesAddressList
                    .compose(TransformUtils.handleNetwork(baseActivity))
                    .subscribe(object : HttpSubscriber<ProvincesAddressInfo>() {
                        override fun onNext(provincesAddressInfo: ProvincesAddressInfo) {
                            val provincesList = provincesAddressInfo.provincesList
                            // A null or empty province list is ignored: nothing is stored, no
                            // picker is built, and the next tap requests the data again.
                            if (provincesList != null && provincesList.isNotEmpty()) {
                                mProvincesInfoList = provincesList
                                initOptionPickView(mProvincesInfoList)
                                optionsPickerView.show()
                            }
                        }
                    })
        } else {
            optionsPickerView.show()
        }

    }

    /**
     * 生成省市区选择器
     */
    private fun initOptionPickView(mProvincesInfoList: List<ProvincesInfo>?) {
        // Returns without building when the list is null or empty, which leaves optionsPickerView
        // unassigned.
        mProvincesInfoList ?: return
        if (mProvincesInfoList.size == 0) return

        val listProvinceArea = ArrayList<AreaInfo>(mProvincesInfoList.size) //省级列表数据

        val listCityArea = ArrayList<List<AreaInfo>>()//地级列表数据
        val listRegionArea = ArrayList<List<List<AreaInfo>>>()//县级列表数据

        // The listener captures the three lists by reference. They are still empty here and are
        // filled by the loop below before setPicker. At selection time, options1 indexes a
        // province, option2 a city within it and options3 a district within that city. For
        // example, 0,1,2 gives province 0's name, then its second city's name, then that city's
        // third district's name, joined with no separator.
        optionsPickerView = OptionsPickerView.Builder(baseActivity, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->

            val address = "${listProvinceArea.get(options1).areaName}" + "${listCityArea.get(options1).get(option2).areaName}" + "${listRegionArea.get(options1).get(option2).get(options3).areaName}"

            tvBankAddr.text = address

        })
                .setSubmitText("完成")
                .setCancelText("取消")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.colorTipRed))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color66))
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.colorEF))
                .setContentTextSize(16)//设置滚轮文字大小
                .setLinkage(true)
                .setLabels("省", "市", "区")
                .isCenterLabel(false)
                .setCyclic(false, false, false)     //循环与否
                .setSelectOptions(0, 0, 0)          //设置默认选中项
                .setOutSideCancelable(true)         //设置点击屏幕外部时，dialog是否消失
                .build<AreaInfo>()

        // Builds three index-aligned levels: listCityArea[i] and listRegionArea[i] both belong to
        // province i, and within them entry j is one city and that city's district list. A
        // province with 3 cities adds a 3-item list to each.
        for (i in mProvincesInfoList.indices) {
            val areaProvinceInfo = AreaInfo()
            areaProvinceInfo.areaName = mProvincesInfoList[i].provincesName
            areaProvinceInfo.areaID = mProvincesInfoList[i].provincesID
            listProvinceArea.add(areaProvinceInfo)
            val tempCityList: List<CityInfo> = mProvincesInfoList[i].cityList
            val newCityList: MutableList<AreaInfo> = ArrayList()
            val newRegionList: MutableList<List<AreaInfo>> = ArrayList()
            for (j in tempCityList.indices) {
                val areaCityInfo = AreaInfo()
                areaCityInfo.areaID = tempCityList[j].cityId
                areaCityInfo.areaName = tempCityList[j].cityName
                newCityList.add(areaCityInfo)
                // The city's areaList is added as-is, so each district entry keeps the areaName
                // and areaID that the response carried.
                newRegionList.add(tempCityList[j].areaList)
            }
            listCityArea.add(newCityList)
            listRegionArea.add(newRegionList)
        }

        // Must follow the loop so the picker receives filled lists. With linkage enabled, the city
        // and district wheels show the sublists for the selected province and city.
        optionsPickerView.setPicker(listProvinceArea, listCityArea, listRegionArea)

    }


}
