/*
 * Shows one product row or cell from an IProductInfo and routes taps to a product page. onBindData
 * stores the item in info and fills whichever optional views the inflated layout contains, so one
 * holder serves several layouts passed in by resource id. onClick later reads that stored item to
 * choose between a schema link and the product detail screen.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.itfc.IProductInfo;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.android.utils.SoftInputUtils;

public class ComProductVH extends BaseViewHolder<IProductInfo> implements View.OnClickListener {

    @BindView(R.id.image_view)
    ImageView imageView;
    @Nullable
    @BindView(R.id.self_imageview)
    View selfTag;
    @Nullable
    @BindView(R.id.soldout_image_view)
    ImageView soldOutImageView;
    @Nullable
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @Nullable
    @BindView(R.id.ori_price_tv)
    TextView oriPriceTv;
    @Nullable
    @BindView(R.id.sell_count_tv)
    TextView monthSellCountTv;//月销量,总销量

    public ComProductVH(ViewGroup parent, @LayoutRes int rid) {
        super(parent, rid);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindData(IProductInfo obj, int position) {
        info = obj;

        // An empty image URL clears the view, so a recycled holder does not keep the previous
        // product's picture.
        if (!TextUtils.isEmpty(obj.productImage())) {
            ImageEnginer.getEngine().loadNormal(mContext, obj.productImage(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }

        if (checkNotNull(soldOutImageView)) {
            soldOutImageView.setVisibility(obj.isSoldOut() ? View.VISIBLE : View.GONE);
        }
        if (checkNotNull(selfTag)) {
            selfTag.setVisibility(obj.isSelf() ? View.VISIBLE : View.GONE);
        }
        if (checkNotNull(titleTv)) {
            titleTv.setText(obj.productName());
        }
        if (checkNotNull(priceTv)) {
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText(obj.productPrice());
        }
        if (checkNotNull(oriPriceTv)) {
            // The original price appears only when it is non-empty and differs from the price:
            // price "99" with original "129" shows a struck-through 129, while "99" and "99" hide
            // it. setFlags replaces the paint's flags with strike-through plus anti-alias.
            if (!TextUtils.isEmpty(obj.productOriPrice()) && !TextUtils.equals(obj.productPrice(), obj.productOriPrice())) {
                oriPriceTv.setVisibility(View.VISIBLE);
                oriPriceTv.setText(obj.productOriPrice());
                oriPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                oriPriceTv.setVisibility(View.GONE);
            }
        }

        if (checkNotNull(monthSellCountTv)) {
            String monthSellCnt = obj.monthSellCnt();//月销量
            String totalSellCnt = obj.totalSellCnt();//总销量

            // Monthly sales take priority over total sales; with both empty the label is hidden.
            if (!TextUtils.isEmpty(monthSellCnt)) {
                monthSellCountTv.setVisibility(View.VISIBLE);
                monthSellCountTv.setText(mContext.getString(R.string.place_holder_month_sell, monthSellCnt));
            } else if (!TextUtils.isEmpty(totalSellCnt)) {
                monthSellCountTv.setVisibility(View.VISIBLE);
                monthSellCountTv.setText(mContext.getString(R.string.place_holder_total_sell, totalSellCnt));
            } else {
                monthSellCountTv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The generic route is taken when the id, name or image is empty, or when a link is
        // present whose schema action is not "product". It follows the link if there is one, else
        // opens the detail screen by id alone. With all three fields set and either no link or a
        // "product" link, the detail screen instead also receives the name, the image and the
        // image view.
        if (TextUtils.isEmpty(info.productID()) || TextUtils.isEmpty(info.productName()) || TextUtils.isEmpty(info.productImage()) || (!TextUtils.isEmpty(info.link()) && !TextUtils.equals(SchemaManager.getSchemaAction(info.link()), "product"))) {
            if (!TextUtils.isEmpty(info.link())) {
                SchemaManager.parseUrl(info.link(), mContext);
            } else {
                ProductDetailActivity.start(mContext, info.productID());
                SoftInputUtils.hideSoftInput(mContext, v);
            }
        } else {
            ProductDetailActivity.start(imageView.getContext(), info.productID(), info.productName(), info.productImage(), imageView);
            SoftInputUtils.hideSoftInput(mContext, v);
        }
    }

    /**
     * Returns whether the optional view is present in the inflated layout.
     */
    public boolean checkNotNull(View view) {
        return view != null;
    }
}
