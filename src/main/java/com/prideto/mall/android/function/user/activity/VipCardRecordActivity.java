/*
 * Shows a VIP card's records in two tabs, consumption and recharge, both using
 * VipCardRecodeFragment. initView reads the card number from the intent and fills tags and clazz
 * before handing over to the base tab setup. setPositionExtra gives each tab's bundle the record
 * type at its index in RECORD_TYPES plus the card number, so tags, clazz and RECORD_TYPES must
 * stay in the same order and length.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.data.network.UserRequest;
import com.prideto.mall.android.function.user.fragment.VipCardRecodeFragment;
import com.prideto.mall.android.utils.ToolbarUtils;

/**
 * 会员卡记录：消费记录、充值记录两个tab
 */
public class VipCardRecordActivity extends BaseTabActivity {

    // 与tags一一对应的记录类型
    private static final String[] RECORD_TYPES = {UserRequest.TYPE_VIPCARD_RECORD_CONSUME, UserRequest.TYPE_VIPCARD_RECORD_CHARGE};

    /**
     * Card number read from the intent; both tabs receive the same value.
     */
    private String cardNum;

    public static void start(Context context, String cardNum) {
        Intent intent = makeIntent(context, VipCardRecordActivity.class);
        intent.putExtra("card_num", cardNum);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.record));
        cardNum = getIntent().getStringExtra("card_num");
        tags = new String[]{"消费记录", "充值记录"};
        clazz = new Class[]{VipCardRecodeFragment.class, VipCardRecodeFragment.class};
        // Runs last, once cardNum, tags and clazz are all set.
        super.initView();
    }

    @Override
    protected void setPositionExtra(int index, Bundle bundle) {
        // Index 0 gives the consumption type and 1 the recharge type; any index past 1 throws
        // ArrayIndexOutOfBoundsException.
        bundle.putString("type", RECORD_TYPES[index]);
        bundle.putString("identify_key", cardNum);
    }
}
