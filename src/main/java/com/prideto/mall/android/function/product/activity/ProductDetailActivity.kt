/*
 * Shows one product's detail screen. It reads the product id, plus an optional title and image,
 * from the launching intent and shows a one-image preview banner. It then fetches the full
 * ProductInfo through ProductService and fills every section in updateUI. Scrolling cross-fades
 * two toolbars, and pulling up through PullParent loads the detail web page and then the
 * recommendation list. The add-to-cart, buy and spec-selection buttons all open one shared
 * PropertySelectDialog, and its callback iChoose branches on the isOnlyChoose and isDirectBuy
 * flags set just before the dialog opened. Several actions do nothing, or rely on non-null
 * asserts, until a successful load has set productInfo.
 */
package com.prideto.mall.android.function.product.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.CheckLogin
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.ProductInfo
import com.prideto.mall.android.bean.data.ShopcartInfo
import com.prideto.mall.android.data.service.ProductService
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.function.login.LoginActivity
import com.prideto.mall.android.function.main.activity.PhotoBrowseActivity
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView
import com.prideto.mall.android.function.meiqia.MQReq
import com.prideto.mall.android.function.meiqia.SfjMQManager
import com.prideto.mall.android.function.order.activity.GenerateOrderActivity
import com.prideto.mall.android.function.product.widget.CouponReceiveDialog
import com.prideto.mall.android.function.product.widget.PropertySelectDialog
import com.prideto.mall.android.function.search.activity.SearchResultActivity
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity
import com.prideto.mall.android.function.user.activity.ShopcartActivity
import com.prideto.mall.android.manager.TextViewTagManager
import com.prideto.mall.android.manager.imagemanager.ImageEnginer
import com.prideto.mall.android.utils.ShareUtil
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.utils.TransformUtils
import com.prideto.mall.android.viewholder.banner.BannerStringHolder
import com.prideto.mall.android.widget.NestScrollViewProductDetail
import com.prideto.mall.android.widget.pull.PullParent
import com.prideto.mall.android.widget.timer.TimerLayout
import com.prideto.mall.android.widget.webview.ProgressWebView
import com.prideto.mall.android.widget.window.PopupWindowDiscount
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.network.subscriber.SilentSubscriber
import com.prideto.mall.common.utils.PriceUtils
import com.prideto.mall.common.utils.screen.StatusBarUtil
import com.umeng.socialize.UMShareAPI

import java.util.ArrayList

import kotlin.math.min

class ProductDetailActivity : BaseActivity() {
    @BindView(R.id.nested_scroll_view_child)
    lateinit var nestChild: LinearLayout
    @BindView(R.id.toolbar)
    lateinit var toolbar: View
    @BindView(R.id.toolbar_container)
    lateinit var toolbarContainer: View
    @BindView(R.id.prodetail_toolbar)
    lateinit var prodetailToolbar: View
    @BindView(R.id.pull_parent)
    lateinit var pullParent: PullParent
    @BindView(R.id.nestScrollViewProductDetail)
    lateinit var nestScrollViewProductDetailMore: NestScrollViewProductDetail
    @BindView(R.id.mOtherInfoContainer)
    lateinit var mOtherInfoContainer: View
    @BindView(R.id.progress_webview_layout)
    lateinit var webview: ProgressWebView
    @BindView(R.id.layProductDetail)
    lateinit var layProductDetailMore: LinearLayout
    @BindView(R.id.pros_detail_operator_layout)
    lateinit var bottomOperatorLayout: View
    @BindView(R.id.soldout_image_view)
    lateinit var soldoutView: View
    @BindView(R.id.collect_tv)
    lateinit var collectCb: TextView
    @BindView(R.id.back_integral_tv)
    lateinit var integralTv: TextView
    @BindView(R.id.shopcart_tv)
    lateinit var tvShopCart: TextView
    @BindView(R.id.recommendView)
    lateinit var recommendProductView: RecommendProductView

    @BindView(R.id.convenientBanner)
    lateinit var convenientBanner: ConvenientBanner

    @BindView(R.id.product_title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.ori_price_tv)
    lateinit var oriPriceTv: TextView

    @BindView(R.id.price_tv)
    lateinit var presentPriceTv: TextView

    @BindView(R.id.timer_layout)
    lateinit var timerLayout: TimerLayout

    @BindView(R.id.repertory_tv)
    lateinit var prosLeastCntTv: TextView

    @BindView(R.id.month_sell_tv)
    lateinit var monthSaleAmoutTv: TextView

