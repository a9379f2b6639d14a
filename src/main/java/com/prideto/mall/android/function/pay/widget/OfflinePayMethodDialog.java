/*
 * Bottom-sheet dialog that hosts a PayMethodLayout and relays its events. The layout reports a
 * description string through IPayPriorityContent, and the dialog writes it into a text view. The
 * close image dismisses the sheet. Callers reach the list through getPayMethodLayout, or register
 * a choice listener through setiPayMethodChose, which forwards it to the layout.
 */
package com.prideto.mall.android.function.pay.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prideto.mall.R;

/**
 * 选择付款方式弹窗
 */

public class OfflinePayMethodDialog extends BottomSheetDialog {

    PayMethodLayout payMethodLayout;
    TextView mPayPriorityTv;

    public OfflinePayMethodDialog(@NonNull Context context) {
        super(context);
        init(context);

    }

    public OfflinePayMethodDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_pay_methond_inoffline, null);
        setContentView(rootView);

        mPayPriorityTv = rootView.findViewById(R.id.mPayPriorityTv);
        payMethodLayout = rootView.findViewById(R.id.pay_method_layout);
        // The callback is registered during construction, before the layout is attached to a
        // window and starts loading, so the first loaded method's message can reach the text view.
        payMethodLayout.setIPayPriorityContent(new IPayPriorityContent() {
            @Override
            public void onGet(String des) {
                mPayPriorityTv.setText(des);
            }
        });

        rootView.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public PayMethodLayout getPayMethodLayout() {
        return payMethodLayout;
    }


    public void setiPayMethodChose(PayMethodLayout.OnPayMethodChoose onPayMethodChoose) {

        payMethodLayout.setOnPayMethodChoose(onPayMethodChoose);
    }

    /**
     * Receives the points message of the first payment method once the server list has loaded.
     */
    public interface IPayPriorityContent{
        void onGet(String des);
    }
}
