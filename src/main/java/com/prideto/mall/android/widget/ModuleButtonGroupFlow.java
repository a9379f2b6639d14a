/*
 * Flow layout of single-choice tag buttons whose texts, text size, colors and backgrounds come
 * from XML attributes. init reads the attributes and, when a text array is given, dynAddButtons
 * creates one TextView per entry in the unselected style. A click on a different button, or a call
 * to setClickBtnPos, goes through freshBtnsStatus. That method restyles every button in
 * listButtons and reports the position to FlowButtonGroupListener. iCurPos holds the selected
 * index shared by these paths.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.widget.flow.FlowLayout;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ModuleButtonGroupFlow extends FlowLayout {
    public static final int Button_PADDING_RIGHT = 10;
    public static final int Button_PADDING_LEFT = 10;
    public static final int Button_MARGIN_RIGHT = 15;
    public static final int Button_MARGIN_TOP = 15;
    public static final int Button_HEIGHT = 22;
    public static final int FLOW_LAYOUT_PADDING = 15;
    private Context mContext;
    private CharSequence[] arrayBtnText;
    private List<TextView> listButtons;
    private FlowButtonGroupListener mListener;
    private int buttonTextSize;
    private int btnTextColorSelectedRes;
    private int btnTextColorUnSelectedRes;
    private int btnBgSelected;
    private int btnBgUnSelected;
    private int iCurPos = 0;

    public ModuleButtonGroupFlow(Context context) {
        this(context, null);
    }

    public ModuleButtonGroupFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Attributes are read by index 0..5, so their order in the ModuleButtonGroupFlow styleable
        // must match: texts, text size, selected color, unselected color, selected background,
        // unselected background.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ModuleButtonGroupFlow);
        arrayBtnText = a.getTextArray(0);
        // Defaults are 12sp converted to pixels, white and color66 text, and btn_comment_press and
        // btn_comment_unpress backgrounds.
        buttonTextSize = a.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        btnTextColorSelectedRes = a.getColor(2, ContextCompat.getColor(context, R.color.white));
        btnTextColorUnSelectedRes = a.getColor(3, ContextCompat.getColor(context, R.color.color66));
        btnBgSelected = a.getResourceId(4, R.drawable.btn_comment_press);
        btnBgUnSelected = a.getResourceId(5, R.drawable.btn_comment_unpress);
        a.recycle();
        setPadding(ScreenUtil.dip2px(FLOW_LAYOUT_PADDING), 0, ScreenUtil.dip2px(FLOW_LAYOUT_PADDING), ScreenUtil.dip2px(FLOW_LAYOUT_PADDING));
        listButtons = new ArrayList<>();
        // Without a text array no buttons exist yet; sethButtonTexts can create them later.
        if (arrayBtnText == null || arrayBtnText.length < 0) return;
        dynAddButtons();
    }

    private void dynAddButtons() {
        for (int i = 0; i < arrayBtnText.length; i++) {
            TextView btn = new TextView(mContext);
            MarginLayoutParams layoutParam = new MarginLayoutParams(
                    MarginLayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(Button_HEIGHT));
            layoutParam.setMargins(0, ScreenUtil.dip2px(Button_MARGIN_TOP), ScreenUtil.dip2px(Button_MARGIN_RIGHT), 0);
            btn.setPadding(ScreenUtil.dip2px(mContext, Button_PADDING_LEFT), 0, ScreenUtil.dip2px(mContext, Button_PADDING_RIGHT), 0);
            btn.setLayoutParams(layoutParam);
            btn.setText(arrayBtnText[i]);
            btn.setTag(i);
            // The size is already in pixels from the attribute, hence COMPLEX_UNIT_PX.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(btnTextColorUnSelectedRes);
            btn.setBackgroundResource(btnBgUnSelected);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int iClickTag = (int) v.getTag();
                    // Clicks on the already selected button are ignored, so the listener fires
                    // only on a change.
                    if (iCurPos != iClickTag) {
                        iCurPos = iClickTag;
                        freshBtnsStatus(iCurPos);
                    }
                }
            });
            // listButtons keeps the same order as the tags, so freshBtnsStatus can match positions
            // by index.
            listButtons.add(btn);
            addView(btn, layoutParam);
        }
    }

    //默认选中按钮
    public void setClickBtnPos(int pos) {
        // Unlike a click, this always restyles and notifies, even for the current position. A pos
        // outside the buttons leaves all of them unselected but is still reported.
        iCurPos = pos;
        freshBtnsStatus(iCurPos);
    }

    private void freshBtnsStatus(int position) {
        for (int i = 0; i < listButtons.size(); i++) {
            if (i == position) {
                listButtons.get(i).setTextColor(btnTextColorSelectedRes);
                listButtons.get(i).setBackgroundResource(btnBgSelected);
            } else {
                listButtons.get(i).setTextColor(btnTextColorUnSelectedRes);
                listButtons.get(i).setBackgroundResource(btnBgUnSelected);
            }
        }
        if (mListener != null) {
            mListener.clickButton(position);
        }
    }

    public void setFlowButtonGroupListener(FlowButtonGroupListener listener) {
        mListener = listener;
    }

    public void sethButtonTexts(CharSequence[] array) {
        // Null or empty arrays leave the buttons unchanged.
        if (array == null || array.length == 0) return;
        arrayBtnText = array;
        if (listButtons.size() > 0) {
            // Existing buttons are only relabelled, never added or removed. With 3 buttons and 5
            // texts, the first 3 get new labels and the last 2 texts are not shown.
            for (int i = 0; i < arrayBtnText.length && i < listButtons.size(); i++) {
                listButtons.get(i).setText(arrayBtnText[i]);
            }
        } else {
            dynAddButtons();
        }
    }

    public interface FlowButtonGroupListener {
        void clickButton(int position);
    }

}
