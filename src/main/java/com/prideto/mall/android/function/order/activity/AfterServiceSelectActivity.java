/*
 * Shows the after-sale service choices as a list. initView builds one entry per icon in imageRes,
 * pairing it with the title and description at the same index of two string-array resources. The
 * list goes to an adapter whose rows are AfterServiceSelectVH holders.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.AfterServiceSelectInfo;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.AfterServiceSelectVH;

import java.util.ArrayList;

public class AfterServiceSelectActivity extends BaseListActivity {

    public static void start(Context context) {
        Intent intent = makeIntent(context, AfterServiceSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, R.string.service_select);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DecorationLinear(1, true));
        String[] titleArray = getResources().getStringArray(R.array.as_title);
        String[] contentArray = getResources().getStringArray(R.array.as_content);
        ArrayList<AfterServiceSelectInfo> list = new ArrayList<>();
        // The icon array sets the count, so as_title and as_content must hold at least four
        // entries or indexing throws; i is passed as each entry's position.
        for (int i = 0; i < imageRes.length; i++) {
            list.add(new AfterServiceSelectInfo(imageRes[i], titleArray[i], contentArray[i], i));
        }
        recyclerView.setAdapter(new BaseAdapter<AfterServiceSelectVH, AfterServiceSelectInfo>(mContext, list) {
            @Override
            public AfterServiceSelectVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AfterServiceSelectVH(parent);
            }
        });
    }

    /**
     * Four icons in a fixed order, matching the string arrays by index; set at construction, so
     * already filled when initView reads it.
     */
    public final int[] imageRes = {R.drawable.icon_as_accept_refund, R.drawable.icon_as_refund,
            R.drawable.icon_as_exchange, R.drawable.icon_as_repair};
}
