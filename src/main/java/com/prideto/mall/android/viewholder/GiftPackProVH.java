/*
 * Binds one gift-pack row: the title, the activity time, the struck-through original price and the
 * pack price, plus a horizontal nested list of the pack's products shown as ProductVerVH rows.
 * onBindData keeps the bound item in mData, so the buy button can pass it, with the adapter
 * position, to the click callback iClick. A holder is rebound many times, so the nested
 * RecyclerView gets a fresh adapter on every bind but its item decoration only once.
 */
package com.prideto.mall.android.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.GiftPackProductInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.features.decoration.DecorationLinear;

public class GiftPackProVH extends BaseViewHolder<GiftPackProductInfo> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvActivityTime)
    TextView tvActivityTime;
    @BindView(R.id.tvPriceOri)
    TextView tvPriceOri;
    @BindView(R.id.tvPriceGiftPack)
    TextView tvPriceGiftPack;

    /**
     * Item from the latest onBindData, read by the buy click.
     */
    private GiftPackProductInfo mData;
    /**
     * Set after the first bind. RecyclerView keeps its decorations across setAdapter, so adding
     * one on every bind would stack spacing on each rebind.
     */
    private boolean mDecorationAdded;

    public GiftPackProVH(ViewGroup parent) {
        super(parent, R.layout.item_gift_pack_pro);
    }

    @Override
    public void onBindData(GiftPackProductInfo giftPackProductInfo, int position) {
        this.mData = giftPackProductInfo;
        tvTitle.setText(giftPackProductInfo.getPackageName());
        tvActivityTime.setText(String.format(mContext.getString(R.string.activity_time_s),
                                             giftPackProductInfo.getActivityTime()));
        tvPriceOri.setText(String.format(mContext.getString(R.string.price_ori),
                                         giftPackProductInfo.getOriginalPrice()));
        // ORing in the strike-through flag is idempotent, so repeated binds leave the paint
        // unchanged.
        tvPriceOri.getPaint().setFlags(tvPriceOri.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPriceGiftPack.setText(giftPackProductInfo.getPackagePrice());

        // A new adapter on each bind replaces whatever product list the recycled holder showed
        // before.
        BaseAdapter<ProductVerVH, ProductInfo> adapterPros = new BaseAdapter<ProductVerVH, ProductInfo>(mContext,
                                                                                                        giftPackProductInfo.getProductList()) {
            @Override
            public ProductVerVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ProductVerVH(parent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (!mDecorationAdded) {
            recyclerView.addItemDecoration(new DecorationLinear(10));
            mDecorationAdded = true;
        }
        recyclerView.setAdapter(adapterPros);
    }

    @OnClick(R.id.btnBuy)
    public void ClickBuyGiftPackPro() {
        // iClick may be unset, and then the tap is ignored.
        if (null != iClick) {
            iClick.onClick(getAdapterPosition(), mData);
        }
    }
}
