/*
 * Shows one store's section of the order confirmation screen and writes the buyer's choices back
 * into the bound ShopcartInfo. onBindData fills the store name, product rows, count, total and
 * remark. The remark box, delivery option picker, pickup time and pickup point sheets and invoice
 * row then write into that same object as the user acts. The page calls notifyDelivery and
 * notifyInvoice through IPayNotify once shipping or invoice data changes. Delivery and invoice
 * changes are passed back through GenerateRefreshListener so the page can refresh. The two bottom
 * sheets are built on first use and thrown away on every bind and delivery update, so they never
 * show options from an older item or an older shipping list.
 */
package com.prideto.mall.android.viewholder;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.DateList;
import com.prideto.mall.android.bean.data.DeliveryInfo;
import com.prideto.mall.android.bean.data.PointInfo;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.bean.data.SelfPointInfo;
import com.prideto.mall.android.bean.data.ShopcartInfo;
import com.prideto.mall.android.function.order.itfc.GenerateRefreshListener;
import com.prideto.mall.android.function.product.widget.ProductLayoutBase;
import com.prideto.mall.android.itfc.IPayNotify;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.android.widget.window.BottomSheetListDialog;

import java.util.ArrayList;
import java.util.List;

public class PayVH extends BaseViewHolder<ShopcartInfo> implements IPayNotify{
    @BindView(R.id.store_name_tv)
    TextView nameTv;
    @BindView(R.id.transport_price_tv)
    TextView transprotPriceTv;
    @BindView(R.id.mark_medit)
    MInput markMedit;
    @BindView(R.id.products_layout)
    LinearLayout productsLayout;
    @BindView(R.id.purchase_count_tv)
    TextView purchaseCountTv;
    @BindView(R.id.total_cost_tv)
    TextView totalCostTv;
    @BindView(R.id.invoice_layout)
    View invoiceLayout;
    @BindView(R.id.invoice_tv)
    TextView invoiceTv;
    @BindView(R.id.layMoreDelivery)
    LinearLayout layMoreDelivery;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    @BindView(R.id.tvSelectDeliveryAddr)
    TextView tvSelectDeliveryAddr;


    /**
     * Optional callback: when it is null, choosing a delivery option still updates the item but
     * nothing refreshes, and invoice clicks do nothing.
     */
    GenerateRefreshListener generateRefreshListener;
    public PayVH setRefreshListener(GenerateRefreshListener l){
        generateRefreshListener = l;
        return this;
    }

    /**
     * Shared dialog builder supplied by the host. deliveryClick calls it without a null check, so
     * it must be set before the delivery row can be tapped.
     */
    AlertDialog.Builder dialogBuilder;
    public PayVH setAlertDialogBuilder(AlertDialog.Builder b){
        dialogBuilder = b;
        return this;
    }

    /**
     * Cached pickup sheets. They are null until first opened, and onBindData and notifyDelivery
     * set them back to null so the next tap rebuilds them from current data.
     */
    BottomSheetListDialog dialogSelectPoint;
    BottomSheetListDialog dialogSelectTime;


