/*
 * Compound row that inflates module_amount_item into itself and fills its two text views from
 * setData. ButterKnife.bind runs after inflation because the bound views exist only then.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;

public class ModuleAmountItem extends RelativeLayout {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    public ModuleAmountItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.module_amount_item, this);
        ButterKnife.bind(this);
    }
    public void setData(String name, String content) {
        nameTv.setText(name);
        contentTv.setText(content);
    }
}
