/*
 * One product row of an order. The constructor inflates the row, attaches it to the parent and
 * fills the image, title, prices, count and description from the ProductInfo. The after-sales and
 * comment buttons appear only when the caller asks for them. What the after-sales button does
 * depends on two flags set by changeToApplied and changeToRefund, and clickable() makes the whole
 * row open product details. Call setOrderId before the comment button is used, because
 * SubmitComment passes that order id to the rating screen.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.event.ASApplyEvent;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.order.activity.AfterServiceListActivity;
import com.prideto.mall.android.function.order.activity.AfterServiceRequestActivity;
import com.prideto.mall.android.function.order.activity.AfterServiceSelectActivity;
import com.prideto.mall.android.function.order.activity.RatingActivity;
import com.prideto.mall.android.function.product.activity.ProductDetailActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class ModuleProducts implements View.OnClickListener {

    private boolean skipSelect = false;
    private boolean applied = false;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String orderId;

    private ProductInfo info;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.present_price_tv)
    TextView presenPriceTv;
    @BindView(R.id.ori_price_tv)
    TextView oriPriceTv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.property_tv)
    TextView propertyTv;
    @BindView(R.id.apply_service_tv)
    TextView applyService;
    @BindView(R.id.comment_tv)
    TextView btnComment;

    private Context mContext;
    private View rootView;

    public ModuleProducts(ViewGroup parent, ProductInfo productInfo) {
        this.info = productInfo;
        mContext = parent.getContext();
        rootView = LayoutInflater.from(mContext)
                .inflate(R.layout.module_pros, parent, false);
        // Every row after the first gets a 1-pixel top margin, so stacked rows show a thin gap.
        // The first row is added with default params.
        if (parent.getChildCount() != 0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,1,0,0);
            parent.addView(rootView,params);
        }else {
            parent.addView(rootView);
        }

        ButterKnife.bind(this, rootView);
        setData(productInfo);
    }

    private void setData(ProductInfo productInfo) {
        ImageEnginer.getEngine().loadProduct(mContext,productInfo.getProductImage(), imageView);
        titleTv.setText(productInfo.getProductTitle());
        presenPriceTv.setText(productInfo.getProductPreferetialPrice());
        // The original price is shown struck through only when it differs from the discounted one.
        // INVISIBLE rather than GONE keeps the space it takes up.
        if (!TextUtils.equals(productInfo.getProductPreferetialPrice(),productInfo.getProductPrice())){
            oriPriceTv.setText(productInfo.getProductPrice());
            oriPriceTv.getPaint().setFlags(oriPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oriPriceTv.setVisibility(View.VISIBLE);
        }else {
            oriPriceTv.setVisibility(View.INVISIBLE);
        }

        String count = productInfo.getProductCount();
        if (!TextUtils.isEmpty(count)){
            // A count of 3 is shown through the place_holder_s string with the text x3. An empty
            // or null count clears the field.
            countTv.setText(mContext.getString(R.string.place_holder_s,"x"+count));
        }else {
            countTv.setText("");
        }
        propertyTv.setText(info.getSingleProductDescription());
    }

    public void showApplyService() {
        applyService.setVisibility(View.VISIBLE);
    }

    public void showCommentBtn() {
        btnComment.setVisibility(View.VISIBLE);
    }

    public void changeToApplied(){
        showApplyService();
        applyService.setText("售后中");
        applied = true;
    }

    public void changeToRefund(){
        showApplyService();
        applyService.setText("退款");
        skipSelect  = true;
    }

    @OnClick(R.id.apply_service_tv)
    public void applyService(){
        // applied takes precedence over skipSelect: once the item is in after-sales, the button
        // always opens the after-sales list.
        if (applied){
            AfterServiceListActivity.start(mContext);
        }else {
            // The record id and the total cost go out as a sticky event before either after-sales
            // screen is started.
            RxBus.get().postSticky(new ASApplyEvent(info.getRecID(), String.valueOf(info.getTotalCost())));
            if (skipSelect) {
                AfterServiceRequestActivity.start(mContext, mContext.getString(R.string.as_only_refund),3);
            } else {
                AfterServiceSelectActivity.start(mContext);
            }
        }

    }

    @OnClick(R.id.comment_tv)
    public void SubmitComment(){
        // Casts the context to BaseActivity, so the comment button works only when this row was
        // inflated under a BaseActivity.
        RatingActivity.start((BaseActivity)mContext,info.getProductId(),orderId,info.getProductImage());
    }

    public ModuleProducts clickable() {
        rootView.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Rows whose goods type is "package" open nothing when tapped.
        if(!"package".equals(info.getGoodsType())) {
            ProductDetailActivity.start(mContext, info.getProductId());
        }
    }
}
