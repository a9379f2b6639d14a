/*
 * Holds the state of an order being placed (cart and store IDs, address, identity info, per-store
 * cart entries, product total and the chosen gift, company card and points data) and computes the
 * amounts shown at checkout. The price methods read only this state, so the setters and setData
 * must run before them. getFinalPrice combines the others in a fixed order: gift and points come
 * off the product total, shipping is added, the company card covers what it can, and invoice cost
 * is added last.
 */
package com.prideto.mall.android.function.order.bean;

import android.support.v4.util.Pair;

import com.prideto.mall.android.bean.data.CompanyCardInfo;
import com.prideto.mall.android.bean.data.IntegralUseStateResp;
import com.prideto.mall.android.bean.data.PresentInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.function.order.itfc.IGenerateData;
import com.prideto.mall.common.utils.PriceUtils;

import java.util.List;

public class GeneratOrderData implements IGenerateData {
    boolean needIdentify = false;  //是否需要身份认证信息
    String shopcartIds; //购物车ID
    String storeIds;  //所有店铺的ID
    List<ShopcartInfo> data; //需要的数据源
    String addressId; //需要的地址ID
    String identifyID;
    /**
     * Product total from setProductTotalPrice; getFinalPrice starts from it and getProsTotalPrice
     * returns it unchanged.
     */
    float totalPrice = 0.0f;
    /**
     * Source of the gift discount and the gift ID; null means no gift, so both give their empty
     * values.
     */
    PresentInfo selectedPresentInfo;
    /**
     * When set, its balance caps the company card discount in getFinalPrice; null means no card
     * discount.
     */
    CompanyCardInfo selectedCompanyCardInfo;
    /**
     * Points deduction data, applied only when getFinalPrice is called with isUseIntegral true.
     */
    IntegralUseStateResp integralUseStateResp;


    @Override
    public float getInvoiceCost() {
        // Adds up the invoice cost of each cart entry that has an invoice; entries with a null
        // invoice add nothing, and data must already be set or the loop throws.
        float sum =0.0f;
        for (ShopcartInfo shopcartInfo : data) {
            if(null != shopcartInfo.local_create_order_invoice){
                sum += PriceUtils.str2Price(shopcartInfo.local_create_order_invoice.getInvoiceCost());
            }
        }
        return sum;
    }

    @Override
    public float getGiftDiscountPrice(){
        return selectedPresentInfo==null ? 0.0f : selectedPresentInfo.getFloatPrice();
    }

    @Override
    public Pair<Float/**实际支付金额**/,Float/**实际优惠的企业卡金额**/> getFinalPrice(boolean isUseIntegral){
        float price = totalPrice;

        //礼物优惠
        price = price - getGiftDiscountPrice();

        //积分抵扣
        if(isUseIntegral && integralUseStateResp!=null){
            price = price - integralUseStateResp.getFloatPrice();
        }
        // Clamping before shipping is added keeps gift and points from reducing shipping: a total
        // of 20 with a gift of 30 gives 0, then shipping is added in full.
        if(price < 0f){
            price = 0f;
        }

        price = price + getTranslationCost();

        //企业卡优惠
        float realCompanyCardDiscount = 0f;
        if(selectedCompanyCardInfo != null){
             // The card gives at most the current price, so the second pair element is the amount
             // actually used, not the whole balance; a balance of 200 on a price of 93 uses 93.
             realCompanyCardDiscount = Math.min(price, PriceUtils.str2Price(PriceUtils.excludeSign(selectedCompanyCardInfo.getBalance())));
            price = price - realCompanyCardDiscount;
        }
        if(price < 0f){
            price = 0f;
        }

        // Invoice cost goes in after the card step, so neither discounts nor the company card ever
        // cover it.
        return Pair.create(price+getInvoiceCost(),realCompanyCardDiscount);

    }


    @Override
    public float getProsTotalPrice() {
        return totalPrice;
    }

    @Override
    public float getTranslationCost() {
        // Total shipping is the sum of local_delivery_cost over each cart entry; an empty list
        // gives 0.
        float sum =0.00f;
        for (ShopcartInfo shopcartInfo : data) {
            sum += shopcartInfo.local_delivery_cost;
        }
        return sum;
    }

    public void setSelectedPresentInfo(PresentInfo selectedPresentInfo) {
        this.selectedPresentInfo = selectedPresentInfo;
    }

    public String getGiftId(){
        // Null when no gift is selected.
        return selectedPresentInfo==null?null : selectedPresentInfo.getRedPaperID();
    }

    public CompanyCardInfo getSelectedCompanyCardInfo() {
        return selectedCompanyCardInfo;
    }

    public void setSelectedCompanyCardInfo(CompanyCardInfo selectedCompanyCardInfo) {
        this.selectedCompanyCardInfo = selectedCompanyCardInfo;
    }

    public IntegralUseStateResp getIntegralUseStateResp() {
        return integralUseStateResp;
    }

    public void setIntegralUseStateResp(IntegralUseStateResp integralUseStateResp) {
        this.integralUseStateResp = integralUseStateResp;
    }

    public void setNeedIdentify(boolean needIdentify) {
        this.needIdentify = needIdentify;
    }

    public void setShopcartIds(String shopcartIds) {
        this.shopcartIds = shopcartIds;
    }

    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

    public void setData(List<ShopcartInfo> data) {
        this.data = data;
    }

    public void setProductTotalPrice(float price){
        this.totalPrice = price;
    }

    public String getStoreIds() {
        return storeIds;
    }

    public boolean isNeedIdentify() {
        return needIdentify;
    }

    public String getShopcartIds() {
        return shopcartIds;
    }

    public List<ShopcartInfo> getData() {
        return data;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getIdentifyID() {
        return identifyID;
    }

    public void setIdentifyID(String identifyID) {
        this.identifyID = identifyID;
    }
}
