/*
 * Shows a store or market's details in a popup anchored on a map. The constructor takes an already
 * inflated content view, binds the annotated view fields to it with ButterKnife, and makes the
 * window focusable and dismissible by a touch outside it. setupData then fills the views from a
 * StoreInfo and picks one of two layouts by shop type. A tap on the layPathNav area is handed to
 * the PopClickListener, so that listener has to be set through setPopClickListener before the user
 * can tap it.
 */
package com.prideto.mall.android.widget.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.StringUtil;

public class PopupWindowInMapForStore extends PopupWindow {
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStoreDistance)
    TextView tvStoreDistance;
    @BindView(R.id.layMarketOwner)
    LinearLayout layMarketOwner;
    @BindView(R.id.tvInnerShopNum)
    TextView tvInnerShopNum;
    @BindView(R.id.tvMarketDescription)
    TextView tvMarketDescription;
    @BindView(R.id.layStoreOwner)
    LinearLayout layStoreOwner;
    @BindView(R.id.tvForce)
    TextView tvForce;
    @BindView(R.id.tvStoreAddr)
    TextView tvStoreAddr;
    @BindView(R.id.tvStoreLever)
    TextView tvStoreLever;

    /**
     * Context of the content view, used for image loading and string resources in setupData.
     */
    Context mContext;
    View mContentView;

    private PopClickListener mListener;
    public static final int widthPx = 640;

    public PopupWindowInMapForStore(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup reach the window.
        setBackgroundDrawable(new BitmapDrawable());
        mContext = contentView.getContext();
        mContentView = contentView;
        // Binding must come before setupData, because every annotated view field stays null until
        // this call fills it.
        ButterKnife.bind(this, contentView);
        update();
    }

    public void setupData(StoreInfo markInfo) {
        ImageEnginer.getEngine().loadStoreLogo(mContext, markInfo.getShopLogo(), imageView);
        tvStoreName.setText(markInfo.getShopName());
        tvStoreDistance.setText(markInfo.getDistance());
        // Type "1" shows the store section and type "2" the market section; any other value leaves
        // both sections' visibility as the layout or an earlier call set them.
        if (markInfo.getShopType().equals("1")) {
            layMarketOwner.setVisibility(View.GONE);
            layStoreOwner.setVisibility(View.VISIBLE);
            // Each of these checks skips empty values, so the view keeps whatever text it already
            // had, possibly from an earlier setupData call on the same popup.
            if (!TextUtils.isEmpty(markInfo.getShopLevel())) {
                tvStoreLever.setText(markInfo.getShopLevel());
            }
            if (!TextUtils.isEmpty(markInfo.getCollectedCount())) {
                tvForce.setText(markInfo.getCollectedCount() + "人关注");
            }
            if (!TextUtils.isEmpty(markInfo.getShopAddress()))
                tvStoreAddr.setText(markInfo.getShopAddress());
        } else if (markInfo.getShopType().equals("2")) {
            layMarketOwner.setVisibility(View.VISIBLE);
            layStoreOwner.setVisibility(View.GONE);
            // The shop count is formatted into the market_inner_store_count resource string, and
            // the result is passed through StringUtil.htmlfromContent before it is displayed.
            tvInnerShopNum.setText(StringUtil.htmlfromContent(String.format(mContext.getString(R.string.market_inner_store_count), markInfo.getShopCount())));
            tvMarketDescription.setText(markInfo.getShopDescription());
        }
        // Forces a redraw of the content view after its texts and visibilities have changed.
        mContentView.invalidate();
    }

    @OnClick(R.id.layPathNav)
    public void pathNav(){
        // Called without a null check, so a listener must already be registered by the time
        // layPathNav is clicked.
        mListener.pathNavClick();
    }

    public void setPopClickListener(PopClickListener mListener){
        this.mListener = mListener;
    }

    public interface PopClickListener{
        void pathNavClick();
    }
}
