/*
 * Shows a product's comments filtered by type, using a row of type buttons above a single
 * ProductCommentFragment. initView checks the intent's product id, listens for the first
 * ProductCommentInfo on the RxBus to label the buttons with counts, and routes button clicks to
 * freshCommentFragment. The first call creates the fragment, and later calls reuse it with a new
 * type.
 */
package com.prideto.mall.android.function.product.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.ProductCommentInfo;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.product.fragment.ProductCommentFragment;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleButtonGroupFlow;

import rx.functions.Action1;

public class ProductCommentListActivity extends BaseActivity {

    /**
     * Created on the first freshCommentFragment call and reused afterwards.
     */
    ProductCommentFragment commentFragment;

    @BindView(R.id.layoutFlowComment)
    ModuleButtonGroupFlow layoutFlowComment;//评论类型按钮组

    /**
     * Product id taken from the intent extra "product_id".
     */
    String sIntentProductId;

    public static void start(Context context, String productId) {
        Intent intent = makeIntent(context, ProductCommentListActivity.class);
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pros_comment;
    }

    @Override
    public void initView() {
        sIntentProductId = getIntent().getStringExtra("product_id");
        // Without an id there is nothing to load, so the screen closes before any listener or
        // subscription is set up.
        if (TextUtils.isEmpty(sIntentProductId)) {
            showToast("商品不存在");
            finish();
            return;
        }

        ToolbarUtils.initToolBar(this, getString(R.string.product_comment));

        addCommentSubscription();

        layoutFlowComment.setFlowButtonGroupListener(new ModuleButtonGroupFlow.FlowButtonGroupListener() {
            @Override
            public void clickButton(int pos) {
                freshCommentFragment(pos);
            }
        });
        //直接触发第一个按钮，显示全部评论
        layoutFlowComment.setClickBtnPos(0);
    }

    private void addCommentSubscription() {
        // Only the first ProductCommentInfo event is used, and the subscription also ends with the
        // activity's lifecycle.
        RxBus.get().tObservable(ProductCommentInfo.class)
            .compose(this.bindToLifecycle())
            .take(1)
            .subscribe(new Action1<ProductCommentInfo>() {
                @Override
                public void call(ProductCommentInfo productCommentInfo) {
                    int iGoodComment = StringUtil.StringToInt(productCommentInfo.getGoodEvaluateCount());
                    int iMiddleComment = StringUtil.StringToInt(productCommentInfo.getMiddleEvaluateCount());
                    int iBadComment = StringUtil.StringToInt(productCommentInfo.getBadEvaluateCount());
                    int iPicComment = StringUtil.StringToInt(productCommentInfo.getPictureEvaluateCount());
                    // Holds one text per button, in the order all, good, medium, bad, picture. The
                    // "all" count sums good, medium and bad only: 5 good, 2 medium, 1 bad and 3
                    // picture gives 8.
                    CharSequence[] btnTexts = {
                            String.format(getString(R.string.product_comment_all),
                                    iGoodComment + iMiddleComment + iBadComment),
                            String.format(getString(R.string.product_comment_good),
                                    iGoodComment),
                            String.format(getString(R.string.product_comment_medium),
                                    iMiddleComment),
                            String.format(getString(R.string.product_comment_bad),
                                    iBadComment),
                            String.format(getString(R.string.product_comment_pic),
                                    iPicComment)};

                    layoutFlowComment.sethButtonTexts(btnTexts);
                }
            });
    }

    /**
     * 更新商品详情评论的显示内容
     *
     * @param clickPos 点击的按钮位置
     */
    private void freshCommentFragment(int clickPos) {
        // The first call ignores clickPos and opens type "0", which lines up with the button 0
        // click made in initView.
        if (commentFragment == null) {
            commentFragment = ProductCommentFragment.newInstance("0", sIntentProductId);
            commentFragment.setContainerId(R.id.container_layout);
            switchContent(commentFragment);
        } else {
            // Later clicks pass the position as the type string, so position 3 becomes "3", and
            // then reset the fragment.
            commentFragment.setsTypeComment(String.valueOf(clickPos));
            commentFragment.reset();
        }
    }
}
