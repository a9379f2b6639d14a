/*
 * Shows a column as web content in a ProgressWebView, sizing the row's height from the parent's
 * width and the column's ratio before loading the column's h5Code.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.view.ViewGroup;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.function.main.itfc.IHomeColumnData;
import com.prideto.mall.android.widget.webview.ProgressWebView;

public class HomeFlowH5VH extends HomeFlowBaseVH {

    @BindView(R.id.mProgressWebview)
    ProgressWebView mProgressWebView;

    ViewGroup parent;

    public HomeFlowH5VH(ViewGroup parent) {
        super(parent, R.layout.item_home_h5);
        this.parent = parent;
    }

    @Override
    public void onBindData(IHomeColumnData obj, int position) {
        super.onBindData(obj, position);
        mProgressWebView.hideProgress();
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null && parent != null) {
            // The height keeps the content's aspect ratio: a 1080px-wide parent and a ratio of 0.5
            // give 540px. The step is skipped when the layout params or the parent are missing.
            layoutParams.height = (int) (parent.getWidth() * obj.ratio());
            itemView.requestLayout();
        }
        mProgressWebView.loadContent(obj.h5Code());
    }
}
