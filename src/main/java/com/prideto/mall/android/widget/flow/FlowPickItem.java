/*
 * A TextView that acts as a selectable chip. A click always checks it. A change of check state
 * swaps its background resource and text color, then tells one CheckListener. Call setBackground
 * and setTextColor with selected/unselected pairs before use. reset clears the check without
 * notifying the listener, so an owner can deselect the previous chip while handling a new one.
 */
package com.prideto.mall.android.widget.flow;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.prideto.mall.common.utils.screen.ScreenUtil;

public class FlowPickItem extends TextView implements Checkable, View.OnClickListener {

    CheckListener checkListener;
    boolean mChecked = false;

    /**
     * Drawable resource ids. A 0 on either side means unset, and setChecked then falls back to a
     * transparent background.
     */
    int selectedBg;
    int unselectedBg;

    /**
     * Resolved color ints, not resource ids. A 0 on either side makes both states draw in gray.
     */
    int colorSelected;
    int colorUnselected;

    int positon;

    public FlowPickItem(Context context) {
        super(context);
        init();
    }

    public FlowPickItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowPickItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public FlowPickItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so each item handles its own clicks and gets 8dp horizontal and
     * 3dp vertical padding.
     */
    public void init(){
        setOnClickListener(this);
        int leftPad = ScreenUtil.dip2px(getContext(),8);
        int pad = ScreenUtil.dip2px(getContext(),3);
        setPadding(leftPad,pad,leftPad,pad);
    }

    /**
     * Applies the pair at once for the current state, because setChecked only repaints on a
     * change.
     */
    public FlowPickItem setBackground(int selectedBg, int unselectedBg){
        this.selectedBg = selectedBg;
        this.unselectedBg = unselectedBg;
        setBackgroundResource(mChecked ? selectedBg : unselectedBg);
        return this;
    }

    public FlowPickItem setTextColor(int colorSelected, int colorUnselected){
        this.colorSelected = colorSelected;
        this.colorUnselected = colorUnselected;
        setTextColor(mChecked ? colorSelected : colorUnselected);
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        // Repaints and notifies only when the state really changes, so checking an already checked
        // item does nothing.
        if(checked != mChecked){
            mChecked = checked;
            if(selectedBg != 0 && unselectedBg != 0){
                setBackgroundResource(mChecked ? selectedBg : unselectedBg);
            }else {
                setBackgroundColor(Color.TRANSPARENT);
            }

            if(colorUnselected != 0 && colorSelected != 0){
                setTextColor(mChecked ? colorSelected : colorUnselected);
            }else {
                setTextColor(Color.GRAY);
            }

            if(checkListener != null){
                checkListener.onCheck(this);
            }
        }
    }

    /**
     * Unlike setChecked(false), this skips the listener, so an owner can clear the old choice from
     * inside its own onCheck.
     */
    public void reset(){
        if(mChecked){
            mChecked = false;
            setBackgroundResource(unselectedBg);
            setTextColor(colorUnselected != 0 && colorSelected != 0 ? colorUnselected : Color.GRAY);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public void onClick(View v) {
        setChecked(true);
    }

    public interface CheckListener{
        void onCheck(FlowPickItem item);
    }

    public FlowPickItem setListener(CheckListener checkListener){
        this.checkListener = checkListener;
        return this;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }
}
