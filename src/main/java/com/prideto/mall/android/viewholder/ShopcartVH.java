/*
 * Shows one shop's group in the shopping cart: the shop name, a shop-level check box, a gift text
 * and one ProductLayoutInCart row per product, rebuilt on every bind. The holder sits between a
 * parent listener and its product rows. Child events such as check, delete and attribute choice
 * come up through onChildChecked, onChildSingleDelete and onChildProductAttrSelect and go on to
 * the parent with this holder as the source. Parent calls such as notifyCheckStatus,
 * notifyEditAll, notifyNormal and checkAllChild fan out to every row. The shared check state lives
 * in info.local_checked, so onBindData must run before any method that reads info.
 */
package com.prideto.mall.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.store.activity.StoreWithProsActivity;
import com.prideto.mall.android.function.user.itfc.IShopcartCheckChild;
import com.prideto.mall.android.function.user.itfc.IShopcartCheckParent;
import com.prideto.mall.android.widget.ProductLayoutInCart;

import java.util.ArrayList;
import java.util.List;

public class ShopcartVH extends BaseViewHolder<ShopcartInfo> implements IShopcartCheckParent, IShopcartCheckChild{

    @BindView(R.id.shopcart_check_box)
    CheckBox checkBox;
    @BindView(R.id.shopcart_pros_layout)
    LinearLayout linearLayout;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.mGetPresentTv)
    TextView mGetPresentTv;//获取赠品
    /**
     * Upstream listener; while it is null, events from the rows stop at this holder.
     */
    IShopcartCheckParent iShopcartCheckParent;
    /**
     * Switched between the two constants below by notifyEditAll and notifyNormal.
     */
    int currentStatus = VIEW_NOMAL_STATUS;
    public static final int VIEW_EDIT_STATUS = 0;//编辑状态
    public static final int VIEW_NOMAL_STATUS = 1;//正常状态

    public void setiShopcartCheckParent(IShopcartCheckParent iShopcartCheckParent) {
        this.iShopcartCheckParent = iShopcartCheckParent;
    }

    /**
     * Holds one entry per product row, in the same order as info's product list and linearLayout's
     * child views, so one index names the same product in all three.
     */
    private List<IShopcartCheckChild> mProductLayoutInCartList = new ArrayList<>();

    public ShopcartVH(ViewGroup parent) {
        super(parent, R.layout.item_shopcart);
    }

    /**
     * Sets the box from info.local_checked with the listener detached, so a rebind does not
     * re-check every row or notify the parent, and then lets each row refresh itself.
     */
    @Override
    public void notifyCheckStatus() {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(info.local_checked);
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

        for (IShopcartCheckChild pInCartVH : mProductLayoutInCartList) {
            pInCartVH.notifyCheckStatus();
        }
    }

    @Override
    public void notifyEditAll() {
        this.currentStatus = VIEW_EDIT_STATUS;
        for(IShopcartCheckChild s : mProductLayoutInCartList) {
            s.notifyEditAll();
        }
        // The listener is still attached here, so if the box was checked this fires
        // onCheckedChangeListener: it clears info.local_checked, unchecks every row and reports
        // false to the parent. If the box was already unchecked, nothing fires.
        this.checkBox.setChecked(false);
    }

    @Override
    public void notifyNormal() {
        this.currentStatus = VIEW_NOMAL_STATUS;
        for(IShopcartCheckChild s : mProductLayoutInCartList) {
            s.notifyNormal();
        }
    }

    @Override
    public void checkSelf(boolean isCheck) {
        info.local_checked = isCheck;
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isCheck);
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public boolean isChecked() {
        return info.local_checked;
    }

    @Override
    public void deleteSingle(ProductInfo productInfo) {
        // indexOf matches through ProductInfo.equals and returns -1 when the product is absent, in
        // which case nothing is removed. The same index is removed from the model, the layout and
        // the row list so they stay aligned.
        int index = info.getProductsList().indexOf(productInfo);
        if(index >= 0 && index < info.getProductsList().size()) {
            info.getProductsList().remove(index);
            linearLayout.removeViewAt(index);
            mProductLayoutInCartList.remove(index);
        }
    }

    @Override
    public void selectProductAttr(ProductInfo selProductInfo) {
        // Matches rows by product id with TextUtils.equals, which accepts nulls. It copies the
        // chosen description id, description and count into this cart's own ProductInfo and hands
        // it to the row at the same index. Every matching entry is updated, not only the first.
        for(int i = 0; i < info.getProductsList().size(); i ++) {
            if(TextUtils.equals(info.getProductsList().get(i).getProductId(), selProductInfo.getProductId())) {
                ProductInfo productInfo = info.getProductsList().get(i);
                productInfo.setProductDescriptionID(selProductInfo.getProductDescriptionID());
                productInfo.setProductDescription(selProductInfo.getProductDescription());
                productInfo.setProductCount(selProductInfo.getProductCount());
                mProductLayoutInCartList.get(i).selectProductAttr(productInfo);
            }
        }
    }

    @Override
    public void onBindData(ShopcartInfo obj, int position) {
        // Holders are recycled, so all rows are torn down and recreated. For example, binding 3
        // products and then a shop with 2 leaves exactly 2 rows, because the layout and the list
        // are both cleared first.
        this.info = obj;
        tvShopName.setText(obj.getShopName());
        int cnt = obj.getProductsList().size();
        linearLayout.removeAllViews();
        mProductLayoutInCartList.clear();

        for (int i = 0; i < cnt; i++) {
                ProductInfo productInfo = obj.getProductsList().get(i);
                ProductLayoutInCart productLayoutInCart = new ProductLayoutInCart(mContext);
                productLayoutInCart.setData(productInfo);
                productLayoutInCart.setiShopcartCheckParent(this);
                linearLayout.addView(productLayoutInCart.getRootView());
                mProductLayoutInCartList.add(productLayoutInCart);
            }

        // INVISIBLE, not GONE, so the text keeps its space even when there are no red papers.
        if (obj.getRedPaperList() == null || obj.getRedPaperList().isEmpty()) {
            mGetPresentTv.setVisibility(View.INVISIBLE);
        }else {
            mGetPresentTv.setVisibility(View.VISIBLE);
        }



        // Runs last so the rows just created pick up the restored check state.
        notifyCheckStatus();
    }

    @OnClick(R.id.layShop)
    public void intentToStore() {
        StoreWithProsActivity.start(mContext, info.getShopID());
    }

    /**
     * Handles only taps on the shop box, because programmatic updates detach it. It stores the new
     * state, applies it to every row and then reports it to the parent.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            info.local_checked = isChecked;
            checkAllChild(isChecked);
            if(iShopcartCheckParent != null)
                iShopcartCheckParent.onChildChecked(isChecked);
        }
    };

    @Override
    public void checkAllChild(boolean isCheck) {
        for (IShopcartCheckChild pInCartVH : mProductLayoutInCartList) {
            pInCartVH.checkSelf(isCheck);
        }
    }

    @Override
    public void onChildChecked(boolean isCheck) {
        boolean result = true;
        for (IShopcartCheckChild pInCartVH : mProductLayoutInCartList) {
            if(!pInCartVH.isChecked()) {
                result = false;
                break;
            }
        }
        if(info.local_checked != result)
            checkSelf(result);
        if(iShopcartCheckParent != null)
            iShopcartCheckParent.onChildChecked(result);
    }

    @Override
    public void onChildSingleDelete(ProductInfo info, IShopcartCheckChild shopcartCheckChild) {
        if(iShopcartCheckParent != null)
            iShopcartCheckParent.onChildSingleDelete(info, this);
    }

    @Override
    public void onChildProductAttrSelect(ProductInfo info, IShopcartCheckChild shopcartCheckChild) {
        if(iShopcartCheckParent != null)
            iShopcartCheckParent.onChildProductAttrSelect(info, this);
    }

    @Override
    public boolean onProductDelete() {
        return false;
    }

    /**
     * infoIClick must not be null. A click reports the adapter position and whatever info is bound
     * at click time.
     */
    public void setGetPresentTvClickListener(final IClick<ShopcartInfo> infoIClick) {
        mGetPresentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoIClick.onClick(getAdapterPosition(), info);
            }
        });
    }
}
