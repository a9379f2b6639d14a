/*
 * Shows one withdrawal request for review and forwards a pass or refuse tap to the holder's click
 * listener. onBindData copies the request's text fields into the row and stores the bean in mdata.
 * It then reveals either the two action buttons or one result label, based on the examine status.
 * onViewClicked tags that same bean with the chosen action and passes it, with the holder's
 * adapter position, to iClick. A click therefore relies on onBindData having run first.
 */
package com.prideto.mall.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.WithdrawalExamineInfo;

public class ExamineWithdrawVH extends BaseViewHolder<WithdrawalExamineInfo> {
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvCommunityLogo)
    TextView tvCommunityLogo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvApplyMoney)
    TextView tvApplyMoney;
    @BindView(R.id.tvWithdrawMoney)
    TextView tvWithdrawMoney;
    @BindView(R.id.tvServiceMoney)
    TextView tvServiceMoney;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankAccount)
    TextView tvBankAccount;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.tvContactPhone)
    TextView tvContactPhone;
    @BindView(R.id.tvExamineRefuse)
    TextView tvExamineRefuse;
    @BindView(R.id.tvExaminePeople)
    TextView tvExaminePeople;
    @BindView(R.id.btnRefuse)
    TextView btnRefuse;
    @BindView(R.id.btnPass)
    TextView btnPass;
    @BindView(R.id.tvExaminePass)
    TextView tvExaminePass;
    /**
     * The bean last bound to this row. The click handler changes and forwards this same object.
     */
    private WithdrawalExamineInfo mdata;

    public ExamineWithdrawVH(ViewGroup parent) {
        super(parent, R.layout.item_examine_withdraw);
    }

    @Override
    public void onBindData(WithdrawalExamineInfo withdrawalExamineInfo, int position) {
        mdata = withdrawalExamineInfo;
        tvShopName.setText(withdrawalExamineInfo.getShopName());
        // The shop type label is hidden when the type is null or empty, so rows without a type
        // take no space for it.
        if (TextUtils.isEmpty(withdrawalExamineInfo.getShopType())) {
            tvCommunityLogo.setVisibility(View.GONE);
        } else {
            tvCommunityLogo.setVisibility(View.VISIBLE);
            tvCommunityLogo.setText(withdrawalExamineInfo.getShopType());
        }

        tvTime.setText(withdrawalExamineInfo.getDate());
        tvApplyMoney.setText(withdrawalExamineInfo.getApplyAmount());
        tvWithdrawMoney.setText(withdrawalExamineInfo.getWithdrawalAmount());
        tvServiceMoney.setText(withdrawalExamineInfo.getFee());
        tvBankName.setText(withdrawalExamineInfo.getBankName());
        tvBankAccount.setText(withdrawalExamineInfo.getBankAccount());
        tvContactName.setText(withdrawalExamineInfo.getContactName());
        tvContactPhone.setText(withdrawalExamineInfo.getContactPhone());
        tvExaminePeople.setText(withdrawalExamineInfo.getExamineName());
        // All four action views are hidden first and then at most one state is shown again. This
        // way a reused row never keeps the buttons from an earlier pending request.
        btnPass.setVisibility(View.GONE);
        btnRefuse.setVisibility(View.GONE);
        tvExamineRefuse.setVisibility(View.GONE);
        tvExaminePass.setVisibility(View.GONE);

        // Status "0" shows both buttons, "1" and "3" both show the pass label, and "2" shows the
        // refuse label. Any other value, or null, leaves all four hidden.
        if ("0".equals(withdrawalExamineInfo.getExamineStatus())) {
            btnPass.setVisibility(View.VISIBLE);
            btnRefuse.setVisibility(View.VISIBLE);
        } else if ("1".equals(withdrawalExamineInfo.getExamineStatus())) {
            tvExaminePass.setVisibility(View.VISIBLE);
        } else if ("2".equals(withdrawalExamineInfo.getExamineStatus())) {
            tvExamineRefuse.setVisibility(View.VISIBLE);
        } else if ("3".equals(withdrawalExamineInfo.getExamineStatus())) {
            tvExaminePass.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pass tags the bean with "0" and refuse tags it with "1" before the listener is called. With
     * no listener set, nothing is tagged and the tap is ignored. getAdapterPosition is read at tap
     * time, so it reflects the row's current place in the adapter.
     */
    @OnClick({R.id.btnPass, R.id.btnRefuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPass:
                if (iClick != null) {
                    mdata.setLocalOpearteType("0");
                    iClick.onClick(getAdapterPosition(), mdata);
                }
                break;
            case R.id.btnRefuse:
                if (iClick != null) {
                    mdata.setLocalOpearteType("1");
                    iClick.onClick(getAdapterPosition(), mdata);
                }
                break;
        }
    }
}
