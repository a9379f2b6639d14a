/*
 * Last add-shop step. It collects the shop name, credit limit, login account and password, a logo,
 * and whether the shop's products need review. It checks these in a fixed order, writes them into
 * the AddShopBean parsed from the fragment arguments, and posts that bean to the server. The logo
 * is picked and uploaded through UploadPhotoManager, whose listener stores the first returned path
 * in sRemotePickedLogo; that field drives both the add/delete icon and the check before
 * submitting. A successful response closes the hosting activity.
 */
package com.prideto.mall.android.function.user.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.manager.UploadPhotoManager;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import java.util.List;

public class AddShopFragmentStep4 extends AddShopBaseFragment {
    /**
     * Equal height and width values handed to the upload manager in initView for shop logos.
     */
    public static final int UPLOAD_IMAGE_HEIGHT = 360;
    public static final int UPLOAD_IMAGE_WIDHT = 360;
    @BindView(R.id.inputShopName)
    MInput inputShopName;
    @BindView(R.id.inputEnableCredit)
    MInput inputEnableCredit;
    @BindView(R.id.inputLoginAccount)
    MInput inputLoginAccount;
    @BindView(R.id.inputLoginPwd)
    MInput inputLoginPwd;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.ivPicOperate)
    ImageView ivPicOperate;
    @BindView(R.id.tvExamineShop)
    TextView tvExamineShop;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.check_group)
    RadioGroup radioGroup;
    @BindView(R.id.btnDone)
    ProgressButton btnDone;
    /**
     * Created in initView, so the logo click handlers depend on initView having run first.
     */
    UploadPhotoManager uploadPhotoManager;
    /**
     * Path of the uploaded logo, or null when none has been uploaded or it was removed; submitting
     * is blocked while this is null.
     */
    private String sRemotePickedLogo;
    private UploadPhotoManager.UploadPhotoListener uploadPhotoListener = new UploadPhotoManager.UploadPhotoListener() {
        @Override
        public void showUploading() {
            progress_bar.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideUploading() {
            progress_bar.setVisibility(View.GONE);
        }

        // Only the first path in list is stored, while sPhotoUrl is what gets displayed; an empty
        // list leaves the logo state unchanged.
        @Override
        public void onSuccess(String sPhotoUrl, List<String> list) {
            if (!list.isEmpty()) {
                sRemotePickedLogo = list.get(0);
                ImageEnginer.getEngine().loadNormal(mContext, sPhotoUrl, ivLogo);
                // Switching to the delete icon makes the next tap on ivPicOperate clear the logo
                // instead of picking one.
                ivPicOperate.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_delete_red));
            }
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_add_shop_step4;
    }

    @Override
    public void initView() {
        // The super call parses addShopBean from the arguments; onViewClickedDone later writes
        // into that bean.
        super.initView();
        // Limits credit entry to digits, but the value still reaches the bean as text.
        inputEnableCredit.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputLoginPwd.password();
        uploadPhotoManager = new UploadPhotoManager(baseActivity);
        uploadPhotoManager.setsPhotoType("shopLogo");
        uploadPhotoManager.setUploadImageHeight(UPLOAD_IMAGE_HEIGHT);
        uploadPhotoManager.setUploadImageWidth(UPLOAD_IMAGE_WIDHT);
        uploadPhotoManager.setPhotoListener(uploadPhotoListener);
        // Posts the configured manager on RxBus so that any subscriber for UploadPhotoManager can
        // receive it.
        RxBus.get().post(uploadPhotoManager);
    }

    // Index of the checked radio button, or -1 if none is checked
    private int getRadioGroupClickPos() {
        int pos = -1;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // Every child is cast to AppCompatRadioButton, so the group must contain only such
            // buttons, or this throws ClassCastException.
            AppCompatRadioButton rb = (AppCompatRadioButton) radioGroup.getChildAt(i);
            if (rb.isChecked()) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @OnClick(R.id.ivLogo)
    public void onViewPicklogo() {
        uploadPhotoManager.showChoosePhotoDialog();
    }

    @OnClick(R.id.ivPicOperate)
    public void onOperateLogo() {
        // With no logo, this icon works like tapping the logo; with one, it clears the stored path
        // and restores the default image and the add icon.
        if (sRemotePickedLogo == null) {
            uploadPhotoManager.showChoosePhotoDialog();
        } else {
            sRemotePickedLogo = null;
            ImageEnginer.getEngine().loadNormal(mContext, R.drawable.icon_add_shop_logo_default, ivLogo);
            ivPicOperate.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_add_red));
        }
    }

    @OnClick(R.id.btnDone)
    public void onViewClickedDone() {
        // Checks stop at the first failure, so only one toast shows; for example, an empty name
        // and an empty password show only the name message.
        if (TextUtils.isEmpty(inputShopName.getText())) {
            showToast("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(inputEnableCredit.getText())) {
            showToast("请输入授信额度");
            return;
        }
        if (TextUtils.isEmpty(inputLoginAccount.getText())) {
            showToast("请输入店铺登录用户名");
            return;
        }
        if (TextUtils.isEmpty(inputLoginPwd.getText())) {
            showToast("请输入店铺登录密码");
            return;
        }

        // A logo counts only after an upload has succeeded, not when a photo has merely been
        // chosen.
        if (sRemotePickedLogo == null) {
            showToast("请选择店铺Logo");
            return;
        }

        // Makes sure one of the review options is checked before the position is read again below.
        if (getRadioGroupClickPos() < 0) {
            showToast("请勾选是否审核其商品");
            return;
        }

        addShopBean.setShopName(inputShopName.getText());
        addShopBean.setCreditPoint(inputEnableCredit.getText());
        addShopBean.setShopLoginAccount(inputLoginAccount.getText());
        addShopBean.setShopLoginPassword(inputLoginPwd.getText());
        addShopBean.setShopLogo(sRemotePickedLogo);
        // The first radio button (index 0) sends "1", and any other checked button sends "0";
        // picking index 1, for example, gives "0".
        addShopBean.setNeedExamineProduct(getRadioGroupClickPos() == 0 ? "1" : "0");

        // Sends the whole bean, including values from earlier steps; the done button shows its
        // loading state while the call runs.
        SClient.getService(UserService.class)
                .addShops(addShopBean)
                .compose(TransformUtils.<BaseBean>handleNetwork(baseActivity, new TransformUtils.ILoadingCallback() {
                    @Override
                    public void onShowLoading() {
                        btnDone.loading(true);
                    }

                    @Override
                    public void onHideLoading() {
                        btnDone.loading(false);
                    }
                }))
                .subscribe(new HttpSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        showToast("添加成功!");
                        baseActivity.finish();
                    }
                });
    }
}
