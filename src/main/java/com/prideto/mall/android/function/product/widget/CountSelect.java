/*
 * A quantity stepper built in code. It lays out a minus button, a numeric field of at most three
 * digits and a plus button in a row. The buttons read the count from the field's text and step it
 * within 1 to min(MAX, proMax). The new value goes to a CountChangeListener if one is set, which
 * must then write it back, for example through resetCnt; otherwise the widget writes it itself. In
 * dialog mode, tapping the field opens a picker popup whose result goes only to the listener.
 * setMax clamps the shown count, and clearFocus rewrites the text as a parsed number.
 */
package com.prideto.mall.android.function.product.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.widget.window.PopupwindowPickCount;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CountSelect extends LinearLayout {

    private ImageView addIv;
    private ImageView removeIv;
    private EditText etCount = null;
    private Context mContext;

    /**
     * 999 is also the largest value the three-digit length filter lets a user type.
     */
    public static final int MAX = 999;
    /**
     * Side button width in dp. Buttons are this wide and 0.8 of it tall, and the centre field is
     * twice as wide.
     */
    public static final int width = 30;
    /**
     * Per-product cap set by setMax; the plus button stops at the lower of this and MAX.
     */
    private int proMax = MAX; //该商品的最大购买数量

    /**
     * When true, a tap on the field opens the pick-count popup instead of editing.
     */
    private boolean bShowCountSelectDialog;

    public CountSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountSelect(Context context) {
        super(context);
        init(context);
    }

    public CountSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountSelect(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        setFocusable(true);
        setFocusableInTouchMode(true);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // If dip2px returned 60, each button would be 60×48 px and the field 120×48 px, with the
        // 0.8 factor truncated by the int cast.
        int widthPx = ScreenUtil.dip2px(mContext, width);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthPx, (int) (widthPx * 0.8));
        LinearLayout.LayoutParams lpCenter = new LinearLayout.LayoutParams(widthPx * 2, (int) (widthPx * 0.8));

        // These listeners are created before etCount exists, but they only read it when clicked,
        // which happens after init has built the field.
        removeListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typing in progress is ended and the keyboard hidden before stepping, so the step
                // starts from the text now in the field.
                if (etCount.hasFocus()) {
                    etCount.clearFocus();
                    SoftInputUtils.hideSoftInput(mContext, etCount);
                }
                int mCurCnt = getCnt();
                // The count never goes below 1. Unparsable text reads as 1, so a tap then does
                // nothing.
                if(mCurCnt > 1) {
                    mCurCnt--;
                    if (countChangeListener != null) {
                        countChangeListener.onCountChange(String.valueOf(mCurCnt));
                    } else {
                        etCount.setText(String.valueOf(mCurCnt));
                    }
                }
            }
        };

        addListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etCount.hasFocus()) {
                    etCount.clearFocus();
                    SoftInputUtils.hideSoftInput(mContext, etCount);
                }
                int mCurCnt = getCnt();
                // For example, with proMax 5 and a count of 5, the tap changes nothing. With a
                // count of 4 it emits 5.
                if(mCurCnt < MAX && mCurCnt < proMax) {
                    mCurCnt++;
                    if (countChangeListener != null) {
                        countChangeListener.onCountChange(String.valueOf(mCurCnt));
                    } else {
                        etCount.setText(String.valueOf(mCurCnt));
                    }
                }else{
                    int nMax = Math.min(MAX, proMax);
                }
            }
        };

        removeIv = new ImageView(context);
        removeIv.setBackgroundResource(R.drawable.bg_count_select_des);
        removeIv.setOnClickListener(removeListener);
        addView(removeIv, lp);

        etCount = new EditText(context);
         // The count starts at 1. This must run after etCount is created, since resetCnt writes
         // into it.
         resetCnt(1);
        etCount.setBackgroundResource(R.drawable.bg_count_select_center);
        etCount.setTextColor(ContextCompat.getColor(mContext, R.color.ctc));
        etCount.setGravity(Gravity.CENTER);
        etCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Three characters with numeric input keep typed values within 0 to 999, but proMax is not
        // applied while typing.
        etCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        etCount.clearFocus();
        etCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action ends editing and hides the keyboard, and returning true marks
                // the action as handled.
                etCount.clearFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etCount.getWindowToken(), 0);
                return true;
            }
        });
        etCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup starts at the current count. Its result is passed only to the
                // listener, so without one the picked value is dropped.
                if(bShowCountSelectDialog){
                    PopupwindowPickCount dialogPick = new PopupwindowPickCount(mContext, getCnt());
                    dialogPick.setPickCountListener(new PopupwindowPickCount.PickCountListener() {
                        @Override
                        public void returnCount(String count) {
                            if (countChangeListener != null) {
                                countChangeListener.onCountChange(String.valueOf(count));
                            }
                        }
                    });
                    dialogPick.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
                }
            }
        });
        // The vertical padding is negative, 5 dp on both top and bottom.
        etCount.setPadding(0,-ScreenUtil.dip2px(context, 5),0,-ScreenUtil.dip2px(context, 5));
        addView(etCount, lpCenter);

        addIv = new ImageView(context);
        addIv.setBackgroundResource(R.drawable.bg_count_select_add);
        addIv.setOnClickListener(addListener);
        addView(addIv, lp);
    }

    /**
     * The text is written as given, with no range check and no listener call.
     */
    public void resetCnt(int cnt){
        etCount.setText(String.valueOf(cnt));
    }

    /**
     * 设置购买最大值
     * @param max
     */
    public void setMax(int max){
        // The new cap is stored, then the shown count is clamped. A count of 8 with max 5 becomes
        // 5, and a count of 0 with max 3 becomes 1.
        proMax = max;
        if(getCnt() > max){
            etCount.setText(String.valueOf(max));
        }else if(getCnt() <= 0 && max >= 1){
            etCount.setText("1");
        }
    }

    OnClickListener addListener;
    OnClickListener removeListener;
    /**
     * Parses the trimmed text and falls back to 1 on any exception. Empty text or "abc" gives 1,
     * and " 12 " gives 12.
     */
    private int getCnt() {
        int cnt = 1;
        try {
            cnt = Integer.parseInt(etCount.getText().toString().trim());
        } catch (Exception e) {
        }
        return cnt;
    }

    /**
     * 失焦并校验输入文本有效性
     */
    @Override
    public void clearFocus(){
        // Overrides the view's clearFocus without calling super. It clears the field's focus and
        // normalises the text through getCnt, so empty text becomes "1" and "07" becomes "7";
        // proMax is not applied here.
        etCount.clearFocus();
        etCount.setText(String.valueOf(getCnt()));
    }

    /**
     * 编辑框获取焦点
     */
    public void setEditFocus(){
        etCount.requestFocus();
        // The keyboard is shown 50 ms later on the main thread rather than at once, after the
        // focus request has been made.
        Observable.just("").delay(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                InputMethodManager inputManager = (InputMethodManager) etCount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etCount, 0);
            }
        });
    }

    /**
     * 获取编辑框string文本
     * @return
     */
    public String getCntString(){
        // Returns the raw text without parsing, so it may be empty or not a number.
        return etCount.getText().toString();
    }

    CountChangeListener countChangeListener;

    public void setCountChangeListener(CountChangeListener countChangeListener){
        this.countChangeListener = countChangeListener;
    }

    /**
     * 打开购买数量选择对话框
     * @param bShowCountSelectDialogg
     */
    public void setEnableShowDialog(boolean bShowCountSelectDialogg){
        // Whatever the flag's value, the field stops taking focus on touch and stays clickable.
        // Passing false does not restore touch focus.
        this.bShowCountSelectDialog = bShowCountSelectDialogg;
        etCount.setFocusableInTouchMode(false); //强制无法获取焦点
        etCount.setClickable(true);
    }

    public interface CountChangeListener{
        void onCountChange(String change);
    }

    @Override
    public void setEnabled(boolean enabled) {
       // Disabling affects the field and the clickability of both buttons, and the buttons' images
       // stay unchanged.
       super.setEnabled(enabled);
        etCount.setEnabled(enabled);
        addIv.setClickable(enabled);
        removeIv.setClickable(enabled);
    }
}
