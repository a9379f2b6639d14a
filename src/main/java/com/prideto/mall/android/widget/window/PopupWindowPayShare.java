/*
 * Shows a full-screen popup that displays a cash-back text passed in by the caller. The layout is
 * inflated in the constructor, and the views are bound to it right away. The popup can be closed
 * only through its close area or its button, not by touching outside it. The button also reports
 * to the PayShareListener once the window has closed.
 */
package com.prideto.mall.android.widget.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;

public class PopupWindowPayShare extends PopupWindow {

    @BindView(R.id.txtContent)
    TextView txtContent;

    private PayShareListener mListener;


    public PopupWindowPayShare(Context context,String cashBack) {
        super(LayoutInflater.from(context).inflate(R.layout.view_popup_pay_share,null),
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // getContentView returns the layout inflated in the super call, so binding here makes
        // txtContent usable on the next line.
        ButterKnife.bind(this,getContentView());
        txtContent.setText(cashBack);
        // Touches outside the window do not dismiss it.
        setOutsideTouchable(false);
        setTouchable(true);
        setAnimationStyle(R.style.NormalWindowFadeAnimation);
        setBackgroundDrawable(new ColorDrawable(0x38000000));
    }

    @OnClick(value = {R.id.layCloseWindow, R.id.btnIntentBalance})
    public void onViewClicked(View view) {
        // Both ids dismiss the window; the button then hands on to the listener.
        switch (view.getId()) {
            case R.id.layCloseWindow:
                dismiss();
                break;
            case R.id.btnIntentBalance:
                // The window is dismissed before the callback runs. A listener must be set before
                // the button is tapped, because the call has no null check.
                dismiss();
                mListener.ClickDoneAction();
                break;
        }
    }

    public interface PayShareListener{
        void ClickDoneAction();
    }

    public void setPayShareListener(PayShareListener listener){
        this.mListener = listener;
    }

}
