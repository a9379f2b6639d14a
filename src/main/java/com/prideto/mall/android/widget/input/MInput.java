/*
 * A compound input row inflated from a layout: an optional leading label or icon, an EditText, a
 * clear button, an optional indicator icon and an underline. init reads the styled attributes
 * once, fills the child views, and then registers this widget as the EditText's text watcher and
 * focus listener and as the clear button's click handler. afterTextChanged and onFocusChange share
 * one rule for the clear button: it is shown only while the text is non-empty, the EditText has
 * focus and clearable is true. The underline switches to the accent colour while focused only when
 * bUnderLineChange is set.
 */
package com.prideto.mall.android.widget.input;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class MInput extends LinearLayout implements
        TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    private Drawable leftIcon;
    private Drawable indicatorIcon;
    private Drawable clearIcon;
    private ImageView clearIv, leftIv, ivIndicator;
    private TextView leftTv;
    private EditText editText;
    private View underLine;
    private String leftText, hintText, text;
    private int inputType;
    private int hintTextColor;
    private int underlineColor;
    private boolean withUnderline;
    private int underlineHeight;
    private boolean bUnderLineChange;
    private Context mContext;

    private boolean clearable = true, singleLine = true;

    private int leftTextSize = 12, leftTextColor = 0x00000000, leftTextWidth = 0;
    private int textSize = 14, textColor = 0x00000000;

    public MInput(Context context) {
        super(context);
        init(context, null);

    }

    public MInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public MInput(Context context, AttributeSet attrs, int defStyleAttr,
                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        mContext = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.MInput);

        // Attributes are read by index into the MInput styleable, and the second argument is the
        // value used when the attribute is absent from the XML.
        leftIcon = attributes.getDrawable(0);
        clearIcon = attributes.getDrawable(1);
        indicatorIcon = attributes.getDrawable(14);
        leftText = attributes.getString(2);
        hintText = attributes.getString(3);
        text = attributes.getString(4);
        clearable = attributes.getBoolean(6,
                clearable);
        singleLine = attributes.getBoolean(7,
                singleLine);
        leftTextColor = attributes.getColor(8,
                Color.GRAY);
        // The fallback converts the field's sp default to pixels: with a scaled density of 2, the
        // 12 sp default becomes 24 px, which is why the size is later applied with
        // COMPLEX_UNIT_PX.
        leftTextSize = attributes.getDimensionPixelOffset(
                9, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, leftTextSize,
                        context.getResources().getDisplayMetrics()));
        leftTextWidth = attributes.getDimensionPixelOffset(
                10, leftTextWidth);
        hintTextColor = attributes.getColor(11,
                Color.GRAY);
        textColor = attributes.getColor(12, ContextCompat.getColor(mContext, R.color.ctc));
        textSize = attributes.getDimensionPixelOffset(
                13, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        context.getResources().getDisplayMetrics()));

        withUnderline = attributes.getBoolean(15, false);
        underlineColor = attributes.getColor(
                16, Color.GRAY);
        underlineHeight = attributes.getDimensionPixelOffset(
                17,
                ScreenUtil.dip2px(context, 1.0f));
        bUnderLineChange = attributes.getBoolean(18, false);
        attributes.recycle();
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so each findViewById below searches inside this widget.
        View v = LayoutInflater.from(context).inflate(R.layout.view_minput,
                this);
        this.setOrientation(VERTICAL);

        // Lets the container itself take focus, so the EditText is not the only focusable view
        // inside it.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        leftTv = (TextView) v.findViewById(R.id.left_text_tv);
        leftIv = (ImageView) v.findViewById(R.id.left_icon_iv);
        editText = (EditText) v.findViewById(R.id.edittext);
        clearIv = (ImageView) v.findViewById(R.id.clear_iv);
        underLine = v.findViewById(R.id.underline_tv);
        ivIndicator = (ImageView) v.findViewById(R.id.ivIndicator);

        // A non-empty left label takes precedence over the left icon; with neither, both views are
        // hidden.
        if (!TextUtils.isEmpty(leftText)) {
            leftTv.setVisibility(View.VISIBLE);
            leftIv.setVisibility(View.GONE);
            leftTv.setText(leftText);
            leftTv.setTextColor(leftTextColor);
            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            if (leftTextWidth != 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leftTv
                        .getLayoutParams();
                lp.width = leftTextWidth;
                leftIv.setLayoutParams(lp);
            }
        } else if (leftIcon != null) {
            leftTv.setVisibility(View.GONE);
            leftIv.setVisibility(View.VISIBLE);
            leftIv.setImageDrawable(leftIcon);
        } else {
            leftTv.setVisibility(View.GONE);
            leftIv.setVisibility(View.GONE);
        }

        // The indicator cannot take focus from touch, so tapping it does not pull focus away from
        // the EditText.
        if (indicatorIcon != null) {
            ivIndicator.setImageDrawable(indicatorIcon);
            ivIndicator.setVisibility(VISIBLE);
            ivIndicator.setFocusableInTouchMode(false);
        } else {
            ivIndicator.setVisibility(GONE);
        }

        // When clearing is disabled or no icon is given, no listener is set here, though
        // afterTextChanged attaches it again on each text change.
        if (this.clearable && clearIcon != null) {
            clearIv.setImageDrawable(clearIcon);
            clearIv.setOnClickListener(this);
        }
        editText.setText(text);
        editText.setHint(hintText);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintTextColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setBackgroundResource(android.R.color.transparent);
        editText.setSingleLine(singleLine);
        // The listeners are added after the initial setText above, so the XML text does not
        // trigger afterTextChanged.
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);

    if (withUnderline) {
        underLine.setVisibility(View.VISIBLE);
    } else {
        // INVISIBLE rather than GONE keeps the underline's space, so the row has the same height
        // with or without it.
        underLine.setVisibility(View.INVISIBLE);
    }
    // The colour is applied even when the line is hidden, and onFocusChange restores this same
    // colour when focus leaves.
    underLine.setBackgroundColor(underlineColor);
}

    /**
     * Replaces the whole input type, so a later setInputType call removes the password masking.
     */
    public void password() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    /**
     * Only the phone class gets a filter here, capping input at 11 characters; setFilters replaces
     * every existing filter, including one from setEditTextMaxlength, and a later
     * setEditTextMaxlength call in turn removes this cap.
     */
    public void setInputType(int type) {
        editText.setInputType(type);
        if (type == InputType.TYPE_CLASS_PHONE) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
            editText.setFilters(new InputFilter[]{lengthFilter});
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit: empty text or a non-focused EditText hides the clear button,
        // otherwise it is shown only when clearable.
        if (s.toString().isEmpty() || !editText.hasFocus()) {
            this.clearIv.setVisibility(View.GONE);
            this.clearIv.setOnClickListener(this);
        } else {
            // With clearable false the button's visibility is left as it was.
            if (clearable) {
                clearIv.setVisibility(View.VISIBLE);
                clearIv.setOnClickListener(this);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Clearing the Editable fires afterTextChanged with empty text, which hides the clear
        // button again.
        editText.getText().clear();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * @return 输入的文字
     */
    public String getText() {
        // Leading and trailing spaces are removed, so "  abc " comes back as "abc"; use
        // getEditText for the raw text.
        return editText.getText().toString().trim();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The accent colour needs both focus and the flag; losing focus always restores the
        // configured underline colour.
        if (hasFocus && bUnderLineChange) {
            underLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            underLine.setBackgroundColor(underlineColor);
        }
        // Uses the same condition as afterTextChanged, so gaining focus with existing text shows
        // the clear button and losing focus hides it.
        if (hasFocus == true && this.clearable == true && !TextUtils.isEmpty(editText.getText().toString())) {
            clearIv.setVisibility(View.VISIBLE);
        } else {
            clearIv.setVisibility(View.GONE);
        }
    }

    public void setHintText(String param) {
        hintText = param;
        editText.setHint(param);
    }

    /**
     * 动态给EditText 设置Text
     */
    public void setText(String param) {
        // setText fires afterTextChanged while the EditText may still hold focus, and the
        // clearFocus that follows triggers onFocusChange, which hides the clear button.
        editText.setText(param);
        editText.clearFocus();
    }

    public void setHintTextColor(int color) {
        hintTextColor = color;
        editText.setHintTextColor(color);
    }

    public void setSingleLine(boolean param) {
        singleLine = param;
        editText.setSingleLine(singleLine);
    }

    /**
     * Replaces every existing filter, including the 11-character phone cap set by setInputType.
     */
    public void setEditTextMaxlength(int maxlength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
    }
}
