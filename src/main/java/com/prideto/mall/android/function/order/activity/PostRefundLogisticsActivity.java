/*
 * Lets the user submit return-shipment details for an after-sales case whose id arrives in the
 * "as_id" extra. initView reads the id and ends with loadData, and getData requests the list of
 * logistics companies. onLogisticsCompaniesGet fills the spinner and keeps sSelectCompanyId in
 * step with the selection. Submitting needs a tracking number and a company, and sends both with
 * the case id. On success it posts LogisticsEvent on RxBus and closes. Both requests are bound to
 * DESTROY, so their callbacks stop once the activity is destroyed.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.LogisticsCompanyInfo;
import com.prideto.mall.android.bean.event.LogisticsEvent;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交退货物流信息
 */
public class PostRefundLogisticsActivity extends BaseActivity {
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.laySelectCompany)
    RelativeLayout laySelectCompany;
    @BindView(R.id.inputOrderId)
    MInput inputOrderId;
    @BindView(R.id.inputPhone)
    MInput inputPhone;
    @BindView(R.id.inputReason)
    MInput inputReason;
    @BindView(R.id.layVerifyImages)
    LinearLayout layVerifyImages;
    @BindView(R.id.layAll)
    LinearLayout layAll;
    @BindView(R.id.spinner)
    Spinner spinner;
    private String sAfterServiceId;

    public static void start(Context context, String sAfterServiceId) {
        Intent intent = makeIntent(context, PostRefundLogisticsActivity.class);
        intent.putExtra("as_id", sAfterServiceId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Starts empty so the field is not null before the company list arrives.
        listCompanys = new ArrayList<>();
        sAfterServiceId = getIntent().getStringExtra("as_id");
        ToolbarUtils.initToolBar(this, R.string.after_service_input_transitInfo);
        // Number keyboard for the tracking number and phone keypad for the phone field.
        inputOrderId.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        loadData();
    }

    @Override
    public void getData() {
        SClient.getService(OrderService.class).getLogisticsCompanies()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<LogisticsCompanyInfo>>(this) {
                    @Override
                    public void onNext(List<LogisticsCompanyInfo> logisticsCompanyInfos) {
                        // Only onNext is overridden here; failures are left to HttpSubscriber.
                        onLogisticsCompaniesGet(logisticsCompanyInfos);
                    }
                });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_input_refund_transit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.laySelectCompany, R.id.btnSubmit})
    public void onClick(View view) {
        // Only btnSubmit has a case, so a click on laySelectCompany does nothing here.
        switch (view.getId()) {
            case R.id.btnSubmit:
                // The checks run in this order, so with both fields missing only the
                // tracking-number message appears.
                if (TextUtils.isEmpty(inputOrderId.getText())) {
                    getSnakeBar("请输入物流单号!").show();
                    return;
                }
                // sSelectCompanyId stays null until the company list loads, so this blocks
                // submission before then.
                if (TextUtils.isEmpty(sSelectCompanyId)) {
                    getSnakeBar("请选择物流公司!").show();
                    return;
                }
                showLoading();
                SClient.getService(OrderService.class)
                        .uploadRefundLogistics(sAfterServiceId, sSelectCompanyId, inputOrderId.getText())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new HttpSubscriber<BaseBean>(this) {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                showToast("提交物流信息成功");
                                // The event is posted before finish, so subscribers learn that the
                                // submission succeeded.
                                RxBus.get().post(new LogisticsEvent());
                                PostRefundLogisticsActivity.this.finish();
                            }
                        });
                break;
        }
    }

    private void onLogisticsCompaniesGet(List<LogisticsCompanyInfo> list) {
        // With an empty list the screen shows a message and closes, and layAll is never made
        // visible.
        if (list.isEmpty()) {
            getSnakeBar("暂无物流公司信息").show();
            finish();
            return;
        }
        layAll.setVisibility(View.VISIBLE);
        listCompanys = list;
        // Names are copied in list order, so spinner position i maps to listCompanys.get(i).
        String[] items = new String[(list.size())];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getCompanyName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_spinner, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Indexes listCompanys by spinner position, which depends on items being built in
                // the same order.
                sSelectCompanyId = listCompanys.get(position).getCompanyID();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects the first company, matching the spinner's initial item even before
        // onItemSelected fires; index 0 exists because the empty case returned above.
        sSelectCompanyId = listCompanys.get(0).getCompanyID();
    }

    /**
     * Replaced by the loaded list; its order defines the spinner positions.
     */
    private List<LogisticsCompanyInfo> listCompanys;
    /**
     * Null until companies load; the submit check relies on that.
     */
    private String sSelectCompanyId;
}
