/*
 * A RecyclerView laid out as a grid with MAX_COL columns, four by default, and with nested
 * scrolling turned off.
 */
package com.prideto.mall.android.function.crossBorder.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GridFuncLayout extends RecyclerView {

    public int MAX_COL = 4;
    public int MAX_ROW = 2;
    public Context mContext;
    public GridFuncLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // In the layout editor neither setting is applied, so no layout manager is set there.
        if (!isInEditMode()){
            setNestedScrollingEnabled(false);
            setLayoutManager(new GridLayoutManager(context, MAX_COL));
        }
    }
    public GridFuncLayout(Context context) {
       this(context, null);
    }

    /**
     * Sets a new GridLayoutManager so the new column count takes effect; the row value is only
     * stored in MAX_ROW.
     */
    public void setColRow(int col, int row){
        MAX_COL = col;
        MAX_ROW = row;
        setLayoutManager(new GridLayoutManager(getContext(), MAX_COL));
    }
}
