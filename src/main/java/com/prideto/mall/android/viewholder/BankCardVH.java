/*
 * Recycler row for one bank card: loads the bank logo as a circle and shows the bank name, the
 * card type and the card number inserted into the bank_card_place_holder string. Row clicks are
 * forwarded with the position and card to the holder's iClick callback when one is set.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.BankCardInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class BankCardVH extends BaseViewHolder<BankCardInfo> {
    @BindView(R.id.ivBankLogo)
    ImageView ivBankLogo;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankCardType)
    TextView tvBankCardType;
    @BindView(R.id.tvBankCardNum)
    TextView tvBankCardNum;

    public BankCardVH(ViewGroup mView) {
        super(mView, R.layout.item_bank_card);
    }

    @Override
    public void onBindData(BankCardInfo bankCardInfo, int position) {
        ImageEnginer.getEngine().loadCircleCenter(mContext, bankCardInfo.getBankLogo(), ivBankLogo, 0);
        tvBankName.setText(bankCardInfo.getBankName());
        tvBankCardType.setText(bankCardInfo.getCardType());
        tvBankCardNum.setText(String.format(mContext.getString(R.string.bank_card_place_holder), bankCardInfo.getCardNum()));
        // A new listener is set on every bind, capturing this bind's position and card; with no
        // iClick set, clicks do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClick != null) {
                    iClick.onClick(position, bankCardInfo);
                }
            }
        });
    }
}
