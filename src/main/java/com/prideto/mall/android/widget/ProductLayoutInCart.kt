/*
 * A shopping-cart row view shows one cart product and switches between a normal view and an edit
 * view. It reports check, delete and attribute-change events to a parent through
 * IShopcartCheckParent. setData must run before any click, check or count handler, because they
 * all read mProductInfo. Count changes from CountSelect and attribute changes from the parent each
 * call OrderService. On success, the returned price and count are written back into the shared
 * ProductInfo, the price is refreshed, and the parent is pinged with onChildChecked. The checked
 * state lives in ProductInfo.local_checked, so the parent can read it through isChecked.
 */
package com.prideto.mall.android.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.bean.data.ProductInfo
import com.prideto.mall.android.data.service.OrderService
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.function.product.activity.ProductDetailActivity
import com.prideto.mall.android.function.product.bean.DynamicPriceBean
import com.prideto.mall.android.function.product.widget.CountSelect
import com.prideto.mall.android.function.product.widget.ProductLayoutBase
import com.prideto.mall.android.function.user.itfc.IShopcartCheckChild
import com.prideto.mall.android.function.user.itfc.IShopcartCheckParent
import com.prideto.mall.android.utils.StringUtil
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.utils.sys.SystemUtil

/**
 * As a CountChangeListener, this view receives quantity edits in onCountChange; as an
 * IShopcartCheckChild, its mode and check state can be driven by the parent.
 */
class ProductLayoutInCart constructor(context: Context) : ProductLayoutBase(context), CountSelect.CountChangeListener, IShopcartCheckChild {


    @BindView(R.id.ivArrowChangeProperty)
    lateinit var ivArrowChangeProperty: ImageView

