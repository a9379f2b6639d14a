/*
 * Expandable list of payment methods that tracks the user's choice: one group per method, with
 * that method's cards as children. When it is attached inside a BaseActivity, it fills itself
 * once, either with two fixed local entries or from a server request keyed by shopId. setAdapter
 * then opens group 0 unless the scene is 2. Expanding a group collapses the others and may select
 * that group, and clicking a child selects a card in its group. Expansion flags live in
 * iGroupExpand, which setListHeight reads to size the view to its content, and checkSubmit
 * validates the final selection.
 */
package com.prideto.mall.android.function.pay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.SafeAspect;
import com.prideto.mall.android.aop.annotation.Safe;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.order.bean.IPayRetrun;
import com.prideto.mall.android.function.pay.PayMethodListAdapter;
import com.prideto.mall.android.function.pay.bean.NewPayScene;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择付款方式框
 */

public class PayMethodLayout extends ExpandableListView {

    /**
     * A value of 4 makes init use the fixed local list, and a value of 2 stops setAdapter from
     * opening group 0.
     */
    @NewPayScene
    private int mPayScene = 1;
    /**
     * When true, expanding a group that has children also selects it. A childless group is
     * selected on expansion regardless of this flag.
     */
    boolean validWhenGroupNotEmpty = true;

    /**
     * 设置当组下面有item时，这组是否可以点击
     *
     * @param validWhenGroupNotEmpty
     */
    public void setValidWhenGroupNotEmpty(boolean validWhenGroupNotEmpty) {
        this.validWhenGroupNotEmpty = validWhenGroupNotEmpty;
    }

    public PayMethodLayout(@NonNull Context context) {
        this(context, null);
    }

    public void setOnPayMethodChoose(OnPayMethodChoose onPayMethodChoose) {
        this.onPayMethodChoose = onPayMethodChoose;
    }

    OnPayMethodChoose onPayMethodChoose;

