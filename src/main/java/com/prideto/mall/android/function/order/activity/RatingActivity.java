/*
 * Lets the user review an ordered product, or the whole order, and reports success to the caller.
 * start() launches the screen for a result, with the product id, order id and image URL as extras.
 * initView() reads these extras back and hands the upload button and its container to an
 * UploadImagesManager. submit() gathers the text, the review type, three star scores, the
 * anonymity flag and the uploaded image paths into one OrderService call. Photo-picker results
 * arrive at the activity, so onActivityResult must forward them to the manager. On success the
 * activity sets RESULT_OK and finishes, and the caller matches the result by the request code.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.network.FileRequest;
import com.prideto.mall.android.data.service.BaseService;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.MConstant;
import com.prideto.mall.android.manager.UploadImagesManager;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;

/**
 * 评价订单商品：好/中/差评、评价内容、晒图、描述/物流/服务评分，可匿名。
 * 提交成功后以 RESULT_OK 返回
 */
public class RatingActivity extends BaseActivity {
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.edittext)
    EditText contentEt;
    @BindView(R.id.image_upload_btn)
    ImageView uploadBtn;
    @BindView(R.id.upload_images_container)
    LinearLayout uploadContainer;
    @BindView(R.id.description_rating)
    AppCompatRatingBar descriptionRating;
    @BindView(R.id.ship_score)
    AppCompatRatingBar deliveryRating;
    @BindView(R.id.service_score)
    AppCompatRatingBar serviceRating;
    @BindView(R.id.checkbox)
    CheckBox anonymousCb;

    /**
     * A null or empty value makes submit() send a comment for the whole order instead of for one
     * product.
     */
    private String productId;
    private String orderId;
    /**
     * Created in initView(); the upload click handler, submit() and onActivityResult all depend on
     * it existing.
     */
    private UploadImagesManager uploadImagesManager;

    public static void start(BaseActivity activity, String productId, String orderId, String productImage) {
        Intent intent = makeIntent(activity, RatingActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("image", productImage);
        // The caller's onActivityResult receives this request code with RESULT_OK once a review
        // has been posted.
        activity.startActivityForResult(intent, MConstant.RequestCode.REQUEST_ORDER_COMMENT);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_rating;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "发表评价");
        productId = getIntent().getStringExtra("product_id");
        orderId = getIntent().getStringExtra("order_id");
        ImageEnginer.getEngine().loadProduct(this, getIntent().getStringExtra("image"), imageView);
        // The manager owns the upload button and container from here on, and gathers the image
        // paths that submit() later reads.
        uploadImagesManager = new UploadImagesManager(this, FileRequest.TYPE_EVALUATION, uploadBtn, uploadContainer);
    }

    @OnClick(R.id.image_upload_btn)
    public void onUploadBtnClick() {
        uploadImagesManager.showChoosePhotoDialog();
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        // Trimming first means text made only of spaces counts as empty and is rejected by the
        // check below.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        // 好评、中评、差评依次为 1、2、3
        String evaluateType = String.valueOf(radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())) + 1);
        // The cast truncates fractional ratings, so a bar showing 3.5 stars is sent as "3".
        String descriptionScore = String.valueOf((int) descriptionRating.getRating());
        String deliveryScore = String.valueOf((int) deliveryRating.getRating());
        String serviceScore = String.valueOf((int) serviceRating.getRating());
        String anonymous = anonymousCb.isChecked() ? BaseService.ENABLE : BaseService.UNABLE;
        String[] images = uploadImagesManager.getImagePaths();

        OrderService orderService = SClient.getService(OrderService.class);
        // 没有商品时评价整个订单
        Observable<BaseBean> observable = TextUtils.isEmpty(productId)
                ? orderService.submitComment(orderId, content, evaluateType, descriptionScore, deliveryScore, serviceScore, anonymous, images)
                : orderService.submitOrderProductComment(orderId, productId, content, evaluateType, descriptionScore, deliveryScore, serviceScore, anonymous, images);
        showLoading();
        // bindUntilEvent(DESTROY) drops the subscription if the activity is destroyed before the
        // response arrives, so onNext never calls finish() on a dead screen.
        observable.compose(this.<BaseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        showToast("评价成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picks and captures come back through the activity, so without this call the chosen
        // photos would never reach the manager.
        uploadImagesManager.handlerActivityResult(requestCode, resultCode, data);
    }
}
