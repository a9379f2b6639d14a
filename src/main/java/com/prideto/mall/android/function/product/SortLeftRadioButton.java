/*
 * Makes a radio button with no check mark, styled as a two-line, centered, padded tab with a
 * selector background, that can also carry one typed data object. Each of the three constructors
 * ends in the same init, so the style is the same whether the button comes from code or from XML.
 */
package com.prideto.mall.android.function.product;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.prideto.mall.R;

public class SortLeftRadioButton<T> extends AppCompatRadioButton {
    T data;
    public SortLeftRadioButton(Context context) {
        super(context);
        init(context);
    }

    public SortLeftRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public SortLeftRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Passing null removes the radio circle, so the selected state shows only through the
        // background selector.
        setButtonDrawable(null);
        setBackgroundResource(R.drawable.sel_sort_left_radiobtn);
        setGravity(Gravity.CENTER);
        setLines(2);
        // These values are raw pixels, since setPadding does not scale by density.
        setPadding(8,12,8,12);
        // The single-argument setTextAppearance exists only from API 23, so older devices use the
        // Context overload.
        if(Build.VERSION.SDK_INT < 23){
            setTextAppearance(context,R.style.TsBlack12);
        } else {
            setTextAppearance(R.style.TsBlack12);
        }
    }


    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

}
