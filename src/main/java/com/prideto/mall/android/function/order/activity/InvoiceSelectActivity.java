/*
 * Lets the user choose invoice details for an order and returns the choice to the calling
 * activity. start passes the cart ids and any previous choice, and initView restores that choice
 * and calls loadData. getData fetches invoice options for the cart ids, and onDataGet fills two
 * FlowPickers: a fixed one-item type list and one entry per fetched invoice class. It then
 * re-applies the previous choice. On confirm, the checked indices build an OrderCreateInvoice,
 * which is returned with RESULT_OK, or NO_INVOICE is returned when the first content option is
 * picked.
 */
package com.prideto.mall.android.function.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.InvoiceInfo;
import com.prideto.mall.android.bean.data.OrderCreateInvoice;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.flow.FlowPicker;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.PriceUtils;

import java.util.List;

/**
 * 发票信息选择页面
 */

public class InvoiceSelectActivity extends BaseActivity implements FlowPicker.PickListener {

  @BindView(R.id.module_single_pick_invoice_type) FlowPicker flowPickerInvoiceType;
  @BindView(R.id.module_single_pick_invoice_content) FlowPicker flowPickerInvoiceContent;
  @BindView(R.id.company_cb) RadioButton companyCb;
  @BindView(R.id.personal_cb) RadioButton personalCb;
  @BindView(R.id.scrollview_child) View scrollChild;
  @BindView(R.id.invoice_start_tv) MInput invoiceStartTv;
  @BindView(R.id.phone_mi) MInput phoneInput;

  /**
   * Holds the fetched invoice options; position i here matches position i in
   * flowPickerInvoiceContent, which onClick relies on when it reads mData.get(classIndex).
   */
  List<InvoiceInfo> mData;
  /**
   * This result code is sent without an intent, so the caller gets no invoice object with it.
   */
  public static final int NO_INVOICE = 145;

  /**
   * Uses request code 9. The "json_data" extra is added only when a previous choice exists;
   * otherwise initView reads null and restore does nothing.
   */
  public static void start(Activity context, String cartIds, OrderCreateInvoice invoice) {
    Intent intent = makeIntent(context, InvoiceSelectActivity.class);
    if (invoice != null) {
      intent.putExtra("json_data", invoice);
    }

    intent.putExtra("default_data", cartIds);

    context.startActivityForResult(intent, 9);
  }


  @Override
  public void initView() {
    ToolbarUtils.initToolBar(this, getString(R.string.select_invoice));
    phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
    // This is the default result, so leaving by back or up reports cancellation unless onClick
    // overrides it.
    setResult(RESULT_CANCELED);
    selectedInvoiceInfo = (OrderCreateInvoice) getIntent().getSerializableExtra("json_data");
    // Fires on both check and uncheck, clearing the company title input whenever the
    // person/company choice flips.
    companyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        invoiceStartTv.setText("");
      }
    });
    loadData();
  }

  @Override
  public void getData() {
    SClient.getService(OrderService.class)
      .getOrderInvoice(getIntent().getStringExtra("default_data"))
      .subscribe(new HttpSubscriber<List<InvoiceInfo>>(this){
        @Override
        public void onNext(List<InvoiceInfo> invoiceInfos) {
          // The scroll content becomes visible only after a successful response.
          scrollChild.setVisibility(View.VISIBLE);
          onDataGet(invoiceInfos);
        }
      });
  }

  /**
   * There is a single type option, so index 0 is the only checked index that types[typeIndex] in
   * onClick can use.
   */
  String[] types = {"纸质发票"};

  private void onDataGet(List<InvoiceInfo> list) {
    mData = list;

    flowPickerInvoiceType.init(new int[]{R.color.com_white_bg, R.color.colorAccent},
      new int[]{R.drawable.rect_accent_r_com, R.drawable.rect_stroke_accent_r_com},
      types, null);

    if (list != null && !list.isEmpty()) {

      // Both arrays follow the order of list: the third InvoiceInfo fills invoiceClasses[2] and
      // invoiceCost[2].
      String[] invoiceClasses = new String[list.size()];
      String[] invoiceCost = new String[list.size()];

      for (int i = 0 ; i < list.size() ; i++) {
        invoiceClasses[i] = list.get(i).getInvoiceClass();
        invoiceCost[i] = PriceUtils.excludeSign(list.get(i).getInvoiceCost());
      }

      flowPickerInvoiceContent.init(new int[]{R.color.com_white_bg, R.color.colorAccent},
        new int[]{R.drawable.rect_accent_r_com, R.drawable.rect_stroke_accent_r_com},
        invoiceClasses, null);
    }

    // The previous choice is applied only after the pickers have been given their items here, so
    // it runs once for each data load.
    restore(selectedInvoiceInfo);
  }

  private OrderCreateInvoice selectedInvoiceInfo;

  private void restore(OrderCreateInvoice selectedInvoiceInfo) {
    if (selectedInvoiceInfo != null) {
      flowPickerInvoiceType.check(selectedInvoiceInfo.getTypeIndex());
      flowPickerInvoiceContent.check(selectedInvoiceInfo.getClassIndex());
      phoneInput.setText(selectedInvoiceInfo.getMobile());


      // An infoIndex of 0 means personal, matching type in onClick. For company, the button is
      // checked before the text is set, because checking fires the listener that clears
      // invoiceStartTv.
      if (selectedInvoiceInfo.getInfoIndex() == 0) {
        personalCb.setChecked(true);
      }else {
        companyCb.setChecked(true);
        invoiceStartTv.setText(selectedInvoiceInfo.getInvoiceInfo());
      }
    }
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_invoice_select;
  }

  @OnClick(R.id.confirm_tv)
  public void onClick() {

    // A picker reports -1 when nothing in it is checked, and both pickers must have a choice
    // before a result is built.
    if (flowPickerInvoiceType.getCheckedIndex() == -1
      || flowPickerInvoiceContent.getCheckedIndex() == -1) {
      getSnakeBar("请选择发票信息").show();
    } else { // 选择完成

      // A type of 0 means personal, 1 means company; for personal, the fixed text "个人" is sent in
      // place of the title input.
      int type = personalCb.isChecked() ? 0 : 1;
      int typeIndex = flowPickerInvoiceType.getCheckedIndex();
      int classIndex =  flowPickerInvoiceContent.getCheckedIndex();

      OrderCreateInvoice invoiceInfo = new OrderCreateInvoice(
        types[typeIndex],
        mData.get(classIndex).getInvoiceClass(),
        phoneInput.getText(),
        type == 0 ? "个人" : invoiceStartTv.getText(),
        mData.get(classIndex).getInvoiceCost());



      Intent intent = new Intent();
      // The indices are stored so that restore can check the same items when this object is passed
      // back through start.
      invoiceInfo.setClassIndex(classIndex);
      invoiceInfo.setTypeIndex(typeIndex);
      invoiceInfo.setInfoIndex(type);
      intent.putExtra("default_data", invoiceInfo);
      // For example, picking the first content option gives classIndex 0 and returns NO_INVOICE;
      // any other option returns RESULT_OK with the object under "default_data".
      if (classIndex == 0) {
        setResult(NO_INVOICE);
      } else {
        setResult(Activity.RESULT_OK, intent);
      }

      finish();
    }
  }

  @Override
  public void onItemPicked(int type, int which) {
    // For any picker, picking item 2 ends the screen with result -2, whatever the type argument
    // is.
    if (which == 2) {
      setResult(-2);
      finish();
    }

  }
}