    @BindView(R.id.store_logo_imageview)
    lateinit var storeLogoImageView: ImageView

    @BindView(R.id.store_pros_cnt_tv)
    lateinit var storeProsCntTv: TextView

    @BindView(R.id.store_name_tv)
    lateinit var storeNameTv: TextView

    @BindView(R.id.comment_cnt_tv)
    lateinit var commentCntTv: TextView

    @BindView(R.id.comment_percent_tv)
    lateinit var commentPercentTv: TextView

    @BindView(R.id.comment_layout)
    lateinit var commentLayout: RelativeLayout

    @BindView(R.id.discount_layout)
    lateinit var discountLayout: View

    @BindView(R.id.discount_content_tv)
    lateinit var discountContentTv: TextView

    @BindView(R.id.selected_pros_tv)
    lateinit var selectProsTv: TextView
    @BindView(R.id.present_layout)
    lateinit var presentLayout: View
    @BindView(R.id.present_show_tv)
    lateinit var presentShowTv: TextView
    /**
     * Null until getData's onNext passes a result to updateUI; the let-guarded click handlers stay
     * inert until then.
     */
    private var productInfo: ProductInfo? = null
    /**
     * Taken from the "product_id" extra and reused for the detail request, favouriting, customer
     * service and the comment list.
     */
    private var productId: String? = null

    private var mSfjMQManager: SfjMQManager? = null
    private var discountPopupWindow: PopupWindowDiscount? = null
    private var couponReceiveDialog: CouponReceiveDialog? = null
    override fun initView() {
        StatusBarUtil.StatusBarLightMode(this)
        productId = intent.getStringExtra("product_id")
        // An empty or missing id only shows a toast: the toolbar, the listeners and the data load
        // are all skipped, so the screen stays blank.
        if (TextUtils.isEmpty(productId))
        {
            showToast(getString(R.string.hint_pros_unexist))
        }else {
            // The title and image extras come from the four- and five-argument start overloads and
            // give the user something to see before the network answers; this preview banner is
            // not clickable.
            val imageUrl = intent.getStringExtra("image_url")
            val title = intent.getStringExtra("title")
            if (!TextUtils.isEmpty(imageUrl)) {
                val imageUrlList = ArrayList<String>()
                imageUrlList.add(imageUrl)
                setupBannerImage(imageUrlList, false)
            }

            titleTv.setText(title)
            ToolbarUtils.initToolBar(this, getString(R.string.product_detail))
            toolbar.setBackgroundResource(R.color.transparent)
            // Starting at 0 leaves the product toolbar fully opaque, the main toolbar invisible
            // and the container background fully transparent.
            setScrollPercent(0f)
            pullParent.setDraggerListener(draggerListener)
            nestedScrollView.setOnScrollChangeListener(onScrollChangeListener)
            loadData()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The pull distance stops short of the toolbar container, e.g. a 1920 px parent under a
        // 200 px container gives 1720. It is recomputed on each focus change, after the views have
        // been laid out.
        pullParent.setTargetMoveLen(pullParent.height - toolbarContainer.height)
    }

    /**
     * Only onNext is handled here. On success it reveals the lower sections and the bottom action
     * bar before filling the views.
     */
    override fun getData() {
        SClient.getService(ProductService::class.java)
                .getProductDetail(productId)
                .compose(TransformUtils.handleNetwork<ProductInfo>(this))
                .subscribe(object : SilentSubscriber<ProductInfo>() {
                    override fun onNext(productInfo: ProductInfo) {
                        showOtherInfoLayout()
                        bottomOperatorLayout.visibility = View.VISIBLE
                        updateUI(productInfo)
                    }
                })
    }

    private fun showOtherInfoLayout() {
        pullParent.isEnabled = true
        mOtherInfoContainer.visibility = View.VISIBLE
    }

    @BindView(R.id.nested_scroll_view)
    lateinit var nestedScrollView: NestedScrollView
    /**
     * Converts scrollY into a fraction of the scrollable range, e.g. a 3000 px child in a 1000 px
     * viewport gives maxLen 2000, so scrollY 500 yields 0.25. A zero viewport height returns early
     * to avoid dividing by zero, and content that fits (maxLen <= 0) leaves the toolbars
     * unchanged.
     */
    private val onScrollChangeListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        val vHeight = v.height
        if (vHeight == 0)
        {
            return@OnScrollChangeListener
        }
        val maxLen = nestChild.height - vHeight
        if (maxLen > 0)
        {
            setScrollPercent(scrollY / maxLen.toFloat())
        }
    }

