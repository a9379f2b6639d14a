/*
 * Shows the logged-in user's shopping cart as one ShopcartVH row per ShopcartInfo in a scrolling
 * container, with a select-all box, a running price of the checked items and one button that
 * either checks out or deletes, depending on edit mode. getData fetches the cart through
 * UserService. When a terminal ID is pending, it first asks the user to confirm a sync that
 * overwrites the cart. updateList rebuilds the rows and a ShopcartAdapter that holds the check
 * state, and the IShopcart callback recomputes price, count and button state whenever the adapter
 * reports a change. A confirmed sync also selects everything and fires the pay button once the
 * list arrives.
 */
package com.prideto.mall.android.function.user.fragment;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.adapter.ShopcartAdapter;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.BaseLazyFragment;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.data.service.CreateViewService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;
import com.prideto.mall.android.function.main.activity.MainActivity;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView;
import com.prideto.mall.android.function.order.activity.GenerateOrderActivity;
import com.prideto.mall.android.function.product.widget.CouponReceiveDialog;
import com.prideto.mall.android.function.user.itfc.IShopcart;
import com.prideto.mall.android.function.user.itfc.IShopcartCheckChild;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.viewholder.ShopcartVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.PriceUtils;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ShopcartFragment extends BaseLazyFragment {

    @BindView(R.id.edit_tv)
    TextView editTv;

    @BindView(R.id.back_btn)
    View backView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.vh_container)
    LinearLayout container;

    @BindView(R.id.all_check_box)
    CheckBox allCheckBox;
    /**
     * refresh sets this text to the checkout or delete label with the checked count, and turns off
     * its clickability when nothing is checked.
     */
    @BindView(R.id.go_pay_btn)
    TextView goPayBtn; // 去结算 或 删除
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.shopcart_bottom_layout)
    View bottomView;
    @BindView(R.id.nodata_layout)
    TextView nodataLayout;
    /**
     * Created only in onFragmentFirstVisible, so it is null before then, and the present-click
     * handler checks for that.
     */
    CouponReceiveDialog mCouponReceiveDialog;
    /**
     * Decides whether goPay deletes or checks out and which label refresh shows; resetViews sets
     * it back to false on every rebuild.
     */
    boolean inEditMode = false;
    /**
     * Row holders in the same order as the shop list, so index i in the adapter data matches row i
     * here; a new list replaces it on each rebuild and is shared with the adapter.
     */
    List<IShopcartCheckChild> vhs;
    ShopcartAdapter shopcartAdapter;

    /**
     * Pending sync ID; getData clears it before showing the prompt, so later visibility reloads do
     * not ask again.
     */
    String terminalID;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shopcart;
    }

    public void setShowBackIcon(boolean isShow) {
        // INVISIBLE rather than GONE keeps the icon's space in the title bar; the views must
        // already be bound.
        backView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Empty IDs are ignored; a non-empty ID is stored and triggers a load at once.
     */
    public void setTerminalID(String terminalID) {
        if (!TextUtils.isEmpty(terminalID)) {
            this.terminalID = terminalID;
            getData();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        mCouponReceiveDialog = new CouponReceiveDialog(getBaseActivity());
    }

    @Override
    protected void onFragmentVisibleLoadData() {
        getData();
    }

    /**
     * Does nothing when no user is logged in; both dialog buttons load the cart, but only OK
     * passes the pending ID.
     */
    @Override
    public void getData() {
        if (AppManager.isLogin()) {
            if (!TextUtils.isEmpty(terminalID)) {
                final String pendingTerminalID = terminalID;
                terminalID = null;
                MSingleDialogHelper.createBuild(baseActivity)
                        .setTitle("同步产品将覆盖原有购物车，是否继续?")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                requestData(pendingTerminalID);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                requestData(null);
                            }
                        })
                        .show();
            } else {
                requestData(null);
            }
        }
    }

    private void resetViews() {
        inEditMode = false;
        // editTv is checked for null here, while allCheckBox is not.
        if (editTv != null) editTv.setText(mContext.getString(R.string.edit));
        allCheckBox.setChecked(false);
    }

    /**
     * The ID is passed to getShopcartList; when it is non-empty, the result ticks select-all and
     * clicks the pay button. updateList has just called resetViews, so inEditMode is false and
     * goPay takes the checkout branch.
     */
    private void requestData(final String terminalID) {
        baseActivity.showLoading();
        SClient.getService(UserService.class)
                .getShopcartList(terminalID)
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<List<ShopcartInfo>>(this) {
                    @Override
                    public void onNext(List<ShopcartInfo> shopcartInfos) {
                        updateList(shopcartInfos);
                        if (!TextUtils.isEmpty(terminalID)) {
                            allCheckBox.setChecked(true);
                            goPayBtn.performClick();
                        }
                    }
                });
    }

    private void updateList(List<ShopcartInfo> list) {
        // A null or empty list only switches to the empty layout; the previous adapter and rows
        // are left as they were.
        if (list == null || list.isEmpty()) {
            resetViews();
            changeToEmpty(true);
            return;
        }

        if (shopcartAdapter != null && shopcartAdapter.equals(list)) return;

        resetViews();
        changeToEmpty(false);

        // Clears the old shop rows and any recommend view added by a previous load.
        container.removeAllViews();
        vhs = new ArrayList<>();
        shopcartAdapter = new ShopcartAdapter(vhs, list, allCheckBox, baseActivity);
        shopcartAdapter.setiShopcart(iShopcart);
        // Collects product IDs comma-joined: IDs 12 and 34 give "12,34,", and the trailing comma
        // is cut off below, leaving "12,34".
        StringBuilder sbProductId = new StringBuilder();
        for (ShopcartInfo info : list) {
            ShopcartVH vh = new ShopcartVH(container);
            // The present link on a shop row opens the coupon dialog filled with that shop's red
            // paper list.
            vh.setGetPresentTvClickListener(new IClick<ShopcartInfo>() {
                @Override
                public void onClick(int position, ShopcartInfo data) {
                    if (mCouponReceiveDialog != null && data != null) {
                        mCouponReceiveDialog.setData(data.getRedPaperList());
                        mCouponReceiveDialog.show();
                    }
                }
            });
            vh.setiShopcartCheckParent(shopcartAdapter);
            // Every row is bound with position 0.
            vh.onBindData(info, 0);
            vhs.add(vh);
            container.addView(vh.itemView, SClient.getService(CreateViewService.class).createTopMargin9());
            // A shop with no products still gets a row but adds no IDs; refresh later removes its
            // row.
            if (info.getProductsList() == null || info.getProductsList().isEmpty()) continue;
            for (ProductInfo productInfo : info.getProductsList()) {
                sbProductId.append(productInfo.getProductId());
                sbProductId.append(",");
            }
        }

        String skeyWord = sbProductId.toString();
        // With no product IDs at all, no recommendation view is built.
        if (skeyWord.length() > 0) {
            final RecommendProductView recommendProductView = new RecommendProductView(mContext, mContext.getString(R.string.recommend_type_shoppingcart), skeyWord.substring(0, skeyWord.length() - 1));
            // The recommend view joins the container only when it calls parentAdd, so it ends up
            // after the shop rows.
            recommendProductView.setRecommendProductListener(new RecommendProductView.RecommendProductListener() {
                @Override
                public void parentAdd() {
                    container.addView(recommendProductView);
                }
            });
            recommendProductView.addParentScrollListener(scrollView);
        }

        // Runs once so the price, button and empty-shop removal reflect the new rows.
        iShopcart.refresh();
    }

    private void changeToEmpty(boolean empty) {
        editTv.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        bottomView.setVisibility(empty ? View.GONE : View.VISIBLE);
        scrollView.setVisibility(empty ? View.GONE : View.VISIBLE);
        nodataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.nodata_layout)
    public void nodataClick() {
        // The empty-cart view sends the user to MainActivity at index 0.
        MainActivity.startReturnIndex(baseActivity, 0);
    }

    @OnClick(R.id.edit_tv)
    public void onActionClick() {
        // Ignored until a list has loaded; each toggle flips the adapter between edit and normal
        // display and unticks select-all.
        if (shopcartAdapter != null) {
            if (!inEditMode) {
                inEditMode = true;
                editTv.setText(mContext.getString(R.string.finish));
                shopcartAdapter.notifyEditAll();
            } else {
                inEditMode = false;
                editTv.setText(mContext.getString(R.string.edit));
                shopcartAdapter.notifyNormal();
            }
            allCheckBox.setChecked(false);
        }
    }

    @OnClick(R.id.go_pay_btn)
    public void goPay() {
        // No-op without a loaded adapter or with nothing checked.
        if (shopcartAdapter == null || !shopcartAdapter.haveChecked()) return;
        if (inEditMode) {
            showLoading();
            // Sends the adapter's data list to deleteShopcarts, tied to the view's lifetime. reset
            // runs from onCompleted, which RxJava does not call after an error, so the cart is
            // only reset after a successful delete.
            SClient.getService(UserService.class)
                    .deleteShopcarts(shopcartAdapter.getData())
                    .compose(this.<BaseBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new HttpSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                        }

                        @Override
                        public void onCompleted() {
                            ShopcartFragment.this.reset();
                        }
                    });
        } else {
            // Opens order generation with the adapter's data only when every checked product is
            // within stock; otherwise a toast says the quantity exceeds stock.
            if (shopcartAdapter.haveAllCheckedProductEnough()) {
                GenerateOrderActivity.start(baseActivity, shopcartAdapter.getData(),true);
            } else {
                showToast("购买商品数量超过库存！");
            }
        }
    }

    @OnClick(R.id.back_btn)
    public void onBackPress() {
        baseActivity.onBackPressed();
    }

    /**
     * Handed to each new adapter and called at the end of updateList; it assumes shopcartAdapter
     * is already set. For each shop index it removes row i when that shop has no products, guarded
     * by i < vhs.size(), and then sets the price, a label such as bill "(3)" for three checked
     * items, and the button colour and clickability.
     */
    private IShopcart iShopcart = new IShopcart() {
        @Override
        public void refresh() {
            if (shopcartAdapter.getData() == null) return;
            int cnt = shopcartAdapter.getData().size();
            for (int i = 0; i < cnt; ++i) {
                ShopcartInfo shopcartInfo = shopcartAdapter.getData().get(i);
                if ((shopcartInfo.getProductsList() == null || shopcartInfo.getProductsList().isEmpty()) && i < vhs.size()) // 防止父布局没有子视图
                    container.removeView(((ShopcartVH) vhs.get(i)).itemView);

                priceTv.setText(PriceUtils.float2Str(shopcartAdapter.getCheckedProductPrice()));
                if (!inEditMode)
                    goPayBtn.setText(getString(R.string.place_holder_s, getString(R.string.bill) + "(" + shopcartAdapter.getCheckedProductCnt() + ")"));
                else
                    goPayBtn.setText(getString(R.string.place_holder_s, getString(R.string.delete) + "(" + shopcartAdapter.getCheckedProductCnt() + ")"));

                // With nothing checked, the button turns grey and cannot be clicked; otherwise it
                // uses the accent colour for checkout or the price colour for delete.
                if (!shopcartAdapter.haveChecked()) {
                    goPayBtn.setBackgroundResource(R.color.com_hint_gray);
                    goPayBtn.setClickable(false);
                } else {
                    goPayBtn.setClickable(true);

                    if (!inEditMode)
                        goPayBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    else
                        goPayBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.priceColor));
                }
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener allCheckOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (shopcartAdapter != null) shopcartAdapter.checkAllChild(isChecked);
        }
    };
}
