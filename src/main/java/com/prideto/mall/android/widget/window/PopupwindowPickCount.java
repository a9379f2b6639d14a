/*
 * Shows a full-screen popup, sliding in from the bottom, in which the user picks a quantity with a
 * CountSelect widget. The constructor seeds the widget with the current count and focuses its edit
 * field. OK passes the entered count to an optional PickCountListener, but only when that count is
 * positive. Cancel and the empty space around the content close the window without reporting
 * anything.
 */
package com.prideto.mall.android.widget.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.function.product.widget.CountSelect;
import com.prideto.mall.android.utils.StringUtil;

public class PopupwindowPickCount  extends PopupWindow {
    @BindView(R.id.count_select)
    CountSelect countSelect;
    private PickCountListener mListener;

    public PopupwindowPickCount(Context context,int curCount) {
        super(LayoutInflater.from(context).inflate(R.layout.view_pick_count, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, getContentView());
        // Seeds the widget with the caller's count so that editing starts from the current value.
        countSelect.resetCnt(curCount);
        countSelect.setEditFocus();
        setAnimationStyle(R.style.PopWindowBottomAnimation);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        // The outside-touchable and focusable flags let a touch outside the window, or the back
        // key, dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @OnClick(R.id.btnCancel)
    public void doCancle() {
        dismiss();
    }

    @OnClick(R.id.btnOk)
    public void PickCount() {
        // The text is converted to an int. For example, "3" is passed as "3" and the window
        // closes, while a value of 0 or less keeps the window open and reports nothing.
        if (StringUtil.StringToInt(countSelect.getCntString())>0){
            // The listener is optional here: without one, a valid count simply closes the window.
            if (mListener!=null){
                mListener.returnCount(countSelect.getCntString());
            }
            dismiss();
        }
    }

    @OnClick(R.id.vSpace)
    public void clickSpace() {
        dismiss();
    }

    // Consumes clicks on the content so they do not reach the dismissing space
    @OnClick(R.id.vContent)
    public void clickContent() {

    }

    public interface PickCountListener {
        void returnCount(String count);
    }

    public void setPickCountListener(PickCountListener l){
        this.mListener = l;
    }
}