    public PayMethodLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayMethodLayout, 0, 0);
        // Index 0 is the first attribute of the PayMethodLayout styleable; if it is absent, the
        // default 1 is kept.
        mPayScene = typedArray.getInt(0, mPayScene);
        typedArray.recycle();

        // This 1 px divider is the height that setListHeightBody multiplies by its divider count.
        setDividerHeight(1);

    }

    /**
     * Passed to getPayMethods in init, so it must be set before the view is attached; a later
     * change triggers no reload.
     */
    private String shopId;
    public void setShopId(String shopId){
        this.shopId = shopId;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }
        // Returns early once data is loaded, so a later attach keeps the existing list and
        // selection instead of fetching again.
        if (mData != null && !mData.isEmpty()) {
            return;
        }

        setGroupIndicator(null);
        // Listeners, adapter and loading are set up only when the context is a BaseActivity;
        // otherwise the list stays empty.
        if (getContext() instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) getContext();
            // These listeners are installed before any setAdapter call, so the expandGroup(0)
            // inside setAdapter already runs groupExpandListener and selects the first method.
            setOnChildClickListener(childClickListener);
            setOnGroupExpandListener(groupExpandListener);
            setOnGroupCollapseListener(groupCollapseListener);
            if (mPayScene == 4) {
                // 本地固定的支付方式
                mData = new ArrayList<>();
                mData.add(PayMethodListAdapter.getLocalPayMethodInfo(activity, "wechat"));
                mData.add(PayMethodListAdapter.getLocalPayMethodInfo(activity, "alipay"));
                PayMethodListAdapter adapter = new PayMethodListAdapter(mData);
                setAdapter(adapter);
            } else {
                // 其他
                SClient.getService(UserService.class)
                        .getPayMethods(shopId)
                        .compose(activity.<List<PayMethodInfo>>bindToLifecycle())
                        .subscribe(new HttpSubscriber<List<PayMethodInfo>>(activity) {
                            @Override
                            public void onNext(List<PayMethodInfo> payMethodInfos) {
                                // The request is bound to the activity lifecycle. On success the
                                // list replaces mData, and only this path reports the first
                                // method's points message; a null or empty list skips that
                                // callback.
                                mData = payMethodInfos;
                                setAdapter(new PayMethodListAdapter(payMethodInfos));
                                if (mIPayPriorityContent!=null&&mData!=null&&!mData.isEmpty()){
                                    mIPayPriorityContent.onGet(mData.get(0).getPointsMsg());
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Rebuilds the expansion flags as all zeros, sized to the new group count, so earlier
        // state is dropped. collapseGroup and setListHeight index this array, so setAdapter must
        // have run first.
        iGroupExpand = new int[adapter.getGroupCount()];
        if (mPayScene != 2 && adapter.getGroupCount() > 0) {
            expandGroup(0);
        }

        // Recomputes the height again 200 ms later, in addition to any pass triggered by
        // expandGroup(0).
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setListHeight(PayMethodLayout.this);
            }
        }, 200);
    }

    @Override
    public boolean collapseGroup(int groupPos) {
        // Clears the flag before super.collapseGroup, so groupCollapseListener, which runs inside
        // that call, already sees the group as closed.
        iGroupExpand[groupPos] = 0;
        return super.collapseGroup(groupPos);
    }

    /**
     * Payment methods backing the adapter, indexed by group position; the listeners bounds-check
     * against it before reading.
     */
    List<PayMethodInfo> mData;


    /**
     * 展开或者关闭分组
     */
    private int[] iGroupExpand;

    /**
     * Static description of the setListHeight execution. It is built once in the static block and
     * passed with each call's arguments to SafeAspect.
     */
    private static JoinPoint.StaticPart setListHeightJoinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PayMethodLayout.java", PayMethodLayout.class);
        setListHeightJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setListHeight", "com.prideto.mall.android.function.pay.widget.PayMethodLayout", "android.widget.ExpandableListView", "listView", "", "void"), 173);
    }

    /**
     * Every call goes through SafeAspect.doSafeMethod, with a closure holding this view, the list
     * view and a fresh join point. The closure runs setListHeightBody, and any Throwable that
     * escapes is rethrown as the same object.
     */
    @Safe
    private void setListHeight(ExpandableListView listView){
        try {
            SafeAspect.aspectOf().doSafeMethod(new PayMethodLayoutSetListHeightClosure(new Object[]{this, listView, Factory.makeJP(setListHeightJoinPoint, this, this, listView)}).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable e){
            throw rethrow(e);
        }
    }
    /**
     * Worked example: 2 groups of 50 px, group 0 expanded with 3 children of 40 px, divider 1.
     * Group loop adds 1 to total, child loop adds 3, so height = 100 + 120 +
     * 4 × 1 = 224.
     */
    static final void setListHeightBody(PayMethodLayout payMethodLayout, ExpandableListView listView, JoinPoint joinPoint) {
        if (listView == null) {
            return;
        }
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int total = 0;
        // Every group header is measured, expanded or not. total counts one divider between each
        // pair of headers, hence the i > 0 test.
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View listItem = listAdapter.getGroupView(i, false, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            if (i > 0) total++;
        }

        // Children count only for groups flagged 1 in iGroupExpand, and each child adds one
        // divider.
        for (int i = 0; i < payMethodLayout.iGroupExpand.length; i++) {
            if (1 == payMethodLayout.iGroupExpand[i]) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                    total++;
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * total;
        listView.setLayoutParams(params);
    }

    /**
     * 不经声明地重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked Throwable can leave
        // setListHeight without a throws clause. The RuntimeException return type lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }


    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // The group is flagged open before the others are collapsed. groupCollapseListener,
            // triggered by each of those collapses, then finds this open group and does not
            // re-expand the group being closed.
            iGroupExpand[groupPosition] = 1;
            // Keeps one group open: expanding group 2 of 3 collapses groups 0 and 1.
            for (int i = 0, cnt = getExpandableListAdapter().getGroupCount(); i < cnt; i++) {
                if (i != groupPosition) {
                    collapseGroup(i);
                } else {
                    if (mData != null && groupPosition >= 0 && groupPosition < mData.size()) {
                        //自动点击该分组
                        if (getExpandableListAdapter().getChildrenCount(groupPosition) == 0 || validWhenGroupNotEmpty) {
                            selectPayMethodInfo = mData.get(groupPosition);
                            if (onPayMethodChoose != null) {
                                onPayMethodChoose.onChoosed(selectPayMethodInfo);
                            }
                        }

                    }
                }
            }
            // Any card check mark is hidden and forgotten on every expansion, so the next child
            // click starts fresh.
            if (lastChildChooseView != null) {
                lastChildChooseView.setVisibility(INVISIBLE);
                lastChildChooseView = null;
            }
            // The open group, and with it the set of measured children, has changed, so the height
            // is recomputed.
            setListHeight(PayMethodLayout.this);
        }
    };
    private ExpandableListView.OnGroupCollapseListener groupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {
        @Override
        public void onGroupCollapse(int groupPosition) {
            // Re-opens the collapsed group only when no other group is flagged open and it has no
            // children, so a childless group is not left closed with nothing open. Re-expanding
            // runs groupExpandListener, which reselects that group.
            boolean bFindGroupExpand = false;
            for (int i = 0; i < iGroupExpand.length; i++) {
                if (i != groupPosition) {
                    if (iGroupExpand[i] == 1) {
                        bFindGroupExpand = true;
                    }
                }
            }
            if (!bFindGroupExpand) {
                if (getExpandableListAdapter().getChildrenCount(groupPosition) == 0)
                expandGroup(groupPosition);
            }
        }
    };

    public void setIPayPriorityContent(OfflinePayMethodDialog.IPayPriorityContent IPayPriorityContent) {
        mIPayPriorityContent = IPayPriorityContent;
    }

    /**
     * Set by OfflinePayMethodDialog; receives the first loaded method's points message.
     */
    OfflinePayMethodDialog.IPayPriorityContent mIPayPriorityContent;

    /**
     * Current choice. It is set by group expansion, child clicks or setSelectPayMethodInfo, and
     * read by checkSubmit.
     */
    PayMethodInfo selectPayMethodInfo;
    /**
     * Indicator view of the last clicked child row, kept so the next click or expansion can hide
     * it.
     */
    private View lastChildChooseView;
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Clicking the row already checked finds the same indicator and changes nothing. A
            // different row moves the check mark and, if the card index fits the group's card
            // list, selects that group with setSelectPosition(childPosition).
            View indicatorImageView = v.findViewById(R.id.indicator_imageview);
            if (indicatorImageView != null) {
                indicatorImageView.setVisibility(VISIBLE);
            }
            if (lastChildChooseView != indicatorImageView) {
                if (lastChildChooseView != null) {
                    lastChildChooseView.setVisibility(INVISIBLE);
                }
                lastChildChooseView = indicatorImageView;

                if (mData != null && groupPosition >= 0 && groupPosition < mData.size()) {

                    List<PayMethodInfo.PayCardInfo> childList = mData.get(groupPosition).getCardList();
                    if (childList != null && childPosition >= 0 && childPosition < childList.size()) {
                        selectPayMethodInfo = mData.get(groupPosition);
                        selectPayMethodInfo.setSelectPosition(childPosition);
                        if (onPayMethodChoose != null) {
                            onPayMethodChoose.onChoosed(selectPayMethodInfo);
                        }
                    }

                }

            }
            // Returning true marks the click as handled.
            return true;
        }
    };


    public PayMethodInfo getSelectPayMethodInfo() {
        return selectPayMethodInfo;
    }

    public void setSelectPayMethodInfo(PayMethodInfo selectPayMethodInfo) {
        this.selectPayMethodInfo = selectPayMethodInfo;
    }

    public interface OnPayMethodChoose {
        void onChoosed(PayMethodInfo payMethodInfo);
    }


    /**
     * 检查支付的前提条件
     */
    public ApiException checkSubmit() {
        // Returns null when submission may proceed; otherwise it returns an ApiException with code
        // "-1" for the caller to report. Nothing is thrown.
        ApiException exception = null;
        if (selectPayMethodInfo == null) {
            exception = new ApiException("\u8bf7\u9009\u62e9\u4e00\u4e2a\u652f\u4ed8\u65b9\u5f0f", "-1");
        } else {
            switch (selectPayMethodInfo.getPayType()) {
                // Six pay types are listed. Only businessCard also needs a selected card ID, and
                // any type not listed is rejected.
                case "wechat":
                    break;
                case "alipay":
                    break;
                case "card":
                    break;
                case "businessCard":
                    if (TextUtils.isEmpty(selectPayMethodInfo.getSelectCardID()))
                        exception = new ApiException("\u8bf7\u52fe\u9009\u4e00\u4e2a\u4f01\u4e1a\u5361", "-1");
                    break;
                case "account":
                    break;
                case "sellerPoint":
                    break;
                default:
                    exception = new ApiException("\u65e0\u6cd5\u8bc6\u522b\u652f\u4ed8\u65b9\u5f0f", "-1");
                    break;
            }
        }
        return exception;
    }

    /**
     * Callback contract for a payment attempt, adding success, failure and cancel outcomes to the
     * loading callbacks it inherits.
     */
    public interface IPayCallback extends TransformUtils.ILoadingCallback{
        /**
         * 支付成功
         */
        void onPaySuc(@Nullable IPayRetrun iPayReturn);

        /**
         * 支付失败
         * @param msg
         */
        void onPayFailed(String code, String msg);

        /**
         * 支付取消
         */
        void onPayCancel();
    }
}
