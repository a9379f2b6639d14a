/*
 * Wraps PropertySelectView in a bottom sheet dialog where the user picks a product's properties
 * and quantity. setData must run before the dialog is shown or dismissed. It hands the product to
 * the view, installs the view as content once, gets the sheet's BottomSheetBehavior and opens it
 * expanded. Sheet state changes switch the view between its compact and enlarged layouts, and
 * dismissing resets both to the collapsed form. The view's confirm button is moved out of the
 * sheet content and pinned to the bottom of the sheet's outer FrameLayout.
 */
package com.prideto.mall.android.function.product.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.ProductInfo;

public class PropertySelectDialog extends BottomSheetDialog {

    /**
     * Set once the view's root is installed as content, so later setData calls reuse it instead of
     * replacing the content view.
     */
    private boolean contentAdd = false;
    /**
     * Taken from the sheet container in setData; the dismiss listener uses it, so setData has to
     * run first.
     */
    private BottomSheetBehavior behavior;
    PropertySelectView propertySelectView;

    Context mContext;

    public PropertySelectDialog(BaseActivity context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The constructor already takes a BaseActivity; this check repeats that rule for the
        // Context parameter.
        if (!(context instanceof BaseActivity)) {
            throw new IllegalArgumentException("please input context with a baseactivity");
        }
        mContext = context.getApplicationContext();
        propertySelectView = new PropertySelectView(context);
        propertySelectView.getRootView().findViewById(R.id.mCloseDialogBtn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );
        // Puts the view back into its compact layout and the sheet into collapsed state. A reopen
        // with the same product, which setData ignores, therefore starts collapsed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                propertySelectView.onDissmiss();
                propertySelectView.changeBounds(true);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }


    public void setData(ProductInfo info, IChoose iChoose,
                        Boolean bSelectPrevious) {
        setData(info, true, null, iChoose, bSelectPrevious);
    }


    /**
     * Last product passed to setData, compared by reference. A repeat call with the same object
     * returns at once without touching the listener or flags.
     */
    Object currentData;


    public void setData(ProductInfo info, IChoose iChoose) {
        setData(info, true, null, iChoose, false);
    }


    /**
     * The two shorter overloads pass true and null here, so the quantity is editable and the price
     * follows the selected properties.
     */
    public void setData(ProductInfo info, Boolean bCanSelectProCount, String stablePrice, IChoose iChoose, boolean bSelectPrevious) {
        if (currentData != info) {
            currentData = info;
        } else
            return;

        propertySelectView.setData(info, bCanSelectProCount, stablePrice, bSelectPrevious);
        propertySelectView.setiChoose(iChoose);
        if (!contentAdd && propertySelectView.getRootView() != null) {
            setContentView(propertySelectView.getRootView());
            contentAdd = true;
        }
        // The content root's parent is the sheet container created by BottomSheetDialog, and its
        // behavior controls expand and collapse.
        final View parentView = (View) propertySelectView.getRootView().getParent();
        behavior = BottomSheetBehavior.from(parentView);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Ties the view layout to the sheet: collapsed gives the compact layout and expanded the
        // enlarged one, while dragging and settling states change nothing.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Logger.i("new state:" + newState + " peekHeight:" + behavior.getPeekHeight());
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    propertySelectView.changeBounds(true);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    propertySelectView.changeBounds(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e("onSlide", "slideOffset:" + slideOffset + " peekHeight:" + behavior.getPeekHeight());

            }
        });
        // Not hideable, so dragging down stops at the collapsed height instead of hiding the
        // sheet; the close button dismisses it.
        behavior.setHideable(false);
        getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(R.color.transparent);

        //原来的btn会被移除,再固定到弹窗底部
        TextView btn = propertySelectView.getConfirmTv();

        //父节点移除,让btn到最下面
        ((ViewGroup) btn.getParent()).removeView(btn);
        // The button is added at full width to the bottom of the container two levels up, a
        // FrameLayout, so it stays fixed while the sheet content moves. On later calls its parent
        // is already that FrameLayout, so it is detached and added again rather than duplicated.
        if(parentView.getParent()!=null && parentView.getParent().getParent() instanceof FrameLayout) {
            btn.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            ((FrameLayout) parentView.getParent().getParent()).addView(btn, lp);
        }
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives the confirmed choice: the product id, the quantity as text, the selected detail IDs
     * joined by commas, and name:detail pairs joined by commas, e.g. "Color:Red,Size:L".
     */
    public interface IChoose {
        void onChoose(String id, String cnt, String choosedPropertyId, String propertyName);
    }

}
