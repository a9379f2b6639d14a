/*
 * Describes one payment method: its type, its name, a remark and points message, a local icon
 * resource, and an optional list of bank cards with the index of the chosen one. The object is
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order. Cards are plain Serializable objects that travel
 * inside the parceled list.
 */
package com.prideto.mall.android.function.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式信息
 */
public class PayMethodInfo implements Parcelable {
    /**
     * 支付方式ID
     */
    String payType;
    /**
     * 支付方式名称
     */
    String payTypeName;
    /**
     * 备注
     */
    String remark;

    /**
     * Points message for this method; it is carried through the parcel but is not set by either
     * public constructor.
     */
    String pointsMsg;
    @DrawableRes
    int mLocalPayIconRes;
    /**
     * 银行卡信息
     */
    List<PayCardInfo> cardList;
    /**
     * 选择的银行卡
     */
    int selectPosition;

    public PayMethodInfo() {
    }

    /**
     * Returns the ID of the card at selectPosition, or an empty string when there is no card list
     * or the index is past its end. For example, with two cards and selectPosition 2 the result is
     * "".
     */
    public String getSelectCardID() {
        return (cardList != null && cardList.size() > selectPosition) ? cardList.get(selectPosition).getCardID() : "";
    }

    /**
     * Only stores the index. Whether it is in range is checked later, in getSelectCardID.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Used for methods built locally with a drawable icon. remark, pointsMsg and cardList stay
     * null and selectPosition stays 0.
     */
    public PayMethodInfo(String payType, String payTypeName, @DrawableRes int res) {
        this.payType = payType;
        this.payTypeName = payTypeName;
        mLocalPayIconRes = res;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getPointsMsg() {
        return pointsMsg;
    }

    public int getmLocalPayIconRes() {
        return mLocalPayIconRes;
    }

    public List<PayCardInfo> getCardList() {
        return cardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, or
        // every later field will be read from the wrong slot.
        dest.writeString(this.payType);
        dest.writeString(this.payTypeName);
        dest.writeString(this.remark);
        dest.writeString(this.pointsMsg);
        // Each PayCardInfo is Serializable, so the Parcel writes each card in serialized form.
        dest.writeList(this.cardList);
        dest.writeInt(this.mLocalPayIconRes);
        dest.writeInt(this.selectPosition);
    }

    protected PayMethodInfo(Parcel in) {
        this.payType = in.readString();
        this.payTypeName = in.readString();
        this.remark = in.readString();
        this.pointsMsg = in.readString();
        // readList fills an existing list, so a fresh one is made first. As a result, a null list
        // written on the sending side arrives here as an empty list.
        this.cardList = new ArrayList<PayCardInfo>();
        // This class loader is what lets the Parcel resolve the serialized PayCardInfo objects.
        in.readList(this.cardList, PayCardInfo.class.getClassLoader());
        this.mLocalPayIconRes = in.readInt();
        this.selectPosition = in.readInt();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel. It delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<PayMethodInfo> CREATOR = new Parcelable.Creator<PayMethodInfo>() {
        @Override
        public PayMethodInfo createFromParcel(Parcel source) {
            return new PayMethodInfo(source);
        }

        @Override
        public PayMethodInfo[] newArray(int size) {
            return new PayMethodInfo[size];
        }
    };

    /**
     * 支付方式的银行卡
     */
    public static class PayCardInfo implements java.io.Serializable {
        /**
         * 卡id
         */
        String cardID;
        /**
         * 余额
         */
        String amount;
        /**
         * 过期时间
         */
        String validDate;

        public String getCardID() {
            return cardID;
        }

        public String getAmount() {
            return amount;
        }

        public String getValidDate() {
            return validDate;
        }
    }
}
