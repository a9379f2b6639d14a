/*
 * Builds and runs the property picker content: one FlowPicker row per product property, a quantity
 * selector, the product image, price, stock and a summary of what is picked. setData makes
 * mSelectedProperty with one empty slot per property. Each pick fills a slot and refreshes the
 * summary. Once every slot is filled, it asks ProductService for the price, stock and image of
 * that combination. Stock decides whether the confirm button is enabled, and confirmSelect passes
 * the final choice to IChoose. changeBounds switches between the compact and enlarged header
 * layouts with an animation.
 */
package com.prideto.mall.android.function.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.transition.ChangeBounds;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.PropertyBase;
import com.prideto.mall.android.bean.data.PropertyInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.function.product.bean.DynamicPriceBean;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.widget.CountSelectView;
import com.prideto.mall.android.widget.flow.FlowPicker;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PropertySelectView implements FlowPicker.PickListener {

    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.linear_layout)
    LinearLayout flowerContainer;

    @BindView(R.id.select_property_tv)
    TextView selectPropertyTv;

    @BindView(R.id.last_cnt_tv)
    TextView lastCntTv;

    @BindView(R.id.present_price_tv)
    TextView priceTv;

    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.mSceneExtend)
    LinearLayout mSceneExtend;

    @BindView(R.id.mTextContainer)
    LinearLayout mTextContainer;

    @BindView(R.id.mAllContainer)
    ViewGroup mAllContainer;

    /**
     * One slot per property, in the order of propertyInfos; a null slot means that property is not
     * picked yet.
     */
    private PropertyBase[] mSelectedProperty;

    CountSelectView countSelect;

    private List<PropertyInfo> propertyInfos;

    private Context mContext;

    /**
     * Number of properties, equal to the length of both mSelectedProperty and propertyInfos.
     */
    private int cnt;
    /**
     * bPriceChangeAble is true when no fixed price was given, and then the shown price follows the
     * product data and server replies.
     */
    boolean bCanSelectProCount = true, bPriceChangeAble = true;
    /**
     * chooseDesIds holds the selected detail IDs joined by commas and is refreshed only when every
     * property is picked.
     */
    String stablePrice, chooseDesIds;

    private ProductInfo info;

    /**
     * Shared layout for the 1-pixel divider lines: full width, with 20 dp margin above and below.
     */
    LinearLayout.LayoutParams lineLp;

    private View rootView;
    boolean haveChoosed = false;
    /**
     * Current summary text, also shown as a toast when confirm is pressed while a property is
     * still unpicked.
     */
    StringBuffer choosedStringBuffer;


    public PropertySelectView(Context context) {
        mContext = context.getApplicationContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.view_property_select, null);
        ButterKnife.bind(this, rootView);
        lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        lineLp.setMargins(0, ScreenUtil.dip2px(mContext, 20), 0, ScreenUtil.dip2px(mContext, 20));

    }


    /**
     * Returns early when the product, the count flag and the fixed price all match the previous
     * call; bSelectPrevious is not compared. Otherwise every slot is cleared and the property rows
     * are rebuilt.
     */
    public void setData(final ProductInfo info, final boolean bCanSelectProCount, final String stablePrice,
                        final boolean bSelectPrevious) {
        if (this.info != null && this.info.equals(info) && this.bCanSelectProCount == bCanSelectProCount
                && TextUtils.equals(stablePrice, this.stablePrice)) {
            return;
        }
        haveChoosed = false;
        this.bCanSelectProCount = bCanSelectProCount;
        //如果没有价格数据, 那么可以任意改变价格
        bPriceChangeAble = TextUtils.isEmpty(stablePrice);
        this.stablePrice = stablePrice;
        updateProductImage(info.getProductImage());
        propertyInfos = info.getProductDescriptionList();
        cnt = propertyInfos.size();
        mSelectedProperty = new PropertyBase[cnt];
        this.info = info;
        // Old rows are removed before the new pickers are added.
        flowerContainer.removeAllViews();
        // Pickers are built on an io thread and added to the container on the main thread, in the
        // order of the property list.
        Observable.from(propertyInfos).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).
                map(new Func1<PropertyInfo, FlowPicker>() {
                    @Override
                    public FlowPicker call(PropertyInfo propertyInfo) {
                        FlowPicker flowPicker = new FlowPicker(mContext);
                        flowPicker.setFlowName(propertyInfo.getDescriptionName());
                        flowPicker.init(new int[]{R.color.white, R.color.ctc},
                                new int[]{R.drawable.rect_accent_r_com, R.drawable.btn_bg_gray0},
                                propertyInfo.getSelectableArray(), propertyInfo.getSelectableArrayId());
                        flowPicker.setListener(PropertySelectView.this);
                        // The index ties the picker's onItemPicked callbacks to the matching slot
                        // of mSelectedProperty.
                        flowPicker.setIndex(propertyInfo.getIndex());
                        return flowPicker;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FlowPicker>() {
            @Override
            public void onCompleted() {
                // The quantity selector is created only after all property rows arrive, and then
                // price and stock are shown from the product's own data.
                countSelect = new CountSelectView(mContext, flowerContainer);
                countSelect.updateChangeable(bCanSelectProCount);
                countSelect.setCountSelect(info.getProductCount());
                updateCntAndPrice(info.getProductPreferetialPrice(), info.getProductNumber());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FlowPicker flowPicker) {
                TextView tv = new TextView(mContext);
                tv.setText(flowPicker.getFlowName());
                tv.setPadding(ScreenUtil.dip2px(mContext, 3), 0, 0, 0);
                tv.setTextAppearance(mContext, R.style.TsGray14);
                flowerContainer.addView(tv);
                flowerContainer.addView(flowPicker);
                TextView line = new TextView(mContext);
                line.setBackgroundColor(Color.parseColor("#efefef"));
                flowerContainer.addView(line, lineLp);
                // With bSelectPrevious, each picker receives the product's description ID through
                // setPreviousCheck.
                if (bSelectPrevious) {
                    flowPicker.setPreviousCheck(info.getProductDescriptionID());
                }
            }
        });
        // Runs before the pickers arrive; with all slots empty, it shows the prompt followed by
        // every property name.
        updateTopData();
    }

    public void onDissmiss() {
        // countSelect exists only after onCompleted in setData has run.
        countSelect.clearFocus();
    }

    /**
     * 属性选择监听
     */
    @Override
    public void onItemPicked(int index, int position) {
        PropertyBase propertyBase = null;
        // A negative index returns without changing any slot.
        if (index < 0) {
            return;
        }
        // If the position is not in the detail list, the exception is swallowed and propertyBase
        // stays null, so the slot is cleared as if unpicked.
        try {
            propertyBase = propertyInfos.get(index).getDetailList().get(position);
        } catch (Exception ignore) {
        }
        mSelectedProperty[index] = propertyBase;

        updateTopData();
        List<String> requestPropertyIds = new ArrayList<>();
        //检查 是否有未选项
        for (PropertyBase propertyBaseR : mSelectedProperty) {
            // Any unpicked slot stops here: the summary is already updated, but no price request
            // is sent.
            if (propertyBaseR == null) {
                return;
            } else {
                requestPropertyIds.add(propertyBaseR.getDetailID());
            }
        }

        // For example, detail IDs 11 and 42 give "11,42".
        String result = TextUtils.join(",", requestPropertyIds);

        // Shows the progress bar and makes confirm unclickable until the price reply or an error
        // arrives.
        isChangingProperty(true);
        SClient.getService(ProductService.class)
                .getPriceWithProperty(result, info.getProductId())
                .subscribe(new SilentSubscriber<DynamicPriceBean>() {
                    @Override
                    public void onNext(DynamicPriceBean dynamicPriceBean) {
                        isChangingProperty(false);
                        // Price, stock and image now come from the selected combination;
                        // updateCntAndPrice runs after confirm is made clickable again, so zero
                        // stock disables it last.
                        updateCntAndPrice(dynamicPriceBean.getPrice(), dynamicPriceBean.getProductNumber());
                        updateProductImage(dynamicPriceBean.getProductImage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isChangingProperty(false);
                    }
                });
    }

    private void isChangingProperty(boolean changing) {
        progressBar.setVisibility(changing ? View.VISIBLE : View.INVISIBLE);
        confirmTv.setClickable(!changing);
    }

    private void updateProductImage(String productImage) {
        ImageEnginer.getEngine().loadProduct(mContext, productImage, imageView);
    }

    private void updatePrice(String price) {
        priceTv.setText(price);
    }

    private void updateLastCnt(String cnt) {
        cnt = "库存: " + " " + cnt;
        lastCntTv.setText(cnt);
    }

    private void updateProperty(String choosedPropertyString) {
        selectPropertyTv.setText(choosedPropertyString);
    }

    /**
     * A fixed price from setData always wins over presentPrice. Stock text sets the selector
     * maximum and the confirm state: "5" allows up to 5 and enables confirm, while "0" or a
     * negative number disables it. Text that is not an integer, such as "" or null, disables it
     * without changing the maximum.
     */
    private void updateCntAndPrice(String presentPrice, String lastCnt) {
        if (bPriceChangeAble) {
            updatePrice(presentPrice);
        } else {
            updatePrice(stablePrice);
        }

        updateLastCnt(lastCnt);
        try {
            int lastCntInt = Integer.parseInt(lastCnt);
            countSelect.setMaxCnt(lastCntInt);

            if (lastCntInt <= 0) {
                confirmEnable(false);
            } else {
                confirmEnable(true);
            }
        } catch (NumberFormatException e) {
            confirmEnable(false);
            e.printStackTrace();
        }
    }

    /**
     * Colour, clickability and label change together, so a disabled button also shows the
     * out-of-stock text.
     */
    private void confirmEnable(boolean enable) {
        confirmTv.setBackgroundColor(ContextCompat.getColor(mContext,
                enable ? R.color.colorAccent : R.color.color99));
        confirmTv.setClickable(enable);
        confirmTv.setText(enable ? "确定" : "库存不足");
    }


    public TextView getConfirmTv() {
        return confirmTv;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Rebuilds the summary. With properties Color and Size and only Color picked, it shows the
     * prompt plus " Size". When every slot is filled, it lists the picked names in quotes after
     * the selected prefix, e.g. "Red" "L", and stores their IDs in chooseDesIds. With no
     * properties, the text and chooseDesIds are both empty.
     */
    private void updateTopData() {
        choosedStringBuffer = new StringBuffer("请选择");
        //判断选择完成
        int unselectedCount = 0;
        for (int i = 0; i < cnt; i++) {
            if (mSelectedProperty[i] == null) {
                choosedStringBuffer.append(" ");
                choosedStringBuffer.append(propertyInfos.get(i).getDescriptionName());
                unselectedCount++;
            }
        }
        if (unselectedCount == 0) {
            choosedStringBuffer = new StringBuffer("已选择:");
            int count = mSelectedProperty.length;
            if (count == 0) {
                choosedStringBuffer = new StringBuffer();
            }
            for (int i = 0; i < count; ++i) {
                choosedStringBuffer.append("\"");
                choosedStringBuffer.append(mSelectedProperty[i].getDetailName());
                choosedStringBuffer.append("\" ");
            }

            List<String> desIdList = new ArrayList<>();

            for (PropertyBase propertyBase : mSelectedProperty) {
                if (propertyBase != null) {
                    desIdList.add(propertyBase.getDetailID());
                }
            }

            chooseDesIds = TextUtils.join(",", desIdList);

        }
        updateProperty(choosedStringBuffer.toString());
    }

    /**
     * Set by the dialog through setiChoose and called by confirmSelect on success.
     */
    PropertySelectDialog.IChoose iChoose;

    @OnClick(R.id.confirm_tv)
    public void confirmSelect() {
        assert iChoose != null;
        // An unpicked property shows the summary as a toast and stops; with zero properties, this
        // check passes.
        if (mSelectedProperty != null && mSelectedProperty.length > 0){
            for (PropertyBase base : mSelectedProperty) {
                if (base == null) {
                    Toast.makeText(mContext, choosedStringBuffer.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }



        Integer cntInteger = countSelect.getCntInteger();
        // The quantity must be positive; null or zero shows a toast instead.
        if (cntInteger != null && cntInteger > 0) {
            List<String> propertyList = new ArrayList<>();
            for (int i = 0; i < cnt; ++i) {
                // Builds name:detail pairs in property order, e.g. "Color:Red".
                propertyList.add(propertyInfos.get(i).getDescriptionName() + ":" + mSelectedProperty[i].getDetailName());
            }
            // Marks the product as chosen on the bean itself before notifying the listener.
            info.local_checked = true;
            iChoose.onChoose(info.getProductId(), countSelect.getCnt(), chooseDesIds,
                   TextUtils.join(",", propertyList));
            haveChoosed = true;
        } else {
            Toast.makeText(mContext, "请选择正确的个数", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Collapsed uses a 90 dp image beside left-aligned, bottom-gravity text with 12 dp left
     * padding. Expanded stacks a 180 dp image above centred text.
     */
    public void changeBounds(boolean isCollapse) {
        Transition changeBounds = new ChangeBounds();
        changeBounds.setDuration(400);
        // beginDelayedTransition must come before the sizes and gravity change, so the 400 ms
        // ChangeBounds animation can capture the old bounds.
        TransitionManager.beginDelayedTransition(mAllContainer, changeBounds);
        if (!isCollapse) {
            int imgLen = ScreenUtil.dip2px(180);
            imageView.getLayoutParams().width = imgLen;
            imageView.getLayoutParams().height = imgLen;

            mSceneExtend.setOrientation(LinearLayout.VERTICAL);
            mSceneExtend.setGravity(Gravity.CENTER_HORIZONTAL);

            mTextContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            ((LinearLayout.LayoutParams) mTextContainer.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            mTextContainer.setPadding(0, 0, 0, 0);
        } else {
            int imgLen = ScreenUtil.dip2px(90);
            imageView.getLayoutParams().width = imgLen;
            imageView.getLayoutParams().height = imgLen;

            mSceneExtend.setOrientation(LinearLayout.HORIZONTAL);
            mSceneExtend.setGravity(Gravity.LEFT);

            mTextContainer.setGravity(Gravity.LEFT);
            ((LinearLayout.LayoutParams) mTextContainer.getLayoutParams()).gravity = Gravity.BOTTOM;
            mTextContainer.setPadding(ScreenUtil.dip2px(12), 0, 0, 0);
        }
    }


    public void setiChoose(PropertySelectDialog.IChoose iChoose) {
        this.iChoose = iChoose;
    }

}
