/*
 * Shows one product card in a community store listing: image, title, sale count, current price and
 * a struck-through original price. onBindData keeps the bound product so the buy-button handler
 * can pass it, with the row's adapter position, to the click callback.
 */
package com.prideto.mall.android.viewholder;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class CommunityProVH extends BaseViewHolder<ProductInfo> {

    @BindView(R.id.ivPro)
    ImageView ivPro;
    @BindView(R.id.tvProTitle)
    TextView tvProTitle;
    @BindView(R.id.tvSaleNum)
    TextView tvSaleNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPriceOld)
    TextView tvPriceOld;

    private ProductInfo mData;

    public CommunityProVH(ViewGroup parent) {
        super(parent, R.layout.item_community_pro);
    }

    @Override
    public void onBindData(ProductInfo obj, int position) {
        mData = obj;

        AppManager.getContext().getResources().getDimensionPixelOffset(R.dimen.common_rectangle_corners);
        ImageEnginer.getEngine().loadProduct(mContext, mData.getProductImage(), ivPro, true);
        tvProTitle.setText(mData.getProductTitle());
        tvSaleNum.setText(String.format(mContext.getString(R.string.community_store_pro_sale), mData.getSellCount()));
        tvPrice.setText(mData.getProductPrice());
        // The original price below is drawn with a strike-through; the flag is OR-ed into the
        // existing paint flags, so other text styling on that view is kept.
        tvPriceOld.setText(mData.getProductOriPrice());
        //设置删除线
        tvPriceOld.getPaint().setFlags(tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @OnClick(R.id.ivBuy)
    public void clickBuy() {
        if (iClick != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being removed
            // or not yet laid out.
            iClick.onClick(getAdapterPosition(), mData);
        }
    }
}