    @BindView(R.id.checkbox)
    lateinit var checkBox: CheckBox

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.count_select)
    lateinit var countSelect: CountSelect

    @BindView(R.id.shopcart_edit_layout)
    lateinit var editLayout: View

    @BindView(R.id.shopcart_normal_layout)
    lateinit var normalLayout: View

    @BindView(R.id.shopcart_delete_btn)
    lateinit var shopcartDeleteBtn: TextView

    @BindView(R.id.tvEnoughTip)
    lateinit var tvEnoughTip: TextView
    @BindView(R.id.mCartDiscountTv)
    lateinit var mCartDiscountTv: TextView

    @BindView(R.id.changeable_property_tv)
    lateinit var changeAblePropertyTv: TextView

    /**
     * Every use is guarded, so a row without a parent still renders but reports nothing and
     * ignores attribute clicks.
     */
    private var iShopcartCheckParent: IShopcartCheckParent? = null

    /**
     * Only notifyEditAll and notifyNormal change this value, and it gates both row navigation and
     * attribute selection.
     */
    var currentStatus = 1// 0：编辑，1：正常

    /**
     * Any listener that fires before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var mProductInfo: ProductInfo

    /**
     * A row click opens the product detail only in normal mode, and never for goodsType "package".
     */
    private var onClickListener: View.OnClickListener = View.OnClickListener { _ ->
        if (currentStatus == 1) {
            if ("package" != mProductInfo.goodsType) {
                ProductDetailActivity.start(context, mProductInfo.productId)
            }
        }
    }

    /**
     * The state is written into ProductInfo before the parent is told, so the parent sees the new
     * value when it calls isChecked.
     */
    private var onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        mProductInfo.local_checked = isChecked
        if (iShopcartCheckParent != null) {
            iShopcartCheckParent!!.onChildChecked(isChecked)
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.layout_product_in_shopcart

    /**
     * This block runs after ProductLayoutBase's constructor, and the lateinit views used here must
     * already be bound by then or it throws.
     */
    init {
        countSelect.setCountChangeListener(this)
        countSelect.setEnableShowDialog(true)
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
        this.setOnClickListener(onClickListener)
    }

    @OnClick(R.id.property_tv)
    @SingleClick
    fun showProductAttrSelectDialog(view: View) {
        // Attributes can only be changed in edit mode with a parent set; an empty
        // singleProductDescription means the property text is hidden and nothing is offered.
        if (currentStatus != 0 || iShopcartCheckParent == null) {
            return
        }
        if (!TextUtils.isEmpty(mProductInfo.singleProductDescription)) {
            iShopcartCheckParent!!.onChildProductAttrSelect(mProductInfo, this)
        }
    }

    fun setiShopcartCheckParent(iShopcartCheckParent: IShopcartCheckParent?) {
        this.iShopcartCheckParent = iShopcartCheckParent
    }

    override fun setData(productInfo: ProductInfo) {
        super.setData(productInfo)

        this.mProductInfo = productInfo
        if (TextUtils.isEmpty(productInfo.singleProductDescription)) {
            changeAblePropertyTv.visibility = View.GONE
            ivArrowChangeProperty.visibility = View.GONE
        } else {
            changeAblePropertyTv.visibility = View.VISIBLE
            changeAblePropertyTv.text = productInfo.singleProductDescription
            ivArrowChangeProperty.visibility = View.VISIBLE
        }

        // Each discount's content becomes its own line, so discounts "A" and "B" show as "A\nB".
        if (productInfo.discountList == null || productInfo.discountList!!.isEmpty()) {
            mCartDiscountTv.visibility = View.GONE
        } else {
            mCartDiscountTv.visibility = View.VISIBLE
            val content = ArrayList<String?>()
            for (discountInfo in productInfo.discountList!!) {
                content.add(discountInfo.content)
            }
            mCartDiscountTv.text = TextUtils.join("\n", content)
        }
        // For example, a productCount of 3 is shown as "x3" through the place_holder_s format.
        countTv.text = context.getString(R.string.place_holder_s, "x" + productInfo.productCount)
        // The shortage tip shows for any isEnough other than "1", including null.
        tvEnoughTip.visibility = if (productInfo.isEnough != "1") View.VISIBLE else View.GONE
        updateCount()
    }

    override fun notifyNormal() {
        currentStatus = 1
        shopcartDeleteBtn.visibility = View.INVISIBLE
        editLayout.visibility = View.GONE
        normalLayout.visibility = View.VISIBLE
    }

    override fun onCountChange(cnt: String) {
        //进行商品数量编辑
        countSelect.isEnabled = false
        progressBar.visibility = View.VISIBLE
        SClient.getService(OrderService::class.java)
                .changeCartProductCnt(mProductInfo.cartID, cnt)
                .subscribe(object : HttpSubscriber<DynamicPriceBean>(null) {
                    override fun onNext(dynamicPriceBean: DynamicPriceBean) {
                        // The server's count and price replace the local values before the price
                        // text is redrawn.
                        mProductInfo.productCount = dynamicPriceBean.productCnt
                        mProductInfo.productPreferetialPrice = dynamicPriceBean.productPreferetialPrice
                        updatePriceAndCnt()
                        // Resending the current check state lets the parent react to the new
                        // price.
                        iShopcartCheckParent?.onChildChecked(checkBox.isChecked)
                        countSelect.resetCnt(StringUtil.StringToInt(cnt))
                        countSelect.isEnabled = true
                        // A successful change clears the shortage flag and hides its tip.
                        mProductInfo.isEnough = "1"
                        tvEnoughTip.visibility = View.GONE
                        progressBar.visibility = View.GONE
                    }

                    override fun onError(e: Throwable) {
                        showToast(e.message)
                        // The selector and progress bar are reset only on the UI thread; off it
                        // they stay disabled and visible.
                        if (SystemUtil.inUIThread()) {
                            countSelect.isEnabled = true
                            progressBar.visibility = View.GONE
                        }
                    }
                })
    }

    @OnClick(R.id.shopcart_delete_btn)
    fun shopcartDelete() {
        //进行商品删除
        if (iShopcartCheckParent != null) {
            // The row hands its own ProductInfo to the parent, which does the actual deletion.
            iShopcartCheckParent!!.onChildSingleDelete(mProductInfo, null)
        }
    }

    override fun notifyCheckStatus() {
        // The stored state is re-applied to the checkbox without firing the listener.
        checkSelf(mProductInfo.local_checked)
    }

    override fun notifyEditAll() {
        isEnabled = true
        shopcartDeleteBtn.visibility = View.VISIBLE
        updateCount()
        currentStatus = 0
        editLayout.visibility = View.VISIBLE
        normalLayout.visibility = View.GONE
        // Entering edit mode silently unchecks this row, and the parent is not notified.
        checkSelf(false)
    }

    override fun checkSelf(isCheck: Boolean) {
        mProductInfo.local_checked = isCheck
        // Detaching the listener stops this programmatic change from calling onChildChecked back
        // into the parent, which would otherwise loop between parent and children.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = isCheck
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun isChecked(): Boolean {
        return mProductInfo.local_checked
    }

    override fun deleteSingle(productInfo: ProductInfo) {
    }

    /**
     * The description text updates at once, before the server call; updateCount still uses
     * mProductInfo's count until the response arrives.
     */
    override fun selectProductAttr(productInfo: ProductInfo) {
        changeAblePropertyTv.text = productInfo.productDescription
        propertyTv.text = productInfo.productDescription
        updateCount()
        changeProductDescription(productInfo)
    }

    private fun changeProductDescription(productInfo: ProductInfo) {
        SClient.getService(OrderService::class.java)
                .changeCartProductDescription(productInfo.cartID, productInfo.productCount, productInfo.productDescriptionID)
                .subscribe(object : HttpSubscriber<DynamicPriceBean>() {
                    override fun onNext(dynamicPriceBean: DynamicPriceBean) {
                        // The count and description id come from the chosen productInfo, and only
                        // the price is taken from the response.
                        mProductInfo.productCount = productInfo.productCount
                        mProductInfo.productDescriptionID = productInfo.productDescriptionID
                        mProductInfo.productPreferetialPrice = dynamicPriceBean.productPreferetialPrice
                        updatePriceAndCnt()
                        iShopcartCheckParent?.onChildChecked(checkBox.isChecked)
                        mProductInfo.isEnough = "1"
                        tvEnoughTip.visibility = View.GONE
                    }
                })
    }

    private fun updateCount() {
        // The stored count is pushed into the selector so its value matches the ProductInfo.
        countSelect.resetCnt(mProductInfo.productCount.toInt())
    }
}
