/*
 * A bottom-sheet dialog listing coupons that can be claimed. The constructor requires a
 * BaseActivity, inflates the dialog layout and attaches a PresentVH adapter to a linear
 * RecyclerView. setData fills the list, sets the coupon-count text and forces the sheet to be
 * expanded and not hideable. Tapping an item shows the activity's loading state, requests that
 * coupon from ProductService and shows a toast on success. setData should run before show(),
 * because the behavior that show() re-expands exists only after setData.
 */
package com.prideto.mall.android.function.product.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.PresentInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationStaggerCard;
import com.prideto.mall.android.viewholder.PresentVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;

/**
 * 优惠券列表弹框
 */
public class CouponReceiveDialog extends BottomSheetDialog {
    private Context mContext;
    private View mRootView;
    private BottomSheetBehavior behavior;
    private RecyclerView recyclerView;
    BaseActivity baseActivity;
    /**
     * onCreateViewHolder reads clickListener, which is declared further down. It only runs after
     * construction, by which time that field is set.
     */
    private BaseAdapter<PresentVH,PresentInfo> baseAdapter = new BaseAdapter<PresentVH, PresentInfo>() {
        @Override
        public PresentVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PresentVH(parent, R.layout.item_gift_inpro).setOnclick(clickListener);
        }
    };
    private TextView couponNumTv;

    public CouponReceiveDialog(BaseActivity context) {
        super(context);
        // init runs before setContentView, so a bad context fails before any layout work.
        init(context);
        setContentView(R.layout.dialog_coupon_receive);
        mRootView = findViewById(R.id.container_layout);
        couponNumTv = (TextView) findViewById(R.id.tvCouponNum);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DecorationStaggerCard(ScreenUtil.dip2px(mContext, 4)));
        recyclerView.setAdapter(baseAdapter);
    }
    private void init(Context context) {
        if (!(context instanceof BaseActivity)) {
            // The parameter is already a BaseActivity, so this check fails only when it is null.
            throw new IllegalArgumentException("please input context with a baseactivity");
        }
        baseActivity = (BaseActivity) context;
        // The application context is kept for resources and toasts, and the activity is held only
        // through baseActivity.
        this.mContext = context.getApplicationContext();
    }

    public void setData(List<PresentInfo> list) {
        // The list must not be null. When it is empty, the count text is left as it was.
        if (list.size() > 0) {
            // The size fills the coupon_valid_number format, so three coupons pass 3.
            couponNumTv.setText(String.format(mContext.getResources().getString(R.string.coupon_valid_number), list.size()));
        }
        if (mRootView != null) {
            // The BottomSheetBehavior belongs to the sheet container that wraps the content, which
            // is why it is fetched from mRootView's parent.
            View parentView = (View) mRootView.getParent();
            behavior = BottomSheetBehavior.from(parentView);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(false);
        }
        baseAdapter.resetData(list);
    }

    @Override
    public void show() {
        // Before setData has run, behavior is null, and show() opens the sheet in whatever state
        // the dialog defaults to.
        if (behavior != null && behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        super.show();
    }

    private final PresentVH.OnGiftClickListener clickListener = new PresentVH.OnGiftClickListener() {

        @Override
        public void onClick(PresentInfo info) {
            if (baseActivity != null) {
                baseActivity.showLoading();
                SClient.getService(ProductService.class)
                        .getDiscountCoupon(info.getRedPaperID())
                        .compose(baseActivity.<BaseBean>bindToLifecycle())
                        .subscribe(new HttpSubscriber<BaseBean>(baseActivity) {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                Toast.makeText(mContext, "领取成功", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    };
}
