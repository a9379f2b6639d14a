/*
 * Adds a business manager or edits an existing one, depending on whether a JSON "json_data" extra
 * came with the intent. In add mode the user can look up an account by an 11-digit phone number
 * before submitting. In edit mode the inputs are filled from the parsed record, and the query
 * button and both password inputs are hidden. OK checks that the two password texts match, then
 * sends one setBusinessManager request whose action and ID follow the mode. On success add mode
 * starts BusinessManagerActivity, while edit mode returns RESULT_OK to its caller; both then
 * finish.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.BusinessManagerInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.function.user.bean.MakeOrderUserInfo;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.utils.WidgetUtil;
import com.prideto.mall.android.widget.button.ProgressButton;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

/**
 * <p>名称：com.prideto.mall.android.function.user.activity
 * <p>描述：编辑业务经理
 *
 */

public class EditBusinessManagerActivity extends BaseActivity {
    @BindView(R.id.etPhone)
    MInput etPhone;
    @BindView(R.id.btnQuery)
    TextView btnQuery;
    @BindView(R.id.etUserName)
    MInput etUserName;
    @BindView(R.id.dividerUserName)
    View dividerUserName;
    @BindView(R.id.dividerAccountName)
    View dividerAccountName;
    @BindView(R.id.etAccountName)
    MInput etAccountName;
    @BindView(R.id.etContactName)
    MInput etContactName;
    @BindView(R.id.etContactPhone)
    MInput etContactPhone;
    @BindView(R.id.etCommissionRate)
    MInput etCommissionRate;
    @BindView(R.id.etPassword)
    MInput etPassword;
    @BindView(R.id.etSecondPwd)
    MInput etSecondPwd;
    @BindView(R.id.dividerPwd)
    View dividerPwd;
    @BindView(R.id.dividerSecondPwd)
    View dividerSecondPwd;
    @BindView(R.id.btnOk)
    ProgressButton btnOk;
    /**
     * Record being edited, or null in add mode; the mode checks in the request and its success
     * handler read this field.
     */
    private BusinessManagerInfo mBusinessManagerInfo;

    /**
     * Starts in add mode, because no "json_data" extra is put on the intent.
     */
    public static void start(Context context) {
        Intent starter = makeIntent(context, EditBusinessManagerActivity.class);
        context.startActivity(starter);
    }

    /**
     * Starts in edit mode for a result with request code 0x100, so the caller can match RESULT_OK,
     * which is set only after a successful edit.
     */
    public static void startEditForResult(BaseActivity activity, BusinessManagerInfo businessManagerInfo) {
        Intent starter = makeIntent(activity, EditBusinessManagerActivity.class);
        starter.putExtra("json_data", new Gson().toJson(businessManagerInfo));
        activity.startActivityForResult(starter, 0x100);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_edit_business_manager;
    }

    @Override
    public void initView() {
        // The presence of this extra alone selects the mode; an intent without it always takes the
        // add branch.
        String sBusinessData = getIntent().getStringExtra("json_data");
        if (sBusinessData != null) {
            //编辑
            ToolbarUtils.initToolBar(this, "编辑业务经理");
            // Gson throws if the extra is not valid JSON for BusinessManagerInfo, so the screen
            // depends on callers using startEditForResult.
            mBusinessManagerInfo = (new Gson()).fromJson(sBusinessData, BusinessManagerInfo.class);
            // Runs before the observer is registered, so the inputs already hold the record's
            // values when WidgetUtil starts watching them.
            updateEditUi(mBusinessManagerInfo);
            //条件变化监听
            WidgetUtil.addEditTextsCompleteObserver(mContext, new EditText[]{
                    etAccountName.getEditText(),
                    etContactPhone.getEditText(),
                    etContactName.getEditText(),
                    etCommissionRate.getEditText(),
                    etPhone.getEditText(),
                    etContactName.getEditText()
            }, btnOk);
        } else {
            // Add mode registers the two password inputs with btnOk as well; edit mode leaves them
            // out because updateEditUi hides them.
            ToolbarUtils.initToolBar(this, "添加业务经理");
            //条件变化监听
            WidgetUtil.addEditTextsCompleteObserver(mContext, new EditText[]{
                            etAccountName.getEditText(),
                            etContactPhone.getEditText(),
                            etContactName.getEditText(),
                            etCommissionRate.getEditText(),
                            etPhone.getEditText(),
                            etContactName.getEditText(),
                            etPassword.getEditText(),
                            etSecondPwd.getEditText()
                    }
            , btnOk);
        }
        //输入框类型设置
        etUserName.getEditText().setEnabled(false);
        // User name and account name are never typed; they only receive text from the query
        // response or from the record being edited.
        etAccountName.getEditText().setEnabled(false);
        // Commission rate accepts digits with a decimal point, so a value like 12.5 can be
        // entered.
        etCommissionRate.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etPassword.password();
        etSecondPwd.password();
    }

