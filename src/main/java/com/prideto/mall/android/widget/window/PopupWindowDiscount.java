/*
 * A full-screen popup that slides up from the bottom over a dimmed background, showing an optional
 * notice above a list of discount entries. The constructor inflates the content, binds its views
 * and click handlers, and attaches an adapter of DiscountInfoVH rows. setData fills these in, and
 * show anchors the window at the bottom of the parent's window. Tapping the blank area or the
 * close button dismisses it.
 */
package com.prideto.mall.android.widget.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.bean.data.DiscountInfo;
import com.prideto.mall.android.viewholder.DiscountInfoVH;

import java.util.List;

/**
 * 商品详情的优惠弹窗：店铺公告和促销列表，从底部弹出
 */
public class PopupWindowDiscount extends PopupWindow {

    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Only row creation is given here; BaseAdapter holds the list.
     */
    private BaseAdapter<DiscountInfoVH, DiscountInfo> adapter = new BaseAdapter<DiscountInfoVH, DiscountInfo>() {
        @Override
        public DiscountInfoVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DiscountInfoVH(parent);
        }
    };

    public PopupWindowDiscount(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.view_popup_discount, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must come before any use of recyclerView or noticeTv, which stay null until they are
        // bound.
        ButterKnife.bind(this, getContentView());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setAnimationStyle(R.style.PopWindowBottomAnimation);
        // The alpha of 0x66 over black dims the screen to about 40%.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
    }

    /**
     * 没有公告时不显示公告
     */
    public void setData(String notice, List<DiscountInfo> discountList) {
        noticeTv.setText(notice);
        // The text is set even when empty; only visibility depends on it, so null or "" hides the
        // notice.
        noticeTv.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
        adapter.resetData(discountList);
        adapter.notifyDataSetChanged();
    }

    public void show(View parent) {
        // BOTTOM gravity with offsets 0,0 puts the popup flush with the bottom of the window that
        // holds parent.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.vSpace, R.id.close_btn})
    public void onClose() {
        dismiss();
    }
}
