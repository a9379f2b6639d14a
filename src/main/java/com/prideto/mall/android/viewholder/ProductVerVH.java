/*
 * Displays one product in a vertical list row: onBindData fills the image, title and price from a
 * ProductInfo, sets two badges, and installs a click handler that opens the detail screen for that
 * product.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class ProductVerVH extends BaseViewHolder<ProductInfo> {

    @BindView(R.id.ivProImage)
    ImageView ivProImage;
    @BindView(R.id.ivSelfSupport)
    ImageView ivSelfSupport;
    @BindView(R.id.ivSoldOut)
    ImageView ivSoldOut;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    public ProductVerVH(ViewGroup parent) {
        super(parent, R.layout.item_product_ver);
    }

    @Override
    public void onBindData(final ProductInfo productInfo, int position) {
        ImageEnginer.getEngine().loadProduct(mContext,productInfo.getProductImage(),ivProImage,true);
        // Each badge is set to VISIBLE or GONE on every bind, so a reused row never keeps a badge
        // from the product it showed before.
        ivSelfSupport.setVisibility(productInfo.isSelf()?View.VISIBLE:View.GONE);
        ivSoldOut.setVisibility(productInfo.isSoldOut()?View.VISIBLE:View.GONE);

        tvTitle.setText(productInfo.getProductTitle());
        tvPrice.setText(productInfo.getProductPreferetialPrice());

        // The listener is replaced on each bind and captures the final productInfo, so a tap opens
        // the product now shown; the image view is passed along with the id, title and image
        // value.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.start(mContext, productInfo.getProductId(),productInfo.getProductTitle(),
                        productInfo.getProductImage(),ivProImage);
            }
        });
    }
}
