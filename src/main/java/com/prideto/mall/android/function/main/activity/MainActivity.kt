/*
 * MainActivity is the main screen: it hosts five tab fragments in a ViewPager and links that pager
 * to a bottom item bar. initView builds a FragmentIndexManager over mFragmentClass and wraps it in
 * a FragmentPagerAdapter, so tab positions and pages share the same indices. Swiping is turned
 * off, so pages change only when a bottom item is clicked or when an intent or activity result
 * carries an index. It also shows a floating advertise popup, applies ReloadThemesEvent data to
 * the bottom bar, and reads intent extras set by the companion start helpers.
 */
package com.prideto.mall.android.function.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.CheckLogin
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.bean.data.AdvertiseInfo
import com.prideto.mall.android.bean.event.ReloadThemesEvent
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.SystemService
import com.prideto.mall.android.features.RxBus
import com.prideto.mall.android.function.main.HomeActivityPopupWindow
import com.prideto.mall.android.function.main.fragment.CommunityStoreFragment
import com.prideto.mall.android.function.main.fragment.HomeFragment
import com.prideto.mall.android.function.main.widget.bottom.BottomItemContainer
import com.prideto.mall.android.function.product.fragment.KtSortFragment
import com.prideto.mall.android.function.user.fragment.MineFragment
import com.prideto.mall.android.function.user.fragment.ShopcartFragment
import com.prideto.mall.android.manager.FragmentIndexManager
import com.prideto.mall.android.manager.application.AppManager
import com.prideto.mall.android.manager.urlcontrol.SchemaManager
import com.prideto.mall.android.utils.PayUtils
import com.prideto.mall.common.network.subscriber.SilentSubscriber
import com.prideto.mall.common.utils.screen.StatusBarUtil

import rx.android.schedulers.AndroidSchedulers