    private fun setScrollPercent(oriPercent: Float) {
        // Values above 1 are clamped. The first half of the range fades the product toolbar out;
        // the second half fades the main toolbar and its container background in. Example: 0.25
        // gives product-toolbar alpha 0.5; 0.75 gives adjustPercent 0.5, so toolbar alpha 0.5 and
        // a container alpha of 127.
        val percent = min(1f, oriPercent)
        if (percent <= 0.5)
        {
            toolbar.alpha = 0f
            toolbarContainer.setBackgroundColor(convertPercentToBlackAlphaColor(0f))
            prodetailToolbar.alpha = (1 - min(0.5, percent.toDouble()) * 2).toFloat()
        }else{
            prodetailToolbar.alpha = 0f
            val adjustPercent = (percent - 0.5f) * 2f
            toolbar.alpha = adjustPercent
            toolbarContainer.setBackgroundColor(convertPercentToBlackAlphaColor(adjustPercent))
        }
    }

    /**
     * Returns white (255, 255, 255) with alpha 255 × percent truncated to an int, e.g. 0.5 gives
     * alpha 127.
     */
    protected fun convertPercentToBlackAlphaColor(percent: Float): Int
    {
        val realPercent = 255 * percent
        return Color.argb(realPercent.toInt(), 255, 255, 255)
    }

    /**
     * Set only by the dialog in choose-only mode; once set, buy() skips the dialog and orders this
     * selection directly.
     */
    private var selectProductInfo: ProductInfo? = null
    @SuppressLint("SetTextI18n")
    private val iChoose = PropertySelectDialog.IChoose { pid, cnt, desIds, descriptions ->
        if (isOnlyChoose)
        {
            selectProductInfo = ProductInfo.Builder().id(pid).desId(desIds).des(descriptions).cnt(cnt).create()
            selectProsTv.text = getString(R.string.place_holder_s, "$descriptions    ${cnt}件")
        }else{
            addProductToShopcart(pid, cnt, descriptions, desIds, isDirectBuy)
        }
        if (propertySelectDialog!!.isShowing)
        {
            propertySelectDialog!!.dismiss()
        }
    }

    /**
     * These two flags are set by add2shopcart (false/false), buy (direct) and selectPros
     * (choose-only) right before the dialog opens, and iChoose reads them when the user confirms.
     */
    private var isDirectBuy = false
    private var isOnlyChoose = false
    @SuppressLint("SetTextI18n")
    private fun addProductToShopcart(pid: String, cnt: String, des: String, desIds: String, isDirectBuy: Boolean) {
        showLoading()
        SClient.getService(ProductService::class.java)
                .addProductToShopcart(pid, if (isDirectBuy) "1" else "0", desIds, cnt, intent.getStringExtra("pt"))
                .compose(bindToLifecycle())
                .subscribe(object : HttpSubscriber<ProductInfo>(this@ProductDetailActivity){
                    override fun onNext(productInfo: ProductInfo) {
                        // Merges the response's cart id and preferential price with the shop,
                        // title, image and price of the loaded product and the chosen spec. When
                        // the response price is empty, the buy price falls back to the loaded
                        // product's preferential price. The dialog only opens with a loaded
                        // product, so productInfo is set here.
                        val newProductInfo = ProductInfo.Builder().id(pid)
                                .shopId(this@ProductDetailActivity.productInfo!!.shopID)
                                .shopName(this@ProductDetailActivity.productInfo!!.shopName)
                                .productTitle(this@ProductDetailActivity.productInfo!!.productTitle)
                                .imageUrl(this@ProductDetailActivity.productInfo!!.productImage)
                                .cardId(productInfo.cartID)
                                .needID(this@ProductDetailActivity.productInfo!!.is_self_num)
                                .des(des)
                                .desId(desIds)
                                .cnt(cnt)
                                .showPrice(this@ProductDetailActivity.productInfo!!.productPrice)
                                .buyPrice(if (TextUtils.isEmpty(productInfo.productPreferetialPrice))
                                    this@ProductDetailActivity.productInfo!!.productPreferetialPrice
                                else productInfo.productPreferetialPrice)
                                .create()
                        onAdd(newProductInfo, isDirectBuy)
                    }
                })
    }

