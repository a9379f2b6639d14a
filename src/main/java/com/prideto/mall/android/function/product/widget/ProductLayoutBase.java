/*
 * A base view for a product summary. Subclasses name a layout, which the constructors inflate into
 * this RelativeLayout and bind with ButterKnife. setData then fills the image, title, count, price
 * and property text from a ProductInfo. create() gives an instance for any layout without a named
 * subclass. The layout must contain all five bound view ids.
 */
package com.prideto.mall.android.function.product.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

/**
 * Descriptions:商品基础图片信息展示
 */
public abstract class ProductLayoutBase extends RelativeLayout {

    @BindView(R.id.image_view)
    protected ImageView imageView;
    @BindView(R.id.title_tv)
    protected TextView titleTv;
    @BindView(R.id.property_tv)
    protected TextView propertyTv;

    @BindView(R.id.count_tv)
    protected TextView countTv;

    @BindView(R.id.price_tv)
    protected TextView presenPriceTv;

    /**
     * This is called from the superclass constructor through init, before subclass field
     * initialisers run, so it should return a constant or a captured value, as create does.
     */
    public abstract int getLayoutRes();

    public ProductLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductLayoutBase(Context context) {
        super(context);
        init(context);
    }

    public static ProductLayoutBase create(Context context, @LayoutRes final int layoutRes){
        // The anonymous subclass returns the captured layoutRes when init calls getLayoutRes
        // during construction.
        return new ProductLayoutBase(context) {
            @Override
            public int getLayoutRes() {
                return layoutRes;
            }
        };
    }

    public void init(Context context) {
        // Inflating with this as the root attaches the views to this layout, and binding must
        // follow so the @BindView fields find them.
        LayoutInflater.from(context).inflate(getLayoutRes(), this);
        ButterKnife.bind(this);
    }

    private ProductInfo productInfo;
    public void setData(ProductInfo info){
        // info must not be null. It is stored first because updatePriceAndCnt reads the field
        // rather than the argument.
        this.productInfo = info;
        ImageEnginer.getEngine().loadProduct(getContext(), info.getProductImage(), imageView);
        titleTv.setText(info.getProductTitle());
        String cnt = info.getProductCount();
        updatePriceAndCnt();
        propertyTv.setText(info.getSingleProductDescription());
    }

    /**
     * Requires setData to have run, or productInfo is null. A count of "3" is shown as "x3"
     * through place_holder_s, and an empty or null count clears the text.
     */
    protected void updatePriceAndCnt() {
        String cnt = productInfo.getProductCount();
        if(!TextUtils.isEmpty(cnt)){
            countTv.setText(getContext().getString(R.string.place_holder_s, "x" + cnt));
        }else{
            countTv.setText("");
        }
        presenPriceTv.setText(productInfo.getProductPreferetialPrice());
    }
}
