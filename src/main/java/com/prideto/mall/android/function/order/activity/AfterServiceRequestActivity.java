/*
 * Collects an after-sale application and posts it through OrderService.applyService. The item's
 * rec id and price arrive through a sticky ASApplyEvent. The reason list is fetched on the first
 * tap of the reason row and then kept. Photos go through UploadImagesManager, which also receives
 * onActivityResult. Submitting needs a chosen reason; on success the page shows a toast and
 * finishes.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.AsReasonInfo;
import com.prideto.mall.android.bean.event.ASApplyEvent;
import com.prideto.mall.android.data.network.FileRequest;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.manager.UploadImagesManager;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.PriceUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 申请售后：选择退款原因、填写问题描述、上传凭证后提交
 */
public class AfterServiceRequestActivity extends BaseActivity {
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.service_type_tv)
    TextView typeTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.image_upload_btn)
    ImageView uploadBtn;
    @BindView(R.id.upload_images_container)
    LinearLayout uploadContainer;

    /**
     * The type extra, defaulting to 0 when absent; it is sent to the server as its decimal string.
     */
    private int serviceType;
    /**
     * Stays null until the sticky ASApplyEvent is delivered.
     */
    private String recId;
    /**
     * Null until the first successful fetch; afterwards it caches the reason list for the page's
     * lifetime.
     */
    private List<AsReasonInfo> reasonList;
    /**
     * Null until the user picks a reason from the dialog; applyService refuses to submit while it
     * is null.
     */
    private AsReasonInfo selectedReason;
    /**
     * Created at the end of initView and used by the upload button, applyService and
     * onActivityResult.
     */
    private UploadImagesManager uploadImagesManager;

    /**
     * @param title 售后类型名称
     * @param type  售后类型 1.退货退款 3.仅退款
     */
    public static void start(Context context, String title, int type) {
        Intent intent = makeIntent(context, AfterServiceRequestActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_after_service_request;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // A missing type extra yields 0, which is then what applyService sends.
        serviceType = getIntent().getIntExtra("type", 0);
        ToolbarUtils.initToolBar(this, title);
        // The same title fills both the toolbar and the service-type row.
        typeTv.setText(title);
        // 申请的商品由 ModuleProducts 在打开本页前以粘性事件发出
        RxBus.get().tObservableStick(ASApplyEvent.class)
                .compose(this.<ASApplyEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ASApplyEvent>() {
                    @Override
                    public void call(ASApplyEvent asApplyEvent) {
                        recId = asApplyEvent.getRecID();
                        // The price string is formatted by PriceUtils.formatPriceStr2Str before it
                        // is shown.
                        amountTv.setText(PriceUtils.formatPriceStr2Str(asApplyEvent.getPrice()));
                    }
                });
        // The manager needs the upload button and container bound above, so it is built after view
        // binding.
        uploadImagesManager = new UploadImagesManager(this, FileRequest.TYPE_AFTER_SERVICE, uploadBtn, uploadContainer);
    }

    @OnClick(R.id.reason_tv)
    public void showReasonSelect() {
        // A cached list opens the dialog at once, without another request.
        if (reasonList != null) {
            showReasonDialog();
            return;
        }
        // If the fetch fails, reasonList stays null, so the next tap fetches again.
        showLoading();
        SClient.getService(OrderService.class)
                .getReasonList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<AsReasonInfo>>(this) {
                    @Override
                    public void onNext(List<AsReasonInfo> asReasonInfos) {
                        reasonList = asReasonInfos;
                        showReasonDialog();
                    }
                });
    }

    private void showReasonDialog() {
        // items is a parallel array, so the dialog's which index maps straight back to reasonList.
        // For example, tapping the third entry gives which == 2, which selects reasonList.get(2).
        // An empty list opens a dialog with no entries.
        String[] items = new String[reasonList.size()];
        for (int i = 0; i < reasonList.size(); i++) {
            items[i] = reasonList.get(i).getRefundReason();
        }
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedReason = reasonList.get(which);
                        reasonTv.setText(selectedReason.getRefundReason());
                    }
                })
                .show();
    }

    @OnClick(R.id.image_upload_btn)
    public void onUploadBtnClick() {
        uploadImagesManager.showChoosePhotoDialog();
    }

    @OnClick(R.id.confirm_tv)
    public void applyService(View view) {
        // The remark and the images are optional; only the reason is checked before submitting.
        if (selectedReason == null) {
            showToast("请选择退款原因");
            return;
        }
        showLoading();
        // Sends recId, the type as a string (3 becomes "3"), the reason id, the raw remark text
        // and the manager's image paths.
        SClient.getService(OrderService.class)
                .applyService(recId, String.valueOf(serviceType), selectedReason.getReasonID(),
                        remarkEt.getText().toString(), uploadImagesManager.getImagePaths())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        showToast("申请已提交");
                        // Finishing here takes the user back once the server has accepted the
                        // request.
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the manager gets a chance to handle a picker or camera result.
        super.onActivityResult(requestCode, resultCode, data);
        uploadImagesManager.handlerActivityResult(requestCode, resultCode, data);
    }
}
