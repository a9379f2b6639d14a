/*
 * Carries a payment result's ten nullable string fields as an IPayRetrun and lets it cross process
 * or component boundaries as a Parcelable. The primary data constructor is used directly, by the
 * copy constructor from any IPayRetrun, and by the Parcel constructor through CREATOR.
 */
package com.prideto.mall.android.function.pay.bean

import android.os.Parcel
import android.os.Parcelable
import com.prideto.mall.android.function.order.bean.IPayRetrun

data class ImplPayRetrun(
    override val orderID: String?,
    override val orderPrice: String?,
    override val discountPrice: String?,
    override val payType: String?,
    override val isPay: String?,
    override val memberPrice: String?,
    override val price: String?,
    override val originalPrice: String?,
    override val payPointsConsume: String?,
    override val payPoints: String?
) : Parcelable, IPayRetrun {

    /**
     * Snapshots another IPayRetrun field by field; a null argument yields an instance whose ten
     * fields are all null.
     */
    constructor(i: IPayRetrun?) : this(
        i?.orderID, i?.orderPrice, i?.discountPrice, i?.payType, i?.isPay,
        i?.memberPrice, i?.price, i?.originalPrice, i?.payPointsConsume, i?.payPoints
    )

    /**
     * Strings are read back by position, so this order must match writeToParcel exactly, or values
     * land in the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderID)
        writeString(orderPrice)
        writeString(discountPrice)
        writeString(payType)
        writeString(isPay)
        writeString(memberPrice)
        writeString(price)
        writeString(originalPrice)
        writeString(payPointsConsume)
        writeString(payPoints)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImplPayRetrun?> = object : Parcelable.Creator<ImplPayRetrun?> {
            override fun createFromParcel(source: Parcel) = ImplPayRetrun(source)
            override fun newArray(size: Int) = arrayOfNulls<ImplPayRetrun>(size)
        }
    }
}
