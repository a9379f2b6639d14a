/*
 * Shows the payment-success screen for two flows: an online order, whose order and address arrive
 * as JSON strings, and scenes 2, 3 and 5, whose result arrives as a Parcelable. The companion
 * starters put the scene number into the Intent. That number picks the layout, the branch of
 * initView that fills the views, and whether the share menu exists. For the Parcelable scenes,
 * initView fetches share data for the order and stores it in the activity's fields, then
 * invalidates the options menu so onPrepareOptionsMenu can show the share or finish item. The same
 * data feeds onSharePay, the afterPay and afterShare requests, and the cashback popup they open.
 */
package com.prideto.mall.android.function.pay

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.ActivityCompat
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.prideto.mall.R
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.OrderInfo
import com.prideto.mall.android.bean.data.PayShareInfo
import com.prideto.mall.android.bean.data.UserAddressInfo
import com.prideto.mall.android.bean.event.ShareInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.UserService
import com.prideto.mall.android.features.RxBus
import com.prideto.mall.android.function.main.activity.MainActivity
import com.prideto.mall.android.function.order.activity.OrdersActivity
import com.prideto.mall.android.function.order.bean.IPayRetrun
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun
import com.prideto.mall.android.function.pay.bean.NewPayScene
import com.prideto.mall.android.function.pay.bean.PayMethodInfo
import com.prideto.mall.android.function.user.activity.WalletActicity
import com.prideto.mall.android.utils.ShareUtil
import com.prideto.mall.android.utils.ToolbarUtils
import com.prideto.mall.android.utils.TransformUtils
import com.prideto.mall.android.widget.ExtTextView
import com.prideto.mall.android.widget.toolbar.MyToolbar
import com.prideto.mall.android.widget.webview.ProgressWebView
import com.prideto.mall.android.widget.window.PopupWindowPayShare
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.utils.PriceUtils
import com.trello.rxlifecycle.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class PaySucActivityKt : BaseActivity() {

    /**
     * Holds the canShare value from the share-info response and is null until it arrives.
     * onPrepareOptionsMenu shows only the finish item for "0", only the share item for "1", and
     * neither for any other value, including null.
     */
    var ipayShareStatus: String? = null
    /**
     * Holds the order id, copied in the same response as payShareInfo, so the share menu item can
     * reuse both later.
     */
    var orderID: String? = null
    var payShareInfo: PayShareInfo? = null
    /**
     * Built lazily by the first afterPay or afterShare response. Later responses reuse it, so its
     * cashBack stays the one passed when it was first built.
     */
    var popupWindowPayShare: PopupWindowPayShare? = null // 支付赚钱


    /**
     * Read once, on first use. A missing scene extra defaults to 1, which selects the online
     * layout and the online branch.
     */
    private val mPayScene: Int by lazy {
        intent.getIntExtra(KEY_SCENE, 1)
    }

    override fun getLayoutRes(): Int {
        // Scenes 2, 3 and 5 use the offline layout; every other scene value uses the online one.
        return when (mPayScene) {
            2, 3, 5 -> R.layout.activity_pay_suc_offline
            else -> R.layout.activity_pay_suc_online
        }
    }

    override fun initView() {
        ToolbarUtils.initToolbarDarkMode(R.color.ctc, this, "支付成功")
        when (mPayScene) {
            1 -> {
                val gson = Gson()
                // If the extra is absent, getStringExtra gives null and Gson returns null, so each
                // view update below uses safe calls.
                val orderinfo = gson.fromJson(intent.getStringExtra("json_data"), OrderInfo::class.java)
                findViewById<TextView>(R.id.mPayPriceTvOnline)?.text = orderinfo?.totalPrice

                val addressInfo = gson.fromJson(intent.getStringExtra("address_info_json"), UserAddressInfo::class.java)
                findViewById<TextView>(R.id.receiver_tv)?.text = addressInfo?.receiverName
                findViewById<TextView>(R.id.phone_tv)?.text = addressInfo?.mobile
                findViewById<TextView>(R.id.address_tv)?.text = addressInfo?.showAddress

                orderinfo?.apply {
                    // The points row is shown only when payPointsConsume is non-empty, but the
                    // text it shows is payPoints.
                    if (!payPointsConsume.isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.mPointsUsedLayout)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mPonitsUsedTvOnline)?.text = payPoints
                    }
                }
                // The see-order button opens the order list and finishes this screen. The
                // return-home button below only starts MainActivity and does not call finish.
                findViewById<TextView>(R.id.see_order_btn)?.setOnClickListener {
                    OrdersActivity.start(this, null)
                    this.finish()
                }
                findViewById<TextView>(R.id.return_home_btn)?.setOnClickListener {
                    MainActivity.startReturnIndex(this, 0)

                }
            }
            2, 3, 5 -> {

                // The hard cast throws if the extra is missing or is not an IPayRetrun, so the
                // offline starter must always supply it.
                val iPayReturn = intent.getParcelableExtra<Parcelable>(KEY_IPAYRETURN) as IPayRetrun
                // Falls back to orderPrice when memberPrice is null or empty.
                findViewById<TextView>(R.id.mMemberPriceTvOffline)?.text = if (iPayReturn.memberPrice.isNullOrEmpty()) iPayReturn.orderPrice else iPayReturn.memberPrice
                val discountPrice = PriceUtils.str2Price(iPayReturn.discountPrice)
                findViewById<TextView>(R.id.mOriPriceTvOffline).text = iPayReturn.originalPrice
                // ORs in the strike-through flag, so paint flags already set on the view are kept.
                findViewById<TextView>(R.id.mOriPriceTvOffline).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
                findViewById<ExtTextView>(R.id.mDiscountEtv)?.setRightText(iPayReturn.discountPrice)

                // The original-price and discount rows are made visible only for a positive
                // discount. For example, "0" or "0.00" leaves them at the layout's own visibility.
                if (discountPrice > 0) {
                    findViewById<TextView>(R.id.mOriPriceTvOffline)?.visibility = View.VISIBLE
                    findViewById<ExtTextView>(R.id.mDiscountEtv)?.visibility = View.VISIBLE
                }



                findViewById<ExtTextView>(R.id.mPointsUsedEtv)?.apply {
                    visibility = if (iPayReturn.payPointsConsume.isNullOrEmpty()) View.GONE else View.VISIBLE
                    setRightText(iPayReturn.payPointsConsume)
                }


                findViewById<ExtTextView>(R.id.mRealPayEtv)?.apply {
                    visibility = if (iPayReturn.orderPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
                    setRightText(iPayReturn.orderPrice)
                }

                if (mPayScene == 2 || mPayScene == 5 || mPayScene == 3) {
                    // The request is bound to the activity lifecycle, and its result is handled on
                    // the HttpSubscriber created with this activity.
                    SClient.getService(UserService::class.java).getPayShareInfo(iPayReturn.orderID)
                            .compose(bindToLifecycle())
                            .subscribe(object : HttpSubscriber<PayShareInfo>(this) {
                                override fun onNext(payShareInfo: PayShareInfo) {

                                    // The fields are set before invalidateOptionsMenu, because
                                    // onPrepareOptionsMenu and the share menu item read them.
                                    this@PaySucActivityKt.ipayShareStatus = payShareInfo.canShare
                                    this@PaySucActivityKt.payShareInfo = payShareInfo
                                    this@PaySucActivityKt.orderID = iPayReturn.orderID

                                    invalidateOptionsMenu()

                                    // Calls afterPay only when the order cannot be shared but can
                                    // be paid back. For example, canShare "0" with canGetBack "1"
                                    // posts it, while canShare "1" never does.
                                    if ("1" != this@PaySucActivityKt.ipayShareStatus && "1" == payShareInfo.canGetBack) { // 代表支付赚钱
                                        this@PaySucActivityKt.postAfterPayAction(iPayReturn.orderID)
                                    }

                                    // Only with a non-empty banner URL does the banner web view
                                    // load and this activity subscribe to ShareInfo events. Each
                                    // event opens the share dialog until the activity is
                                    // destroyed.
                                    if (!payShareInfo.bannerUrl.isNullOrEmpty()) {
                                        this@PaySucActivityKt.findViewById<ProgressWebView>(R.id.mOfflinePayWebview)?.apply {
                                            visibility = View.VISIBLE
                                            hideProgress()
                                            loadUrl(payShareInfo.bannerUrl)

                                        }

                                        RxBus.get().tObservable(ShareInfo::class.java)
                                                .compose<ShareInfo>(this@PaySucActivityKt.bindUntilEvent<ShareInfo>(ActivityEvent.DESTROY))
                                                .subscribe {

                                                    this@PaySucActivityKt.onSharePay(payShareInfo, iPayReturn.orderID)

                                                }
                                    }
                                }
                            })
                }
            }
        }
        // Runs for every scene. A missing PayMethodInfo leaves the text null and passes 0 as the
        // icon, which sets no left drawable.
        findViewById<TextView>(R.id.mPayMethodTv)?.apply {
            val info = intent.getParcelableExtra<PayMethodInfo>(KEY_PAYMETHOD)
            text = info?.payTypeName
            setCompoundDrawablesWithIntrinsicBounds(info?.getmLocalPayIconRes() ?: 0, 0, 0, 0)
        }
        // The hint string resource holds HTML markup, which is rendered into styled text.
        findViewById<TextView>(R.id.mSafeTvOffline)?.text = Html.fromHtml(resources.getString(R.string.hint_pay_suc))
    }

    /**
     * Does nothing when payShareInfo is null, as it is before the share-info response arrives.
     * Only a successful share (onResult) posts the after-share request; errors and cancels are
     * ignored. The dialog offers three media.
     */
    fun onSharePay(payShareInfo: PayShareInfo?, orderID: String?) {
        if (payShareInfo != null) {
            val shareUtil = ShareUtil(this)
            shareUtil.setCustomShareListener(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {}

                override fun onResult(share_media: SHARE_MEDIA) {
                    this@PaySucActivityKt.postAfterShareAction(payShareInfo, orderID)
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {}

                override fun onCancel(share_media: SHARE_MEDIA) {}
            })
            shareUtil.showShareDialogwithMedias(payShareInfo.shareTitle, payShareInfo.shareLink, "", payShareInfo.shareLogo, false, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
        }
    }




    /**
     * Shows the loading state, reports the share with a fixed "1", the share link and the order
     * id, then drops the cashback popup below the toolbar.
     */
    private fun postAfterShareAction(payShareInfo: PayShareInfo, orderID: String?) {
        showLoading()
        SClient.getService(UserService::class.java).afterShare("1", payShareInfo.shareLink, orderID)
                .compose(bindToLifecycle())
                .subscribe(object : HttpSubscriber<PayShareInfo>(this@PaySucActivityKt) {
                    override fun onNext(payShareInfo: PayShareInfo) {
                        if (popupWindowPayShare == null) {
                            popupWindowPayShare = PopupWindowPayShare(mContext, payShareInfo.cashBack)
                            popupWindowPayShare?.setPayShareListener(object : PopupWindowPayShare.PayShareListener {
                                override fun ClickDoneAction() {
                                    WalletActicity.start(mContext, "0")
                                }
                            })
                        }
                        popupWindowPayShare?.showAsDropDown(findViewById<MyToolbar>(R.id.toolbar), 0, 0)
                    }
                })
    }

    /**
     * Unlike the after-share request, this uses the handleNetwork transformer instead of
     * bindToLifecycle and shows no loading state first. It then opens the same shared popup.
     */
    fun postAfterPayAction(orderID: String?) {
        SClient.getService(UserService::class.java).afterPay(orderID).compose(TransformUtils.handleNetwork(this))
                .subscribe(object : HttpSubscriber<PayShareInfo>(this) {
                    override fun onNext(payShareInfo: PayShareInfo) {
                        if (popupWindowPayShare == null) {
                            popupWindowPayShare = PopupWindowPayShare(mContext, payShareInfo.cashBack)
                            popupWindowPayShare?.setPayShareListener(object : PopupWindowPayShare.PayShareListener {
                                override fun ClickDoneAction() {
                                    WalletActicity.start(mContext, "0")
                                }
                            })
                        }
                        popupWindowPayShare?.showAsDropDown(findViewById<MyToolbar>(R.id.toolbar), 0, 0)
                    }
                })
    }


    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The online scene returns true without calling super, leaving its menu as created. Other
        // scenes set item visibility from ipayShareStatus on every invalidation.
        if (mPayScene != 1) {
            when {
                "0" == ipayShareStatus -> {
                    menu?.findItem(R.id.menu_action_finish)?.isVisible = true
                    menu?.findItem(R.id.menu_action_share)?.isVisible = false
                }
                "1" == ipayShareStatus -> {
                    menu?.findItem(R.id.menu_action_finish)?.isVisible = false
                    menu?.findItem(R.id.menu_action_share)?.isVisible = true
                }
                else -> {
                    menu?.findItem(R.id.menu_action_finish)?.isVisible = false
                    menu?.findItem(R.id.menu_action_share)?.isVisible = false
                }
            }
            return super.onPrepareOptionsMenu(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After acting on the item, the method still returns whatever super returns.
            R.id.menu_action_finish -> finish()
            R.id.menu_action_share -> onSharePay(payShareInfo, orderID)
        }
        return super.onOptionsItemSelected(item)
    }



    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Only the non-online scenes inflate the share menu, which onPrepareOptionsMenu then
        // relies on for its two items.
        return if (mPayScene == 1) {
            super.onCreateOptionsMenu(menu)
        } else {
            menuInflater.inflate(R.menu.menu_pay_share, menu)
            true
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to the Umeng share API, which needs them to finish a share and
        // call the listener set in onSharePay.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Intent extra keys, shared by the starters and initView.
         */
        val KEY_IPAYRETURN = "ipay"
        val KEY_PAYMETHOD = "paymethod"
        val KEY_SCENE: String = "scene"

        /**
         * 线下支付成功后调用次方法
         *
         * @param context
         * @param implPayRetrun {@link IPayRetrun}
         */
        fun startOffline(context: Context, implPayRetrun: ImplPayRetrun, payMethodInfo: PayMethodInfo, @NewPayScene payScene: Int) {
            // The explicit Parcelable casts select the putExtra(String, Parcelable) overload;
            // initView reads both values back as Parcelables.
            val payIntent = BaseActivity.makeIntent(context, PaySucActivityKt::class.java)
            payIntent.putExtra(KEY_SCENE, payScene)
            payIntent.putExtra(KEY_IPAYRETURN, implPayRetrun as Parcelable)
            payIntent.putExtra(KEY_PAYMETHOD, payMethodInfo as Parcelable)
            ActivityCompat.startActivity(context, payIntent, null)
        }

        /**
         * 在线支付成功后，调用此方法
         * @param context
         * @param orderJson OrderInfo
         * @param addressJson UserAddressInfo
         */
        fun startFromOnline(context: Context, orderJson: String, addressJson: String) {
            val bundle = Bundle()
            // These keys must match the names initView reads for the online scene.
            bundle.putString("json_data", orderJson)
            bundle.putString("address_info_json", addressJson)
            startFromOnline(context, bundle)
        }

        fun startFromOnline(context: Context, bundle: Bundle?) {
            val payIntent = BaseActivity.makeIntent(context, PaySucActivityKt::class.java)
            // The bundle is added after the scene, so a "scene" key inside the bundle would
            // override the value 1.
            payIntent.putExtra(KEY_SCENE, 1)
            payIntent.putExtras(bundle)
            ActivityCompat.startActivity(context, payIntent, null)
        }
    }
}