    /**
     * An empty cartID counts as failure in both modes. A direct buy wraps the item in a
     * one-element ShopcartInfo list for order generation; a plain add only shows a success toast.
     */
    fun onAdd(info: ProductInfo, isDirectBuy: Boolean)
    {
        if (isDirectBuy)
        {
            if (TextUtils.isEmpty(info.cartID))
            {
                showToast("购买失败")
            }else {
                val shopcartInfo = ShopcartInfo(info)
                val infoList = ArrayList<ShopcartInfo>()
                infoList.add(shopcartInfo)
                GenerateOrderActivity.start(this, infoList)
            }
        }else{
            if (TextUtils.isEmpty(info.cartID))
            {
                showToast("加入购物车失败")
            }else {
                showToast(getString(R.string.hint_add2shopcart_suc))
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_pros_detail

    @OnClick(R.id.rlCollect)
    @CheckLogin
    @SingleClick
    fun collect(view: View)
    {
        productInfo?.let {
            SClient.getService(ProductService::class.java)
                    .collectProduct(productId, !it.isCollected)
            // Writes "1" when the product was not collected and "0" otherwise, flipping the local
            // state so changeCollectState shows the new value at once.
            it.setIsCollection(if (!it.isCollected) "1" else "0")
            changeCollectState(it.isCollected)
        }
    }

    @DrawableRes
    private val collectedRes = R.drawable.icon_prodetail_collect_enable
    @DrawableRes
    private val uncollectedRes = R.drawable.icon_prodetail_collect_disable
    /**
     * The collected state prefixes 已 to the collect label and swaps the top compound drawable
     * between the two icons.
     */
    fun changeCollectState(isCollected: Boolean) {
        collectCb.text = if (isCollected) mContext.getString(R.string.place_holder_s, "已" + getString(R.string.collect))
        else mContext.getString(R.string.place_holder_s, getString(R.string.collect))
        collectCb.setCompoundDrawablesWithIntrinsicBounds(0, if (isCollected) collectedRes else uncollectedRes, 0, 0)
    }

    @OnClick(R.id.rlContactService)
    fun openService(){
        // The service manager is created once and reused. The request uses type "0", the product
        // id as both id and productId, and the product's pc url.
        productInfo?.let {
            if (mSfjMQManager == null)
            {
                mSfjMQManager = SfjMQManager(this)
            }
            val customRequestInfo = MQReq.builder().type("0").id(productId).productId(productId).productUrl(it.getPc_url()).build()
            mSfjMQManager!!.openService(customRequestInfo)
        }
    }

    @OnClick(R.id.store_name_ll)
    fun enterStore() {
        productInfo?.let {
            // Self-run products open a search with all arguments null; other products open the
            // store page for the product's shop id.
            if (it.isSelf)
            {
                //自营
                SearchResultActivity.startSearch(this, null, null, null, null, null)
            }else{
                //第三方
                StoreWithProsActivity.start(mContext, it.getShopID())
            }
        }
    }

    @OnClick(R.id.shopcart_tv)
    fun openShopcart()
    {
        ShopcartActivity.startEnterAfterLogin(this)
    }

    @OnClick(R.id.comment_layout)
    fun onCommentLayoutClick()
    {
        ProductCommentListActivity.start(this, productId)
    }

    @OnClick(R.id.add2shopcart_tv)
    fun add2shopcart()
    {
        // Adding to the cart needs a login; the dialog then calls addProductToShopcart with
        // isDirectBuy false.
        if (LoginActivity.checkLogin(this))
        {
            isOnlyChoose = false
            isDirectBuy = false
            openBottomDialog(productInfo)
        }
    }

    @OnClick(R.id.buy_tv)
    fun buy()
    {
        if (LoginActivity.checkLogin(this)) {
            // Without an earlier selection the dialog opens in direct-buy mode; with one, the
            // stored id, count and spec go straight to a direct-buy cart request.
            if (selectProductInfo == null) {
                isOnlyChoose = false
                isDirectBuy = true
                openBottomDialog(productInfo)
            } else {
                addProductToShopcart(selectProductInfo!!.productId,
                        selectProductInfo!!.productCount,
                        selectProductInfo!!.productDescription, selectProductInfo!!.productDescriptionID, true)
            }
        }
    }


    private var propertySelectDialog: PropertySelectDialog? = null
    /**
     * The dialog is built once and reused, with data and callback rebound on every open; a null
     * product opens nothing.
     */
    private fun openBottomDialog(productInfo: ProductInfo?) {
        productInfo?.let {
            if (propertySelectDialog == null) {
                propertySelectDialog = PropertySelectDialog(this)
            }
            propertySelectDialog!!.setData(it, iChoose)
            propertySelectDialog!!.show()
        }
    }

    /**
     * The first upward drag loads the product's detail_url. When a page finishes loading, the
     * recommendation view is set up only while it is not shown, so later page loads do not
     * register the scroll listener or load the list again.
     */
    private val draggerListener = object : PullParent.DraggerListener{
        override fun firstDraggerUp() {
            productInfo?.let{
                webview.loadUrl(it.detail_url)
                webview.setIWebOutter(object : ProgressWebView.IWebOutter{
                    override fun onTitleGet(title: String?) {
                    }

                    override fun onPageFinished() {
                        if (!recommendProductView.isShown)
                        {
                            recommendProductView.setKeyWord(productInfo!!.productId)
                            recommendProductView.loadData()
                            recommendProductView.addParentScrollListener(nestScrollViewProductDetailMore)
                            recommendProductView.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }

        override fun onDragger(moveLen: Int) {
        }
    }

    /**
     * Replaces the preview banner with the full image list, now clickable, and fills every section
     * from the loaded product.
     */
    fun updateUI(productInfo: ProductInfo){
        this.productInfo = productInfo

        setupBannerImage(productInfo.advertiseUrlList, true)

        ImageEnginer.getEngine().loadNormal(this, this.productInfo!!.shopLogo, storeLogoImageView)

        //添加是否售罄标记
        soldoutView.visibility = if (productInfo.isSoldOut) View.VISIBLE else View.GONE
        // The title gets markers appended for the self and cross flags and goes through
        // TextViewTagManager before display.
        val sb = StringBuilder(this.productInfo!!.productTitle)
        if (this.productInfo!!.isSelf)
        {
            sb.append("<!--self-->")
        }
        if (this.productInfo!!.isCross)
        {
            sb.append("<!--cross-->")
        }

        titleTv.text = TextViewTagManager.getTagAddedString(sb.toString(), this@ProductDetailActivity)
        changeCollectState(this.productInfo!!.isCollected)

        //积分
        if (!TextUtils.isEmpty(this.productInfo!!.returnIntegral))
        {
            integralTv.text = this.productInfo!!.returnIntegral
            integralTv.visibility = View.VISIBLE
        }else{
            integralTv.visibility = View.GONE
        }

        oriPriceTv.text = productInfo.productPrice
        // Assigning flags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        oriPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        presentPriceTv.text = productInfo.productPreferetialPrice

        //计时
        if (this.productInfo!!.endTime() > 0 && this.productInfo!!.isOnSale) {
            // endTime() is added to the current clock, so it acts as a remaining duration in
            // milliseconds, e.g. 3,600,000 makes the timer end one hour from now; the timer is
            // shown only when that value is positive and the product is on sale.
            timerLayout.setTime(System.currentTimeMillis() + this.productInfo!!.endTime())
            timerLayout.visibility = View.VISIBLE
        }else{
            timerLayout.visibility = View.GONE
        }

        if (TextUtils.isEmpty(productInfo.shopPublishNotice))
        {
        }
        prosLeastCntTv.text = productInfo.stockStatus
        monthSaleAmoutTv.text = getString(R.string.place_holder_s, "销量${productInfo.sellCount}件")
        storeProsCntTv.text = this.productInfo!!.shopProductsCount
        storeNameTv.text = this.productInfo!!.shopName
        commentCntTv.text = getString(R.string.place_holder_s, "${productInfo.commentCount}人评价")
        // The discount row appears only when discountList is non-null and non-empty; its text
        // comes from discountContent.
        if (productInfo.discountList == null || productInfo.discountList.isEmpty())
        {
            discountLayout.visibility = View.GONE
        }else {
            discountLayout.visibility = View.VISIBLE
            discountContentTv.text = this.productInfo!!.discountContent
        }
        // Joins all spec names with single spaces after a "选择 " prefix until iChoose replaces the
        // text with a real selection.
        selectProsTv.text = "选择 " + TextUtils.join(" ", this.productInfo!!.allDescriptionNames)
        val presentInfoList = productInfo.redPaperList
        if (presentInfoList == null || presentInfoList.isEmpty())
        {
            presentLayout.visibility = View.GONE
        }else{
            presentLayout.visibility = View.VISIBLE
            // Only the first red-paper entry is shown: PriceUtils.excludeSign strips the price's
            // sign, "¥" is prepended, and the detail follows after a space.
            val presentInfo = presentInfoList[0]
            val showText = "¥" + PriceUtils.excludeSign(presentInfo.price) + " " + presentInfo.detail
            presentShowTv.text = showText
        }
    }

    /**
     * A null or empty list leaves the banner unchanged. Clickable banners get page indicators and
     * open PhotoBrowseActivity at the tapped position; non-clickable ones clear the click
     * listener.
     */
    private fun setupBannerImage(data: ArrayList<String>?, clickable: Boolean) {
        data?.let { imageUrl ->
            if (imageUrl.isNotEmpty())
            {
                convenientBanner.setPages(object : CBViewHolderCreator{
                    override fun createHolder(): Any {
                        return BannerStringHolder()
                    }
                } , data)
                if (clickable) {
                    convenientBanner.setPageIndicator(intArrayOf(R.drawable.indicator_unselect_black_alpha, R.drawable.indicator_select_black))
                    convenientBanner.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            PhotoBrowseActivity.start(this@ProductDetailActivity, data, position)
                        }
                    })
                }else{
                    convenientBanner.setOnItemClickListener(null)
                }
            }
        }
    }

    /**
     * Opens the dialog in choose-only mode, so confirming stores the selection instead of calling
     * the cart API; no login check is made here.
     */
    @OnClick(R.id.selected_pros_layout)
    fun selectPros()
    {
        isDirectBuy = false
        isOnlyChoose = true
        openBottomDialog(productInfo)
    }

    override fun runInterval(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to UMShareAPI, which needs them to finish share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_share
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the share item is handled here; every other item goes to the superclass.
        return if (item!!.itemId == R.id.menu_action_share) {
            onShare()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun onShare() {
        // Shares the product's title, share url, description and image; does nothing before the
        // product has loaded.
        productInfo?.let {
            val shareUtil = ShareUtil(this)
            shareUtil.showShareDialog(it.productTitle, it.shareUrl, it.shareDescribe, it.productImage)
        }
    }

    @OnClick(R.id.discount_layout)
    fun onDiscountLayoutClick()
    {
        // The popup is created once and reused; each click rebinds it to the current notice and
        // discount list.
        if (discountPopupWindow == null)
        {
            discountPopupWindow = PopupWindowDiscount(mContext)
        }
        discountPopupWindow!!.setData(productInfo!!.shopPublishNotice, productInfo!!.discountList)
        discountPopupWindow!!.show(rootView)
    }

    @OnClick(R.id.present_layout)
    fun openMorePresent()
    {
        productInfo?.let {
            // Without coupons the click is ignored. The dialog may be created before the login
            // check, but it is shown only to a logged-in user.
            if (it.redPaperList == null || it.redPaperList.isEmpty()) return
            if (couponReceiveDialog == null)
            {
                couponReceiveDialog = CouponReceiveDialog(this)
            }
            if (LoginActivity.checkLogin(this))
            {
                couponReceiveDialog!!.setData(it.redPaperList)
                couponReceiveDialog!!.show()
            }
        }
    }

    companion object {
        @JvmStatic fun start(context: Context, productId: String?)
        {
            // Delegates to the pt overload with a null pt, so neither a preview title nor an image
            // is passed.
            start(context, productId, null)
        }

        @JvmStatic fun start(context: Context, productId: String?, productTitle: String?, productImageUrl: String?)
        {
            start(context, productId, productTitle, productImageUrl, null)
        }

        @JvmStatic fun start(context: Context, productId: String?, productTitle: String?, productImageUrl: String?,
                             imageView: ImageView?)
        {
            val intent = makeIntent(context, ProductDetailActivity::class.java)
            intent.putExtra("product_id", productId)
            intent.putExtra("title", productTitle)
            intent.putExtra("image_url", productImageUrl)
            var bundle: Bundle? = null
            // A shared-element transition named "image_view" is used only when an ImageView is
            // given and the context is an Activity; otherwise a null bundle means a normal start.
            if (imageView != null && context is Activity) {
                bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(context, imageView as View, "image_view").toBundle()
            }
            context.startActivity(intent, bundle)
        }

        @JvmStatic fun start(context: Context, productId: String?, pt: String?)
        {
            // This overload sets only the id and pt, so initView shows no preview. The pt value is
            // later sent with each cart request.
            val intent = makeIntent(context, ProductDetailActivity::class.java)
            intent.putExtra("product_id", productId)
            intent.putExtra("pt", pt)
            context.startActivity(intent)
        }
    }
}
