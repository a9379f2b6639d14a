/*
 * Displays one company card with its balance, total amount and validity date, and reports a tap on
 * the whole row to an optional listener. The click listener is installed once in the constructor.
 * onBindData records the bound card in info, so each tap hands back the card bound most recently.
 */
package com.prideto.mall.android.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.CompanyCardInfo;

public class CompanyCardVH extends BaseViewHolder<CompanyCardInfo> implements View.OnClickListener {

    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.total_balance_tv)
    TextView totalBalanceTv;
    @BindView(R.id.valid_date_tv)
    TextView validDateTv;
    @BindView(R.id.layParent)
    RelativeLayout layParent;
    @BindView(R.id.ivCompanyCardStatus)
    ImageView ivCompanyCardStatus;

    OnCompanyCardClickListener onCompanyCardClickListener;

    public CompanyCardVH(ViewGroup parent) {
        super(parent, R.layout.item_company_card);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindData(CompanyCardInfo obj, int position) {
        info = obj;
        // Amounts are shown as received, with a yuan sign prefixed; no number formatting is
        // applied here.
        balanceTv.setText("¥" + obj.getBalance());
        totalBalanceTv.setText("¥" + obj.getTotal());
        validDateTv.setText(obj.getValidDate());
    }


    /**
     * Returns the holder itself so the call can be chained after construction.
     */
    public CompanyCardVH setOnCompanyCardClickListener(OnCompanyCardClickListener onCompanyCardClickListener) {
        this.onCompanyCardClickListener = onCompanyCardClickListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        if (onCompanyCardClickListener != null) {
            // With no listener set, taps on the row do nothing.
            onCompanyCardClickListener.onClick(info);
        }
    }


    public interface OnCompanyCardClickListener {

        void onClick(CompanyCardInfo info);
    }
}
