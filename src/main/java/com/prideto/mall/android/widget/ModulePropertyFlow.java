/*
 * Builds one property group, a title over a FlowLayout of PropertyButtons, and reports checks to a
 * PropertyCheckListener together with the group's position in its parent. The constructor attaches
 * the inflated view and records that position. init then adds one button per detail. While onlyOne
 * is set, checking a button unchecks the previously touched one, which keeps one choice per group.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.PropertyBase;
import com.prideto.mall.android.bean.data.PropertyInfo;
import com.prideto.mall.android.widget.flow.FlowLayout;

public class ModulePropertyFlow implements PropertyButton.InnerPropertyListener{

    /**只能选择一个*/
    private boolean onlyOne = true;

    PropertyCheckListener propertyCheckListener;

    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private Context mContext;
    private View rootView;
    final ViewGroup.MarginLayoutParams lp;

    public ModulePropertyFlow(Context context, ViewGroup parent) {
        mContext = context;
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.module_property, parent, false);
        parent.addView(rootView);
        // Read right after addView, so it is the child index at that moment. Views added to or
        // removed from the parent later can shift the real position away from it.
        index = parent.indexOfChild(rootView);
        ButterKnife.bind(this, rootView);

        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int index;

    public void init(PropertyInfo info) {
        titleTv.setText(info.getDescriptionName());
        for (PropertyBase base : info.getDetailList()) {
            PropertyButton button = new PropertyButton(mContext);
            // The same params object is shared by every button and gives a margin of 12 pixels on
            // each side.
            lp.setMargins(12, 12, 12, 12);
            button.setData(base);
            button.setInnerPropertyListener(this);
            flowLayout.addView(button, lp);
        }
    }

    public void setPropertyCheckListener(PropertyCheckListener propertyCheckListener) {
        this.propertyCheckListener = propertyCheckListener;
    }

    CompoundButton lastBtn;

    @Override
    public void onCheck(CompoundButton compoundButton, PropertyBase base, boolean isChecked) {

        if (onlyOne){
            if (lastBtn != null) {
                // Touching the same button again leaves it alone, so it can toggle itself off.
                if (!lastBtn.equals(compoundButton)) {
                    lastBtn.setChecked(false);
                }
            }
        }
        // Recorded even when the event is an uncheck, so lastBtn is the last button touched rather
        // than the last one checked.
        lastBtn = compoundButton;
        if (propertyCheckListener != null) {
            propertyCheckListener.onCheck(index, isChecked, base);
        }
    }

    public interface PropertyCheckListener {
        void onCheck(int index, boolean isChecked, PropertyBase base);
    }
}
