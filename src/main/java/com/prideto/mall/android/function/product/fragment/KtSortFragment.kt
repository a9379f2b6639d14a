/*
 * Shows a two-pane category screen: a radio-button list of top-level categories on the left and a
 * three-column grid of subcategories, with an optional banner image on top, on the right. When the
 * fragment first becomes visible it reads the "type" argument and sets up the toolbar, search
 * entry and grid. getData loads the left list and clicks its first button, and each checked button
 * loads the right pane for its classID. The shared `sub` field holds the latest right-pane
 * request, and every right-pane response rebuilds the adapter and layout manager.
 */
package com.prideto.mall.android.function.product.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup

import com.prideto.mall.R
import com.prideto.mall.android.base.BaseLazyFragment
import com.prideto.mall.android.bean.data.SortPageRightInfo
import com.prideto.mall.android.data.service.SClient
import com.prideto.mall.android.data.service.SystemService
import com.prideto.mall.android.function.main.bean.SortInfo
import com.prideto.mall.android.function.main.itfc.SimpleSchemaClickAdapter
import com.prideto.mall.android.function.product.SortAdapter
import com.prideto.mall.android.function.product.SortLeftRadioButton
import com.prideto.mall.android.function.search.activity.PerformSearchActivity
import com.prideto.mall.android.manager.imagemanager.ImageEnginer
import com.prideto.mall.android.widget.EndlessRecyclerView
import com.prideto.mall.android.widget.search.CornerSearchView
import com.prideto.mall.common.network.subscriber.HttpSubscriber
import com.prideto.mall.common.network.subscriber.SilentSubscriber
import com.prideto.mall.common.utils.screen.ScreenUtil

import rx.Subscription

class KtSortFragment : BaseLazyFragment() {
    private var mBaseAdapter: SortAdapter? = null
    private var mTopImageView: ImageView? = null
    private var mSortType: String? = null
    /**
     * Reacts only to the button becoming checked, so the uncheck event that the previously
     * selected button fires in the same RadioGroup is ignored.
     */
    private val onCheckListener = CompoundButton.OnCheckedChangeListener { compoundButton, check ->
        if (compoundButton is SortLeftRadioButton<*> && check) {
            val classID = compoundButton.data as String
            // Cancels any right-pane request still in flight, so a slow response for an earlier
            // category cannot overwrite the pane after a newer one is chosen.
            sub?.unsubscribe()
            sub = SClient.getService(SystemService::class.java).getSortPageRightInfo(classID, mSortType)
                    .compose(bindToLifecycle())
                    .subscribe(object : SilentSubscriber<SortPageRightInfo>() {
                        override fun onNext(t: SortPageRightInfo) {
                            resetRightAdvertisement(t)
                            resetRightList(t)
                        }
                    })
        }
    }
    var sub: Subscription? = null
    override fun onFragmentFirstVisible() {
        // A missing argument or missing key falls back to "0", which counts as the normal mode
        // below.
        mSortType = arguments?.getString("type") ?: "0"
        // In normal mode the back button is hidden and search opens the general search; any other
        // type shows the back button and opens the in-store search.
        val normal = TextUtils.equals(mSortType, "0")
        view!!.findViewById<ImageView>(R.id.toolbar_back_item).visibility = if (normal) View.GONE else View.VISIBLE

        view!!.findViewById<ImageView>(R.id.toolbar_back_item).setOnClickListener { this.baseActivity.onBackPressed() }
        view!!.findViewById<CornerSearchView>(R.id.searchview).setOnClickListener {
            if (normal) {
                PerformSearchActivity.start(baseActivity as Activity, null)
            } else {
                PerformSearchActivity.startInStore(baseActivity as Activity, null, false, null,"1")
            }
        }
        initSortView()
    }

    override fun perfromReset() {


    }

    fun initSortView() {
        mTopImageView = ImageView(baseActivity as Context)
        mTopImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        val margin = ScreenUtil.dip2px(mContext, 10f)
        // The banner spans the full width, is a quarter of the display width tall and has a 10dp
        // margin on every side; on a 1080px-wide display it is 270px tall.
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDisplayWidth() / 4)
        layoutParams.setMargins(margin, margin, margin, margin)
        mTopImageView?.layoutParams = layoutParams

