/*
 * Base for the home page's column sections. onBindData stores the IHomeColumnData in info and
 * fills the shared header (a title, a logo and a "more" link), each only if the layout has that
 * view. Subclasses build the inner RecyclerView in initLayout and fill it after calling this
 * onBindData. An ICreateInnerVH set through the setter lets the caller supply the inner holders in
 * place of each subclass's default.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.itfc.IHomeColumnData;
import com.prideto.mall.android.function.product.activity.ProsListActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;

public abstract class HomeFlowBaseVH extends BaseViewHolder<IHomeColumnData> {
    /**
     * Subclass adapters check this field each time they create an inner holder, so only holders
     * created after the call use it.
     */
    public void setiCreateInnerVH(ICreateInnerVH iCreateInnerVH) {
        this.iCreateInnerVH = iCreateInnerVH;
    }

    public interface ICreateInnerVH {
        /**
         * Creates the view holder for an item of the inner list.
         */
        BaseViewHolder onCreateInnerVH(ViewGroup parent, int viewType);
    }

    ICreateInnerVH iCreateInnerVH;
    @Nullable
    @BindView(R.id.logo_imageview)
    protected ImageView logoImageView;
    @Nullable
    @BindView(R.id.title_tv)
    protected TextView titleTv;
    @Nullable
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.more_tv)
    TextView moreView;

    public HomeFlowBaseVH(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public HomeFlowBaseVH(ViewGroup parent) {
        this(parent, R.layout.item_home_flow_module);
    }

    @Override
    public void onBindData(IHomeColumnData obj, int position) {
        info = obj;
        if (titleTv != null) {
            titleTv.setText(obj.columnName());
        }
        if (logoImageView != null) {
            ImageEnginer.getEngine().loadNormal(mContext, obj.columnLogo(), logoImageView);
        }
        if (moreView != null) {
            // An empty message hides the link, though its click listener is still set.
            if (TextUtils.isEmpty(obj.moreMsg())) {
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(View.VISIBLE);
                moreView.setText(obj.moreMsg());
            }
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads info at tap time, so it acts on the column bound last.
                    // sfjmallUrl is tried first; otherwise moreType opens a product list titled
                    // with the column name; with both empty the tap does nothing.
                    if (!TextUtils.isEmpty(info.sfjmallUrl())) {
                        SchemaManager.parseUrl(info.sfjmallUrl(), mContext);
                    } else if (!TextUtils.isEmpty(info.moreType())) {
                        ProsListActivity.start(mContext, info.moreType(), info.columnName());
                    }
                }
            });
        }
    }
}
