/*
 * Captures the invoice choices for an order: type, class, mobile, descriptive info and cost. It
 * also stores three int indices that sit alongside those values. The no-arg constructor fills
 * default text, while the five-argument one takes every value from the caller. Only the indices
 * have setters.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;

public class OrderCreateInvoice extends BaseBean implements Serializable{
    String invoiceType;
    String invoiceClass;
    String mobile;
    String invoiceCost;
    String invoiceInfo;
    /**
     * The three indices are never touched by either constructor, so they start at 0 until their
     * setters are called.
     */
    int typeIndex;
    int classIndex;
    int infoIndex;

    /**
     * Defaults are an electronic invoice, personal info, no invoice, an empty mobile and cost "0".
     * Mobile is "" rather than null, so reading it right after construction is null-free.
     */
    public OrderCreateInvoice(){
        invoiceType = "电子发票";
        invoiceInfo = "个人";
        invoiceClass = "不开发票";
        mobile = "";
        invoiceCost = "0";
    }

    /**
     * Argument order is type, class, mobile, info, cost, which differs from the field order.
     * Swapping info and cost here would compile silently, since both are strings.
     */
    public OrderCreateInvoice(String invoiceType,String invoiceClass,String mobile,String invoiceInfo,String invoiceCost){
        this.invoiceType =invoiceType;
        this.invoiceClass = invoiceClass;
        this.mobile = mobile;
        this.invoiceInfo = invoiceInfo;
        this.invoiceCost = invoiceCost;
    }

    public String getInvoiceCost() {
        return invoiceCost;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceClass() {
        return invoiceClass;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public int getClassIndex() {
        return classIndex;
    }

    public void setClassIndex(int classIndex) {
        this.classIndex = classIndex;
    }

    public int getInfoIndex() {
        return infoIndex;
    }

    public void setInfoIndex(int infoIndex) {
        this.infoIndex = infoIndex;
    }
}
