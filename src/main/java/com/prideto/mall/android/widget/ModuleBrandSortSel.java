/*
 * Panel that lists brand categories as a wrap-around row of tag buttons inside a FlowLayout.
 * setSortData builds one TextView per BrandSortInfo, tagged with its list index, and a tap reports
 * that index through FlowBrandSortListener.clickChild. Taps on the root or the hide area call
 * hiddenView. Both callbacks are skipped while no listener is set.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.BrandSortInfo;
import com.prideto.mall.android.widget.flow.FlowLayout;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;

/**
 * 品牌分类选择
 *
 */

public class ModuleBrandSortSel extends LinearLayout {
    /**
     * Button sizes in dp, converted with ScreenUtil.dip2px: 30 high, 10 padding on each side, and
     * a 15 margin to the top and right.
     */
    public static final int Button_PADDING_RIGHT = 10;
    public static final int Button_PADDING_LEFT = 10;
    public static final int Button_MARGIN_RIGHT = 15;
    public static final int Button_MARGIN_TOP = 15;
    public static final int Button_HEIGHT = 30;
    @BindView(R.id.layFlowBrand)
    FlowLayout flowLayout;
    private Context mContext;
    private FlowBrandSortListener mListener;

    public ModuleBrandSortSel(Context context) {
        super(context);
        init(context);
    }

    public ModuleBrandSortSel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_brand_select, this);
        ButterKnife.bind(this);
    }

    public void setSortData(List<BrandSortInfo> brandSortInfoList) {
        // Buttons already in the flow layout are not removed, so each call adds the new list after
        // them.
        flowLayout.setPadding(ScreenUtil.dip2px(12), 0, ScreenUtil.dip2px(12), ScreenUtil.dip2px(12));
        for (int i = 0; i < brandSortInfoList.size(); i++) {
            TextView btn = new TextView(mContext);
            MarginLayoutParams layoutParam = new MarginLayoutParams(
                    MarginLayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(Button_HEIGHT));
            // Only the top and right margins are set, so rows are spaced 15dp from above and each
            // button 15dp from its right neighbour.
            layoutParam.setMargins(0, ScreenUtil.dip2px(Button_MARGIN_TOP), ScreenUtil.dip2px(Button_MARGIN_RIGHT), 0);
            btn.setPadding(ScreenUtil.dip2px(mContext, Button_PADDING_LEFT), 0, ScreenUtil.dip2px(mContext, Button_PADDING_RIGHT), 0);
            btn.setLayoutParams(layoutParam);
            btn.setText(brandSortInfoList.get(i).getBrandsSortName());
            // The index stored as the tag is what clickChild receives, so callers map it back into
            // the same list.
            btn.setTag(i);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            btn.setTextColor(ContextCompat.getColor(mContext, R.color.color99));
            btn.setGravity(Gravity.CENTER);
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_white_border_gray));
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int iClickTag = (int) v.getTag();
                    if (mListener != null) {
                        mListener.clickChild(iClickTag);
                    }
                }
            });
            flowLayout.addView(btn);
        }
    }

    /**
     * The root layout and the hide button share one handler, and both just ask the listener to
     * hide the panel.
     */
    @OnClick({R.id.layRootBrandSort, R.id.layHide})
    public void onViewClicked(View view) {
        if (mListener != null) {
            mListener.hiddenView();
        }
    }

    public void setFlowlayoutListener(FlowBrandSortListener listener) {
        mListener = listener;
    }

    public interface FlowBrandSortListener {
        void clickChild(int position);

        void hiddenView();
    }
}