class MainActivity : BaseActivity() {

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.container_layout)
    lateinit var mContainerLayout: ViewGroup

    @BindView(R.id.bottom_item_container)
    lateinit var bottomItemContainer: BottomItemContainer

    private lateinit var fragmentIndexManager: FragmentIndexManager
    /**
     * The order here fixes the index of each tab, so index 3 is ShopcartFragment. The click
     * handler and onActivityResult depend on that position.
     */
    private val mFragmentClass = arrayOf(
            HomeFragment::class.java,
            KtSortFragment::class.java,
            CommunityStoreFragment::class.java,
            ShopcartFragment::class.java,
            MineFragment::class.java)

    lateinit var fragmentPagerAdapter: FragmentPagerAdapter


    /**
     * Handles the extras set by the companion helpers: startForExit sets "flag", and
     * startReturnIndex sets "index".
     */
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        if (intent.getBooleanExtra("flag", false)) {
            finish()
        }else{
            if (intent.hasExtra("index")) {
                // Reading a lateinit before it is set throws, so the selection is skipped if the
                // bottom bar has not been bound yet.
                if (::bottomItemContainer.isInitialized) {
                    // If "index" is present, it selects that bottom item; 0 is only a fallback.
                    bottomItemContainer.selectItem(intent.getIntExtra("index", 0))
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun runInterval(): Boolean {
        return true
    }

    override fun initView() {
        AppManager.isAppRunning = true
        StatusBarUtil.StatusBarLightMode(this)
        val fm = supportFragmentManager
        fragmentIndexManager = FragmentIndexManager(this, fm, mFragmentClass)
        // Pages are created through fragmentIndexManager, so the adapter's count matches the
        // length of mFragmentClass.
        fragmentPagerAdapter = object : FragmentPagerAdapter(fm) {
            override fun getItem(position: Int): Fragment {
                return fragmentIndexManager.getFragment(position)
            }

            override fun getCount(): Int {
                return fragmentIndexManager.size()
            }
        }
        viewPager.setAdapter(fragmentPagerAdapter)
        // A limit equal to the page count keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(fragmentIndexManager.size())
        // Returning true consumes every touch, so the user cannot swipe between pages.
        viewPager.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return true
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the bottom bar in step with any programmatic page change.
            override fun onPageSelected(position: Int) {
                bottomItemContainer!!.selectItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        //微信支付初始化
        PayUtils.wxpayInit(this)
        advertiseInit()
        bottomBarInit()
    }

    private fun advertiseInit() {
        SClient.getService(SystemService::class.java).fetchAdvertiseInfo()
        // Each AdvertiseInfo that is emitted opens a new popup centred on rootView.
        SClient.getService(SystemService::class.java).fetchFolatAdvertiseInfo().subscribe(object : SilentSubscriber<AdvertiseInfo>() {

            override fun onNext(advertiseInfo: AdvertiseInfo) {

                val windowPopup = HomeActivityPopupWindow(this@MainActivity)
                windowPopup.setData(advertiseInfo)
                windowPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0)

            }
        })
    }

    private fun bottomBarInit() {
        // The subscription is tied to the activity lifecycle and delivered on the main thread, so
        // the bottom bar's views can be updated directly.
        RxBus.get().tObservableStick(ReloadThemesEvent::class.java)
                .compose(bindToLifecycle<ReloadThemesEvent>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SilentSubscriber<ReloadThemesEvent>() {
                    override fun onNext(reloadThemesEvent: ReloadThemesEvent) {
                        // It sets the new function infos first, then reloads the images from them.
                        bottomItemContainer.setHomeFunctionInfos(reloadThemesEvent.data)
                        bottomItemContainer.reloadImages()
                    }
                })
        // The click handler is attached before item 0 is selected as the starting tab.
        bottomItemContainer.setiBottomItemClick(iBottomItemClick)
        bottomItemContainer.selectItem(0)
    }

    var iBottomItemClick: BottomItemContainer.IBottomItemClick? = object : BottomItemContainer.IBottomItemClick {
        @SingleClick
        override fun onClick(index: Int, view: View) {
            if (index == 3) {
                needLogin(view, index)
            } else {
                // Passing false jumps to the page without a smooth-scroll animation.
                viewPager.setCurrentItem(index, false)
                bottomItemContainer!!.enableItem(index)
            }
        }

        @CheckLogin
        private fun needLogin(view: View, index: Int) {
            viewPager.setCurrentItem(index, false)
            bottomItemContainer!!.enableItem(index)
        }
    }


    /**
     * Request code 3 returns to a tab index only after an OK result while logged in. Codes 27 and
     * 18 set the login state to false on any result other than OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && AppManager.isLogin()) {
                // A result without "index" gives -1, which the next check ignores.
                val index = data!!.getIntExtra("index", -1)
                if (index != -1) {
                    bottomItemContainer.selectItem(index)
                }
            }
        } else if (requestCode == 23 && data != null && resultCode == Activity.RESULT_OK) {
            // The "default_data" string is handed to SchemaManager.parseUrl for routing.
            val result = data.getStringExtra("default_data")
            SchemaManager.parseUrl(result, this)
        } else if (requestCode == 27 && resultCode != Activity.RESULT_OK) {
            AppManager.setIsLogin(false)
        } else if (requestCode == 18 && resultCode != Activity.RESULT_OK) {
            AppManager.setIsLogin(false)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, uri: Uri?) {
            val intent = makeIntent(context, MainActivity::class.java)
            intent.setData(uri)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startReturnIndex(context: Context,index: Int) {
            val intent = makeIntent(context, MainActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForExit(context: Context) {
            val intent = makeIntent(context, MainActivity::class.java)
            intent.putExtra("flag", true)
            context.startActivity(intent)
        }
    }

    /**
     * Back moves the whole task to the background instead of finishing this activity.
     */
    override fun onBackPressed() {
        moveTaskToBack(false)
    }

    /**
     * Clears the running flag and removes all sticky RxBus events before the superclass teardown.
     */
    override fun onDestroy() {
        AppManager.isAppRunning = false
        RxBus.get().removeAllStickyEvents()
        super.onDestroy()
    }
}