    /**
     * Only switches the add-mode layout to the edit layout: it shows the account name row, copies
     * the record into the inputs and hides the query button, both password inputs and their
     * dividers.
     */
    private void updateEditUi(BusinessManagerInfo mBusinessManagerInfo) {
        btnQuery.setVisibility(View.GONE);
        etAccountName.setVisibility(View.VISIBLE);
        dividerAccountName.setVisibility(View.VISIBLE);
        etAccountName.setText(mBusinessManagerInfo.getAccountName());
        etPhone.setText(mBusinessManagerInfo.getMobile());
        etContactName.setText(mBusinessManagerInfo.getContactName());
        etContactPhone.setText(mBusinessManagerInfo.getContactPhone());
        etCommissionRate.setText(mBusinessManagerInfo.getCommissionProportion());
        etPassword.setVisibility(View.GONE);
        etSecondPwd.setVisibility(View.GONE);
        dividerPwd.setVisibility(View.GONE);
        dividerSecondPwd.setVisibility(View.GONE);

    }

    @OnClick({R.id.btnOk, R.id.btnQuery})
    public void onViewClicked(View view) {
        // A single handler serves both buttons, bound by view id.
        switch (view.getId()) {
            case R.id.btnOk:
                //验证两次密码
                if (!TextUtils.equals(etPassword.getText(), etSecondPwd.getText())) {
                    showToast("两次输入密码不一致！");
                    return;
                } else {
                    editBusinessManagerAction();
                }

                break;
            case R.id.btnQuery:
                getUserInfoByMobile();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the add or edit request and reacts to its result.
     */
    private void editBusinessManagerAction() {
        // Every argument except the action and ID is read from the inputs at tap time, so what is
        // sent is whatever the fields hold then. With a null record the call sends "Add" with an
        // empty ID; otherwise it sends "Edit" with the record's ID.
        SClient.getService(UserService.class).setBusinessManager(
                mBusinessManagerInfo == null ? "Add" : "Edit",//区别是 添加还是编辑
                etPhone.getText(),//用户手机
                etAccountName.getText(),//账户名称
                etContactName.getText(),//联系人
                etContactPhone.getText(),//联系电话
                etCommissionRate.getText(),//佣金比例
                etPassword.getText(),//密码
                etSecondPwd.getText(),//密码
                mBusinessManagerInfo == null ? "" : mBusinessManagerInfo.getBusinessManagerID())//编辑时需要传入ID
                .compose(TransformUtils.handleNetwork(this, new TransformUtils.ILoadingCallback() {
                    @Override
                    public void onShowLoading() {
                        // The loading callback drives the OK button's progress state while the
                        // request is in flight.
                        btnOk.loading(true);
                    }

                    @Override
                    public void onHideLoading() {
                        btnOk.loading(false);
                    }
                })).subscribe(new HttpSubscriber<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {

                // The same null check as in the request picks the success path, so the toast and
                // navigation always match the action that was sent.
                if (mBusinessManagerInfo == null) {
                    showToast("添加成功!");
                    BusinessManagerActivity.start(mContext);
                    finish();
                } else {
                    showToast("编辑成功");
                    // Only the edit path sets a result, which the caller of startEditForResult
                    // receives under request code 0x100.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void getUserInfoByMobile() {
        // Only the length is checked: a 10-digit entry shows the toast, and any 11-character text
        // is sent.
        if (etPhone.getText().length() != 11) {
            showToast("请输入正确手机号!");
        } else {
            SClient.getService(UserService.class)
                    .getUserInfoByMobile(etPhone.getText())
                    .compose(TransformUtils.handleNetwork(this)).subscribe(new HttpSubscriber<MakeOrderUserInfo>() {
                @Override
                public void onNext(MakeOrderUserInfo makeOrderUserInfo) {
                    // Reveals the user name and account name rows that add mode keeps out of view
                    // until a lookup succeeds.
                    etUserName.setVisibility(View.VISIBLE);
                    etAccountName.setVisibility(View.VISIBLE);
                    dividerAccountName.setVisibility(View.VISIBLE);
                    dividerUserName.setVisibility(View.VISIBLE);

                    // The user name input shows the returned user ID, and the account name input
                    // shows the returned user name.
                    etUserName.setText(makeOrderUserInfo.getUserID());
                    etAccountName.setText(makeOrderUserInfo.getUserName());
                }
            });
        }
    }

}
