/*
 * Shared base for single-choice filter list rows whose items carry a selected flag. Each row shows
 * a check image and a label colored by that flag. A tap on an unselected row first calls the
 * listener, then marks the item selected and redraws, and the listener can clear the previous
 * choice through unselected on the old holder. Subclasses bind the item and call updateCheck.
 */
package com.prideto.mall.android.viewholder.filter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.other.SelectableBean;

public abstract class FilterBaseListVH<T extends SelectableBean> extends BaseViewHolder<T> implements View.OnClickListener {

    @BindView(R.id.image_view)
    protected ImageView imageView;
    @BindView(R.id.textView)
    protected TextView textView;

    /**
     * Colors are resolved once in the constructor so updateCheck does not look them up on every
     * bind.
     */
    int selectedColor, unselectedColor;
    FilterItemSelectListener listener;

    public void setListener(FilterItemSelectListener listener) {
        this.listener = listener;
    }

    public FilterBaseListVH(ViewGroup parent) {
        super(parent, R.layout.item_filter_base);
        itemView.setOnClickListener(this);
        selectedColor = ContextCompat.getColor(mContext, R.color.colorAccent);
        unselectedColor = ContextCompat.getColor(mContext, R.color.ctc);
    }

    /**
     * Reads info, so it must only run after the bound item has been assigned.
     */
    protected void updateCheck() {
        if (info.isSelected()) {
            textView.setTextColor(selectedColor);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check image's space, so labels stay aligned
            // whether checked or not.
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(unselectedColor);
        }
    }

    public void unselected() {
        info.setSelected(false);
        updateCheck();
    }

    @Override
    public void onClick(View v) {
        // Taps on an already selected row, or with no item or no listener, do nothing; the
        // listener runs before this row is marked, so it still sees this row as unselected.
        if (info != null && !info.isSelected() && listener != null) {
            listener.onSelect(FilterBaseListVH.this);
            info.setSelected(true);
            updateCheck();
        }
    }

    public interface FilterItemSelectListener {
        void onSelect(FilterBaseListVH viewHolder);
    }
}
