/*
 * A checkable text tag for one product property. It shows the property's detail name and switches
 * its text between white and a grey when checked. It reports each check change, with the bound
 * PropertyBase, to an optional InnerPropertyListener. Every constructor runs the same init, so the
 * tag looks the same whether it is built in code or inflated from XML.
 */
package com.prideto.mall.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.PropertyBase;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class PropertyButton extends CheckBox {
    private Context mContext;

    private PropertyBase propertyBase;
    InnerPropertyListener innerPropertyListener;

    public PropertyButton(Context context) {
        super(context);
        init(context);
    }


    public PropertyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PropertyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PropertyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    /**
     * Binds the property that later check callbacks carry. A null argument throws here because its
     * detail name is read at once. Until this runs, callbacks receive a null property.
     */
    public void setData(PropertyBase baseInfo){
        this.propertyBase = baseInfo;
        setText(baseInfo.getDetailName());
    }

    public void setInnerPropertyListener(InnerPropertyListener innerPropertyListener) {
        this.innerPropertyListener = innerPropertyListener;
    }

    /**
     * CompoundButton keeps only one check-change listener, and this method installs it. A later
     * setOnCheckedChangeListener call would replace it, dropping both the color switch and the
     * InnerPropertyListener callback, so outside code should register through
     * setInnerPropertyListener instead.
     */
    private PropertyButton init(Context context) {
        mContext = context;
        setIncludeFontPadding(false);
        setTextSize(12);
        setButtonDrawable(null);
        // The padding works out to 24dp on each side and 3dp above and below, converted to pixels
        // for this screen.
        int padLeftRight = ScreenUtil.dip2px(mContext, 24);
        int padTopBot = ScreenUtil.dip2px(mContext, 3);
        setPadding(padLeftRight, padTopBot, padLeftRight, padTopBot);
        setBackgroundResource(R.drawable.sel_checkbox_property);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(mContext,R.color.color66));
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The color changes even when no listener is set, and it changes before the
				// listener is told of the new state.
				if (isChecked) {
					setTextColor(ContextCompat.getColor(mContext,R.color.white));
				} else {
                    setTextColor(ContextCompat.getColor(mContext,R.color.color66));
				}
				if (innerPropertyListener != null) {
                    innerPropertyListener.onCheck(buttonView, propertyBase, isChecked);
				}
			}
		});
        return this;
    }
    public interface InnerPropertyListener{
        void onCheck(CompoundButton buttonView, PropertyBase propertyBase, boolean isChecked);
    }
}
