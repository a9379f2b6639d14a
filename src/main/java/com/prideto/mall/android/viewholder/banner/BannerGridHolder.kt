/*
 * Fills each page of a ConvenientBanner with a grid of home function entries. createView builds a
 * GridFuncLayout sized by col and row and attaches the holder's single adapter. UpdateUI then
 * replaces that adapter's data with the page's list. A tap on any grid cell is routed to
 * SchemaManager.parseUrl with the item's link.
 */
package com.prideto.mall.android.viewholder.banner

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.bigkoo.convenientbanner.holder.Holder
import com.prideto.mall.android.base.BaseAdapter
import com.prideto.mall.android.base.BaseViewHolder
import com.prideto.mall.android.function.crossBorder.widget.GridFuncLayout
import com.prideto.mall.android.function.main.itfc.IClick
import com.prideto.mall.android.function.main.itfc.IFuncAction
import com.prideto.mall.android.function.main.viewholder.HomeActionVH
import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo
import com.prideto.mall.android.manager.urlcontrol.SchemaManager

/**
 * Banner 中的功能网格页
 */

class BannerGridHolder(private var col: Int, private var row: Int) : Holder<List<HomeFunctionInfo>> {

    /**
     * Each new HomeActionVH gets its own click listener, which opens the item's link using the
     * parent view's context.
     */
    private var baseAdapter: BaseAdapter<out BaseViewHolder<IFuncAction>, IFuncAction> = object : BaseAdapter<HomeActionVH, IFuncAction>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeActionVH {
            var vh = HomeActionVH(parent)
            vh.setiClick(object : IClick<IFuncAction> {
                override fun onClick(position: Int, data: IFuncAction) {
                    SchemaManager.parseUrl(data.link(), parent.context)
                }
            })
            return vh
        }
    }

    var iClick: IClick<IFuncAction>? = null

    override fun UpdateUI(context: Context, position: Int, data: List<HomeFunctionInfo>) {
        // The whole list is swapped and a full refresh is requested, so the grid shows exactly
        // this page's items.
        baseAdapter.resetData(data)
        baseAdapter.notifyDataSetChanged()
    }

    override fun createView(context: Context): View {
        val gridFuncLayout = GridFuncLayout(context)
        gridFuncLayout.setColRow(col, row)
        // The cast is needed because the adapter's declared type uses a projected view holder
        // type.
        gridFuncLayout.setAdapter(baseAdapter as (RecyclerView.Adapter<*>))
        return gridFuncLayout

    }
}
