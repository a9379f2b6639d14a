/*
 * Feeds an ExpandableListView with payment methods: each PayMethodInfo in the list is a group, and
 * its card list, when present, supplies that group's children. Group rows show the method's name
 * and remark plus an icon, which the static getLocalPayMethodInfo looks up from the method's type
 * code. Child rows show a card's amount and valid date. Both view methods check positions against
 * the counts first, and they inflate a row only when the list passes no recycled view.
 */
package com.prideto.mall.android.function.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;

import java.util.ArrayList;
import java.util.List;

public class PayMethodListAdapter extends BaseExpandableListAdapter {

    /**
     * Never null after construction; a non-null argument is kept as the caller's own list, not a
     * copy, so later changes to it appear once the adapter is notified that its data changed.
     */
    List<PayMethodInfo> mData;

    public PayMethodListAdapter(List<PayMethodInfo> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing card list and an empty one both give 0, so such a method is a group that
        // expands to nothing; a list of three cards gives 3.
        return mData.get(groupPosition).getCardList() == null || mData.get(groupPosition).getCardList().isEmpty() ? 0 : mData.get(groupPosition).getCardList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getCardList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, and hasStableIds returning false tells the list not
        // to rely on these ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // An out-of-range group position skips the row and returns null instead of letting
        // mData.get throw.
        if (groupPosition < getGroupCount()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_method_parent, null);
            }
            View indicator = convertView.findViewById(R.id.indicator_imageview);
            // The indicator shows only on an expanded group and is removed from layout, not just
            // hidden, when collapsed.
            indicator.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            PayMethodInfo payMethodInfo = mData.get(groupPosition);

            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            TextView remarkTv = (TextView) convertView.findViewById(R.id.remark_tv);
            titleTv.setText(payMethodInfo.getPayTypeName());
            // Only the icon resource of the locally built PayMethodInfo is used; it becomes the
            // title's left drawable at its intrinsic size, and the zeros leave the other three
            // sides without a drawable.
            titleTv.setCompoundDrawablesWithIntrinsicBounds(getLocalPayMethodInfo(convertView.getContext(), payMethodInfo.getPayType()).getmLocalPayIconRes(), 0, 0, 0);
            remarkTv.setText(payMethodInfo.getRemark());
            return convertView;
        }
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (groupPosition < getGroupCount() && childPosition < getChildrenCount(groupPosition)) {

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_method_child, null);
            }
            // Each card list element is cast to PayCardInfo, so the list must hold that type.
            PayMethodInfo.PayCardInfo payMethodInfo = (PayMethodInfo.PayCardInfo) mData.get(groupPosition).getCardList().get(childPosition);
            TextView titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            TextView dateTv = (TextView) convertView.findViewById(R.id.date_tv);
            titleTv.setText(payMethodInfo.getAmount());
            dateTv.setText(payMethodInfo.getValidDate());
            return convertView;
        }
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Maps a pay-type code to a display name and icon. payMethodName must be non-null, because a
     * switch on a String dereferences it. For example, "wechat" gives the wechat string and icon,
     * while an unknown code such as "paypal" falls to default and gets the balance name and icon.
     */
    public static PayMethodInfo getLocalPayMethodInfo(Context context, String payMethodName){
        String payName;
        int payIconRes;
        switch (payMethodName) {
            case "account":
                payName = context.getString(R.string.pay_method_balance);
                payIconRes = R.drawable.icon_pay_method_balance;
                break;
            case "alipay":
                payName = context.getString(R.string.pay_method_alipay);
                payIconRes = R.drawable.icon_pay_method_alipay;
                break;
            case "wechat":
                payName = context.getString(R.string.pay_method_wechat);
                payIconRes = R.drawable.icon_pay_method_wechat;
                break;
            case "businessCard":
                payName = context.getString(R.string.pay_method_com_card);
                payIconRes = R.drawable.icon_pay_method_com_card;
                break;
            case "card":
                payName = context.getString(R.string.pay_method_vip);
                payIconRes = R.drawable.icon_pay_method_vip;
                break;
            // sellerPoint gets its own name but shares the balance icon.
            case "sellerPoint":
                payName = context.getString(R.string.pay_method_seller_point);
                payIconRes = R.drawable.icon_pay_method_balance;
                break;
            default:
                payName = context.getString(R.string.pay_method_balance);
                payIconRes = R.drawable.icon_pay_method_balance;
                break;
        }
        // The result keeps the code that was passed in as its type, so an unknown code survives
        // even though default chose the balance display.
        return new PayMethodInfo(payMethodName, payName, payIconRes);
    }
}