    public PayVH(ViewGroup parent) {
        super(parent, R.layout.item_pay);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the list's width and sizes
        // its height to its content.
        itemView.setLayoutParams(new android.view.ViewGroup.MarginLayoutParams(-1,-2));
        markMedit.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied into the bound item at once, so the remark survives when the
                // row is recycled and rebound. This relies on info having been set by onBindData
                // before any text change fires.
                info.local_remark = s.toString();
            }
        });
    }

    int position;
    String storeId;

    @Override
    public void onBindData(ShopcartInfo obj, int position) {
        this.position = position;
        // info must be assigned before the remark text is set below, because setText fires the
        // watcher. Otherwise the new remark would be written into the previous item.
        info = obj;
        storeId = obj.getShopID();
        // Dropping the cached sheets forces them to be rebuilt from this item's pickup lists.
        dialogSelectTime = null;
        dialogSelectPoint = null;
        markMedit.getEditText().setText(obj.local_remark);
        nameTv.setText(obj.getShopName());
        // Product rows are rebuilt on every bind. Without clearing them first, a recycled holder
        // would keep the old store's rows as well.
        productsLayout.removeAllViews();
        int cnt = obj.getProductsList().size();
        List<ProductInfo> pros = obj.getProductsList();
        for (int i=0;i<cnt;i++){
            ProductLayoutBase productLayoutBase = ProductLayoutBase.create(mContext, R.layout.layout_product_in_generorder);
            productLayoutBase.setData(pros.get(i));
            productsLayout.addView(productLayoutBase);
        }
        // Shows the number of product entries, not the sum of their quantities: three entries show
        // "3" whatever each quantity is.
        purchaseCountTv.setText(String.valueOf(pros.size()));
        totalCostTv.setText("¥"+String.valueOf(obj.getTotalPrice()));

        // The text style is applied again after every bind, using the Context-taking form of
        // setTextAppearance.
        markMedit.getEditText().setTextAppearance(mContext, R.style.TsBlack12);
    }



    @OnClick(R.id.delivery_select_layout)
    public void deliveryClick(){
        // cnt stays 0 when there is no ship info or no shipping list, so the guard below returns
        // without a dialog in both cases.
        int cnt = 0;
        if(info.local_ship_info != null && info.local_ship_info.getShippingList() != null){
            cnt = info.local_ship_info.getShippingList().size();
        }
        if(cnt < 1) return;
        String[] dialogContents = new String[info.local_ship_info.getShippingList().size()];
        for (int i=0;i<cnt;i++){
            dialogContents[i] = info.local_ship_info.getShippingList().get(i).getShowText();
        }
        // The builder's items and title are set on each tap, so reusing one builder always lists
        // this item's current options.
        dialogBuilder.setItems(dialogContents, deliveryClickListener)
                .setTitle(mContext.getString(R.string.hint_select_delivery))
                .create().show();

    }

    private DialogInterface.OnClickListener deliveryClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped row, and it indexes the shipping list in the same order the
            // labels were built, so label i maps to option i. The option is cast to DeliveryInfo
            // before it is stored as the current choice.
            info.setLocal_cur_delivery_info((DeliveryInfo)info.local_ship_info.getShippingList().get(which));
            if(generateRefreshListener != null){
                generateRefreshListener.refreshAll();
            }
        }
    };

    @OnClick(R.id.laySelectDeliveryTime)
    public void selectDeliveryTime() {
        // Builds the sheet only once per bind or delivery update and reuses it after that. If
        // there are no dates it returns early, the sheet stays null, and the next tap tries again.
        if(dialogSelectTime == null) {
            List<DateList> dateLists = info.local_ship_info.getSelfPointList().getDateList();
            final List<String> listDialogData = new ArrayList<>();
            if(dateLists != null && dateLists.size() > 0) {
                for(DateList item : dateLists)
                    listDialogData.add(item.getDateDetail());
                dialogSelectTime = new BottomSheetListDialog(mContext);
                dialogSelectTime.setData("选择自提时间", listDialogData);
                dialogSelectTime.setBottomSheetListItemListener(new BottomSheetListDialog.BottomSheetListItemListener() {
                    @Override
                    public void itemClick(int positon) {
                        tvSelectTime.setText(listDialogData.get(positon));
                        // Stored as shop id, a pipe, then the chosen text: shop "12" and entry "A"
                        // give "12|A", so the owning store can be recovered from the value alone.
                        info.setLocal_delivery_date(info.getShopID() + "|" + listDialogData.get(positon));
                    }
                });
            } else {
                return;
            }
        }
        dialogSelectTime.show();
    }

    @OnClick(R.id.layDeliveryAddr)
    public void selectDeliveryAddr() {
        if(dialogSelectPoint == null) {
            final List<PointInfo> listPoint = info.local_ship_info.getSelfPointList().getPointInfoList();
            final List<String> listDialogData = new ArrayList<>();
            if (listPoint != null && listPoint.size() > 0) {
                for (PointInfo pointInfo : listPoint) {
                    // Each choice is a three-line label: point detail, phone, then address.
                    listDialogData.add(pointInfo.getPointDetail() + "\n" + pointInfo.getMobile() + "\n" + pointInfo.getAddress());
                }
                dialogSelectPoint = new BottomSheetListDialog(mContext);
                dialogSelectPoint.setData("选择自提点", listDialogData);
                dialogSelectPoint.setBottomSheetListItemListener(new BottomSheetListDialog.BottomSheetListItemListener() {
                    @Override
                    public void itemClick(int positon) {
                        // listPoint is final and captured, and it has the same order as the
                        // labels, so positon picks the same point the user saw. Only the detail
                        // line is shown after the choice.
                        tvSelectDeliveryAddr.setText(listPoint.get(positon).getPointDetail());
                        // Stores the point's id rather than its label, in the same shop-id|value
                        // form as the pickup time.
                        info.setLocal_delivery_point(info.getShopID() + "|" + listPoint.get(positon).getPointID());
                    }
                });
            } else {
                return;
            }
        }
        dialogSelectPoint.show();
    }


    @OnClick(R.id.invoice_layout)
    public void invoiceClick(){
        if(generateRefreshListener != null){
            // Passes the row position and cart ids so the host can open the invoice editor for
            // this store and put the result back into the same item.
            generateRefreshListener.onInvoiceClick(position, info.getCartIds(), info.local_create_order_invoice);
        }
    }

    @Override
    public void notifyDelivery() {
        // The shipping data may have changed, so both cached pickup sheets are discarded to be
        // rebuilt on the next tap.
        dialogSelectTime = null;
        dialogSelectPoint = null;
        if(info.local_ship_info==null
                || info.local_ship_info.getShippingList()==null
                || info.local_ship_info.getShippingList().isEmpty()){
            // With no shipping options at all, any earlier choice is cleared and the price text
            // shows the unsupported-delivery hint. The check below then skips its branch because
            // the choice is now null.
            info.local_cur_delivery_info = null;
            transprotPriceTv.setText(mContext.getString(R.string.hint_unsopport_delivery));
        }
        // When there are options but nothing is chosen yet, the price text is left as it was.
        if(info.local_cur_delivery_info!=null){
            transprotPriceTv.setText(info.local_cur_delivery_info.getShowText());
        }

        // "20" is the self-pickup delivery method
        if("20".equals(info.getDeliveryMethodID())) {
            setupSelfGet();
        } else {
            // Any other delivery method turns the self-pickup flag off and hides the pickup time
            // and point rows.
            info.setbSelfPoint(false);
            layMoreDelivery.setVisibility(View.GONE);
        }
    }

    private void setupSelfGet() {
        // When there is no self-pickup data, the pickup rows are hidden and the flag is left
        // unchanged.
        SelfPointInfo selfPointInfo = info.local_ship_info.getSelfPointList();
        if(selfPointInfo != null) {
            boolean bHasDefaultPoint = false;
            if(selfPointInfo.getPointInfoList() != null) {
                for (PointInfo pointInfo : selfPointInfo.getPointInfoList()) {
                    // The first point marked "1" is preselected: its detail is shown and its
                    // shop-id|point-id pair is written straight to the field. The loop stops at
                    // that first match.
                    if("1".equals(pointInfo.getChecked())) {
                        tvSelectDeliveryAddr.setText(pointInfo.getPointDetail());
                        info.local_delivery_point = info.getShopID() + "|" + pointInfo.getPointID();
                        bHasDefaultPoint = true;
                        break;
                    }
                }
            }

            // With no preselected point, the label shows a fixed prompt so the user knows a pickup
            // point is still needed.
            if(!bHasDefaultPoint) {
                tvSelectDeliveryAddr.setText("请选择自提点");
            }
            // The time label always goes back to its prompt, because no time is preselected.
            tvSelectTime.setText("请选择时间");
            info.setbSelfPoint(true);
            layMoreDelivery.setVisibility(View.VISIBLE);
        } else {
            layMoreDelivery.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyInvoice() {
        // The invoice row shows only when the item allows invoices. With none chosen, the label
        // shows a fixed placeholder. Otherwise it shows the invoice info and class joined by a
        // dash.
        if(info.local_invoice_enable_state){
            invoiceLayout.setVisibility(View.VISIBLE);
            if(info.local_create_order_invoice==null){
                invoiceTv.setText("不开发票");
            }else{
                invoiceTv.setText(info.local_create_order_invoice.getInvoiceInfo() + "-" + info.local_create_order_invoice.getInvoiceClass());
            }
        }else{
            invoiceLayout.setVisibility(View.GONE);
        }

    }

    public boolean clearInvoice() {
        // Records whether an invoice was set before clearing, so the caller can tell whether
        // anything changed. The row is then redrawn through notifyInvoice.
        boolean hadInvoice = info.local_create_order_invoice == null ? false : true;
        info.local_create_order_invoice = null;
        notifyInvoice();
        return hadInvoice;
    }
}
