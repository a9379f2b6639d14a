/*
 * Drives the home screen: a pull-to-refresh list whose header is a HomeTopView and whose rows come
 * from the home data's column list. Pulling down runs getData, which loads home data from
 * ProductService into updateHomeData and reposts fetched themes on RxBus as a sticky
 * ReloadThemesEvent. updateHomeData also runs for each HomePageData delivered by the sticky RxBus
 * subscription. It stops the refresh spinner, refreshes the header, rebuilds the adapter rows and
 * caches data that did not come from the local cache. A RecommendProductView is added as a list
 * footer and asked to load more whenever the list is scrolled to its end.
 */
package com.prideto.mall.android.function.main.fragment

import android.Manifest
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.prideto.mall.R
import com.prideto.mall.android.aop.annotation.CheckPermission
import com.prideto.mall.android.aop.annotation.SingleClick
import com.prideto.mall.android.base.BaseFragment
import com.prideto.mall.android.bean.event.ReloadThemesEvent
import com.prideto.mall.android.data.service.ProductService
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.SystemService
import com.prideto.mall.android.features.RxBus
import com.prideto.mall.android.function.main.HomeDataAdapter
import com.prideto.mall.android.function.main.bean.HomeColumnData
import com.prideto.mall.android.function.main.bean.HomePageData
import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo
import com.prideto.mall.android.function.main.widget.flowdata.HomeTopView
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView
import com.prideto.mall.android.function.search.activity.PerformSearchActivity
import com.prideto.mall.android.widget.EndlessRecyclerView
import com.prideto.mall.android.widget.ptr.SfjPtr
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.network.subscriber.SilentSubscriber
import com.prideto.mall.qrmodule.decode.CaptureActivity

import rx.android.schedulers.AndroidSchedulers

class HomeFragment : BaseFragment() {

    @BindView(R.id.recycler_view)
    lateinit var homeRecyclerView: EndlessRecyclerView

    @BindView(R.id.sfj_ptr)
    internal lateinit var sfjPtr: SfjPtr
    /**
     * Nullable because it is only created in initRecycler, while setUserVisibleHint can be called
     * before the view exists.
     */
    internal var homeTopView: HomeTopView? = null

    lateinit var homeDataAdapter: HomeDataAdapter

    lateinit var recommendProductView: RecommendProductView

    override fun getLayoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        initRecycler()
        sfjPtr.setOnRefreshListener { getData() }
        // The subscription is set up before the fetch below, so home data posted to RxBus reaches
        // updateHomeData; bindToLifecycle ends it with the fragment.
        RxBus.get().tObservableStick(HomePageData::class.java).compose(bindToLifecycle<HomePageData>()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SilentSubscriber<HomePageData>() {
            override fun onNext(homePageData: HomePageData) {
                updateHomeData(homePageData)
            }
        })
        // Only runs when the fragment is being restored from saved state; on a first start no
        // main-data fetch is made here.
        if (savedInstanceState != null) {
            SClient.getService(SystemService::class.java).fetchMainData()
        }
    }


    override fun fragmentError() {

    }

    override fun getData() {
        val homeDataObservable = SClient.getService(ProductService::class.java)
                .homeDataFromRemote
                .compose(bindToLifecycle<HomePageData>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { updateHomeData(HomePageData()) }

        homeDataObservable.subscribe(object : HttpSubscriber<HomePageData>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // Clears the spinner again on the error path after the base handler has run.
                sfjPtr.isRefreshing = false
            }

            override fun onNext(homeData: HomePageData) {
                updateHomeData(homeData)
            }
        })
        // Themes are loaded independently of the home data and reposted sticky, so subscribers
        // that start listening later still receive the latest list.
        SClient.getService(SystemService::class.java).fetchThemes().compose(bindToLifecycle<List<HomeFunctionInfo>>())
                .subscribe(object : SilentSubscriber<List<HomeFunctionInfo>>() {
                    override fun onNext(homeFunctionInfos: List<HomeFunctionInfo>) {
                        val event = ReloadThemesEvent(homeFunctionInfos)
                        RxBus.get().postSticky(event)
                    }
                })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards visibility to the header as resume or pause, but only once initRecycler has
        // created it.
        if (homeTopView != null) {
            if (isVisibleToUser) {
                homeTopView!!.onResume()
            } else {
                homeTopView!!.onPause()
            }
        }
    }

    private fun initRecycler() {
        homeRecyclerView.layoutManager = LinearLayoutManager(baseActivity)
        homeRecyclerView.setEndlessAble(false)
        homeTopView = HomeTopView(baseActivity)
        homeDataAdapter = HomeDataAdapter(homeTopView)
        val textView = TextView(mContext)
        textView.text = "加载失败，试试下拉刷新吧"
        textView.gravity = Gravity.CENTER
        // This message is shown when the adapter holds no rows, for example after resetData(null)
        // on an initial error.
        homeRecyclerView.setEmptyView(textView)
        homeRecyclerView.setIAdapter(homeDataAdapter)
        recommendProductView = RecommendProductView(mContext, mContext.getString(R.string.recommend_type_home))
        // The recommend view is added to the adapter as a footer only when it calls back through
        // parentAdd, followed by a full refresh.
        recommendProductView!!.setRecommendProductListener(object : RecommendProductView.RecommendProductListener {
            override fun parentAdd() {
                homeDataAdapter!!.addFooterView(recommendProductView)
                homeDataAdapter!!.notifyDataSetChanged()
            }
        })
        homeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires at the bottom of the list. For example, extent 800 plus offset 1200 is at
                // least range 2000, so loadMore is called. It is called again on every further
                // scroll event while the list stays at the bottom.
                if (recyclerView!!.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    recommendProductView!!.loadMore()
                }
            }
        })
    }

    @CheckPermission(Manifest.permission.CAMERA)
    @OnClick(R.id.scan_qr)
    @SingleClick
    fun openScan(view: View) {
        CaptureActivity.start(baseActivity)
    }

    @OnClick(R.id.tv_search)
    fun performSearch() {
        PerformSearchActivity.start(baseActivity, null)
    }

    private fun updateHomeData(homeData: HomePageData?) {
        // This runs before any check, so even a null payload stops the refresh indicator.
        sfjPtr.isRefreshing = false
        if (homeData == null) {
            return
        }
        // After clearing the rows, the error path does not return. It still goes on to refresh the
        // header, rebuild the columns and possibly write the cache.
        if (homeData.isInitError) {
            //显示错误的时候
            //load 出错则展示 empty view
            homeDataAdapter.resetData(null)
            homeDataAdapter.notifyDataSetChanged()
        } else if (homeData.columnList == null || homeData.columnList.isEmpty()) {
            // A non-error result with no columns leaves the current list, header and cache
            // unchanged.
            return
        }
        homeTopView!!.notifyDataSetChanged(homeData)
        resolveColumnList(homeData.columnList)
        // Data that was read from the local cache is not written back. Only fresh data replaces
        // the cache.
        if (!homeData.isDataFromLocalCache) {
            //写缓存
            cacheHomeData(activity, homeData)
        }
    }

    @CheckPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private fun cacheHomeData(context: Context?, homeData: HomePageData) {
        SClient.getService(ProductService::class.java).setHomeDataCache(homeData)
    }

    fun resolveColumnList(list: List<HomeColumnData>?) {
        //刷新Home RecyclerView
        homeDataAdapter.resetData(HomeColumnData.covert(list))
        // Runs after resetData has replaced the rows, so the whole list redraws from the converted
        // columns.
        homeRecyclerView.adapter.notifyDataSetChanged()
    }
}
