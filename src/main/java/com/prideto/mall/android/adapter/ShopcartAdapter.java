package com.prideto.mall.android.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.product.widget.PropertySelectDialog;
import com.prideto.mall.android.function.user.itfc.IShopcart;
import com.prideto.mall.android.function.user.itfc.IShopcartCheckChild;
import com.prideto.mall.android.function.user.itfc.IShopcartCheckParent;

import java.util.List;

/**
 * 购物车：所有店铺（ShopcartVH）的父项，处理全选、单个删除、修改规格，并统计选中商品的数量和金额。
 * vhs与data一一对应
 */
public class ShopcartAdapter implements IShopcartCheckParent {

    private List<IShopcartCheckChild> vhs;
    private List<ShopcartInfo> mData;
    private CheckBox allCheckBox;
    private BaseActivity baseActivity;
    private IShopcart iShopcart;
    private PropertySelectDialog propertySelectDialog;

    public ShopcartAdapter(List<IShopcartCheckChild> vhs, List<ShopcartInfo> data, CheckBox allCheckBox, BaseActivity baseActivity) {
        this.vhs = vhs;
        this.mData = data;
        this.allCheckBox = allCheckBox;
        this.baseActivity = baseActivity;
        allCheckBox.setOnCheckedChangeListener(allCheckListener);
    }

    public void setiShopcart(IShopcart iShopcart) {
        this.iShopcart = iShopcart;
    }

    public List<ShopcartInfo> getData() {
        return mData;
    }

    /**
     * 全选框被点击（或代码里setChecked）时勾选、取消所有商品
     */
    private CompoundButton.OnCheckedChangeListener allCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            checkAllChild(isChecked);
        }
    };

    @Override
    public void checkAllChild(boolean checked) {
        for (ShopcartInfo info : mData) {
            info.local_checked = checked;
            info.setupAllChild(checked);
        }
        for (IShopcartCheckChild vh : vhs) {
            vh.notifyCheckStatus();
        }
        refresh();
    }

    @Override
    public void onChildChecked(boolean checked) {
        updateAllCheckBox();
        refresh();
    }

    @Override
    public void onChildProductAttrSelect(ProductInfo productInfo, final IShopcartCheckChild child) {
        if (propertySelectDialog == null) {
            propertySelectDialog = new PropertySelectDialog(baseActivity);
        }
        propertySelectDialog.setData(productInfo, new PropertySelectDialog.IChoose() {
            @Override
            public void onChoose(String id, String cnt, String choosedPropertyId, String propertyName) {
                child.selectProductAttr(new ProductInfo.Builder().id(id).cardId(productInfo.getCartID()).desId(choosedPropertyId).des(propertyName).cnt(cnt).create());
                propertySelectDialog.dismiss();
            }
        }, true);
        propertySelectDialog.show();
    }

    @Override
    public void onChildSingleDelete(ProductInfo productInfo, IShopcartCheckChild child) {
        SClient.getService(UserService.class).deleteFromShopcartWithProduct(productInfo);
        child.deleteSingle(productInfo);
        onProductDelete();
    }

    /**
     * 删除商品后刷新页面（页面会移除没有商品的店铺），再去掉没有商品的店铺，返回是否去掉了店铺
     */
    @Override
    public boolean onProductDelete() {
        refresh();
        boolean removed = false;
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i).getProductsList() == null || mData.get(i).getProductsList().isEmpty()) {
                mData.remove(i);
                vhs.remove(i);
                removed = true;
            }
        }
        updateAllCheckBox();
        return removed;
    }

    public void notifyEditAll() {
        for (IShopcartCheckChild vh : vhs) {
            vh.notifyEditAll();
        }
        refresh();
    }

    public void notifyNormal() {
        for (IShopcartCheckChild vh : vhs) {
            vh.notifyNormal();
        }
        refresh();
    }

    public boolean haveChecked() {
        for (ShopcartInfo info : mData) {
            if (info.getSelectCnt() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选中的商品库存是否都充足
     */
    public boolean haveAllCheckedProductEnough() {
        for (ShopcartInfo info : mData) {
            for (ProductInfo productInfo : info.getProductsList()) {
                if (productInfo.local_checked && !"1".equals(productInfo.getIsEnough())) {
                    return false;
                }
            }
        }
        return true;
    }

    public int getCheckedProductCnt() {
        int cnt = 0;
        for (ShopcartInfo info : mData) {
            cnt += info.getSelectProductCnt();
        }
        return cnt;
    }

    public float getCheckedProductPrice() {
        float price = 0;
        for (ShopcartInfo info : mData) {
            price += info.getSelectPrice();
        }
        return price;
    }

    /**
     * 所有店铺都选中时勾上全选框，不触发全选监听
     */
    private void updateAllCheckBox() {
        boolean allChecked = !vhs.isEmpty();
        for (IShopcartCheckChild vh : vhs) {
            if (!vh.isChecked()) {
                allChecked = false;
                break;
            }
        }
        allCheckBox.setOnCheckedChangeListener(null);
        allCheckBox.setChecked(allChecked);
        allCheckBox.setOnCheckedChangeListener(allCheckListener);
    }

    private void refresh() {
        if (iShopcart != null) {
            iShopcart.refresh();
        }
    }
}
