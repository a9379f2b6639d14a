/*
 * Binds province, city and district ids plus an identity text through the ModuleUserInfoAdd
 * widget. The widget asks for a region through the selectRegion callback, and every activity
 * result is routed back to it. OK closes the keyboard, shows loading and sends the four values to
 * UserService.userAddInfo. On success it sets RESULT_OK for the caller that used request code 27,
 * then finishes. Cancel finishes without setting a result.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.main.activity.RegionActivity;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.ModuleUserInfoAdd;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

public class UserAddInfoActivity extends BaseActivity implements ModuleUserInfoAdd.UserAddInfoCallBack {

    @BindView(R.id.moduleUserInfoAdd)
    ModuleUserInfoAdd moduleUserInfoAdd;

    /**
     * startActivityForResult with request code 27 gives the caller RESULT_OK after a successful
     * submit, or the default RESULT_CANCELED after cancel or back.
     */
    public static void start(Activity context) {
        Intent intent = makeIntent(context, UserAddInfoActivity.class);
        context.startActivityForResult(intent, 27);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "快捷绑定");
        // The widget starts with both preset values null before the callback is attached.
        moduleUserInfoAdd.setData(null,null);
        moduleUserInfoAdd.setUserAddInfoListener(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_add_info;
    }

    @OnClick(R.id.btnOk)
    public void onBtnOkClicked() {
        SoftInputUtils.closeKeyboard(UserAddInfoActivity.this);
        showLoading();
        // The values are read from the widget when OK is tapped. bindUntilEvent(DESTROY) stops
        // delivery once the activity is destroyed.
        SClient.getService(UserService.class).userAddInfo(moduleUserInfoAdd.getRegionProvinceId(), moduleUserInfoAdd.getRegionCityId(), moduleUserInfoAdd.getRegionDistricID(), moduleUserInfoAdd.getIdentityInputText())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<BaseBean>(this) {
            @Override
            public void onNext(BaseBean baseBean) {
                // Only onNext is overridden, so failures go to HttpSubscriber's own handling.
                showToast("操作成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick(R.id.btnCancel)
    public void onBtnCancelClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The widget sees every result first, including whatever comes back after selectRegion,
        // and the base class handles it afterwards.
        moduleUserInfoAdd.handlerActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void selectRegion() {
        // Called by the widget through UserAddInfoCallBack.
        RegionActivity.start(this);
    }
}