        view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).setHeadView(mTopImageView)
        view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).setEndlessAble(false)
        view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
                super.getItemOffsets(outRect, view, parent, state)
                // Takes the header count away from the adapter position so that isTitle receives
                // an index into the adapter's own data, matching the offset used in getSpanSize.
                val mPosition = this@KtSortFragment.view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).getChildAdapterPosition(view) - this@KtSortFragment.view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).headViewCnt
                if (mBaseAdapter?.getUtils()?.isTitle(mPosition) ?: false) {
                    outRect?.run {
                        top = ScreenUtil.dip2px(36f)
                    }
                }
            }
        })
        reset()
    }

    private fun resetLayoutManager() {
        // Title rows take all 3 spans and other items take 1, so items sit three to a row between
        // full-width titles.
        val gridLayoutManager = GridLayoutManager(baseActivity as Context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Returns 0 while no adapter exists, before the first right-pane response arrives.
                if (mBaseAdapter?.getUtils() == null) {
                    return 0
                }
                var mPosition = position
                // With a header, position 0 is the banner and gets the full width; later positions
                // are shifted. For example, with headViewCnt 1, position 5 is checked as data
                // index 4.
                if (view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).headViewCnt != 0) {
                    if (mPosition == 0) {
                        return 3
                    } else {
                        mPosition -= view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).headViewCnt
                    }

                }
                return if (mBaseAdapter?.getUtils()?.isTitle(mPosition) ?: false) 3 else 1
            }
        }
        view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
    }

    /**
     * Loads the left categories for the current mSortType, and HttpSubscriber is given this
     * fragment.
     */
    override fun getData() {
        SClient.getService(SystemService::class.java).getSortPageLeftInfo(mSortType)
                .compose(bindToLifecycle())
                .subscribe(object : HttpSubscriber<List<SortInfo>>(this) {
                    override fun onNext(t: List<SortInfo>) {
                        resetLeftList(t)
                    }
                })
    }

    fun resetLeftList(sortinfos: List<SortInfo>) {
        val lp = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clears the old buttons first, so reloading does not add the categories twice.
        view!!.findViewById<RadioGroup>(R.id.radioGroup)?.removeAllViews()
        sortinfos.forEach {
            SortLeftRadioButton<String>(baseActivity as Context).run {
                text = it.className
                // The classID stored here is what onCheckListener casts back to String and sends
                // with the right-pane request.
                data = it.classID
                setOnCheckedChangeListener(onCheckListener)
                this@KtSortFragment.view!!.findViewById<RadioGroup>(R.id.radioGroup)?.addView(this, lp)
            }

        }
        // Clicking the first button checks it, which starts the first right-pane load; an empty
        // list leaves the right pane untouched.
        if ((view!!.findViewById<RadioGroup>(R.id.radioGroup)?.childCount ?: 0) > 0) {
            view!!.findViewById<RadioGroup>(R.id.radioGroup)?.getChildAt(0)?.performClick()
        }
    }

    fun resetRightList(sortPageRightInfo: SortPageRightInfo) {
        // Builds a new adapter on every category change, so no items from the previous category
        // carry over; the layout manager is rebuilt after it so its span lookup uses the new
        // adapter.
        mBaseAdapter = SortAdapter(baseActivity as Context)
        view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).setIAdapter(mBaseAdapter)
        resetLayoutManager()
        view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).notifyLoadMore(sortPageRightInfo.classList)
        // Goes back to the top, because the old scroll offset has no meaning for the new
        // category's list.
        view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
    }

    fun resetRightAdvertisement(sortPageRightInfo: SortPageRightInfo) {

        // Without an image URL the header is removed, so position 0 becomes real data and the span
        // and decoration offsets stop subtracting a header.
        if (TextUtils.isEmpty(sortPageRightInfo.ad_image)) {
            mTopImageView?.visibility = View.GONE
            view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).setHeadView(null)
        } else {
            view!!.findViewById<EndlessRecyclerView>(R.id.recyclerView).setHeadView(mTopImageView)
            mTopImageView?.visibility = View.VISIBLE
            ImageEnginer.getEngine().loadNormal(this, sortPageRightInfo.ad_image, mTopImageView)
            // The click handler takes the current ad_link, replacing the handler from the previous
            // category.
            mTopImageView?.setOnClickListener(SimpleSchemaClickAdapter(sortPageRightInfo.ad_link))
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_sort
    }
}
