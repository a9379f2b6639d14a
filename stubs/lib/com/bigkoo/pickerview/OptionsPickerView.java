/*
 * The stub shows its picker in a Dialog anchored to the bottom of the window, with NumberPicker
 * columns. The library's picker by default adds its own wheel views to the activity's decor view
 * and is not a Dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for OptionsPickerView (com.bigkoo:pickerview 3.x), which no registry here serves:
 * a bottom dialog with a cancel/submit bar and up to three NumberPicker columns. Each item shows
 * its toString(). With linkage, the second column lists the children of the first column's item
 * and the third those of the second's. Submit reports the three picked indexes.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private View clickView;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = barText(context, builder.cancelText, builder.cancelColor, builder.subCalSize, density);
        // The title always stays blank because this stub's Builder takes no title text. The
        // library's Builder does, through setTitleText.
        TextView title = barText(context, "", Color.BLACK, builder.titleSize, density);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, builder.submitText, builder.submitColor, builder.subCalSize, density);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            pickers[i] = picker;
            columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (builder.centerLabel && builder.labels[i] != null) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                label.setTextSize(builder.contentTextSize);
                columns.addView(label);
            }
        }
        pickers[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (builder.linkage) {
                    fillColumn2(newVal, 0, 0);
                }
            }
        });
        pickers[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (builder.linkage) {
                    fillColumn3(pickers[0].getValue(), newVal, 0);
                }
            }
        });
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(),
                        pickers[2].getValue(), clickView);
            }
        });
    }

    private static TextView barText(Context context, String text, int color, int size, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(size);
        tv.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        return tv;
    }

    /**
     * A null second or third list leaves that column out (one- or two-level picker).
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        pickers[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        pickers[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setItems(0, options1Items, builder.option1);
        fillColumn2(pickers[0].getValue(), builder.option2, builder.option3);
    }

    private void fillColumn2(int o1, int o2, int o3) {
        if (options2Items == null) return;
        setItems(1, options2Items.get(o1), o2);
        fillColumn3(o1, pickers[1].getValue(), o3);
    }

    private void fillColumn3(int o1, int o2, int o3) {
        if (options3Items == null) return;
        setItems(2, options3Items.get(o1).get(o2), o3);
    }

    private void setItems(int column, List<T> items, int selected) {
        NumberPicker picker = pickers[column];
        String label = builder.centerLabel ? null : builder.labels[column];
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = label == null ? String.valueOf(items.get(i)) : items.get(i) + label;
        }
        // The old texts must go before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.min(selected, texts.length - 1));
        picker.setWrapSelectorWheel(builder.cyclic[column]);
    }

    public void show() {
        clickView = null;
        dialog.show();
    }

    /**
     * v is handed back to the listener on submit.
     */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int subCalSize = 16;
        private int titleSize = 16;
        private int submitColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        private int titleBgColor = Color.WHITE;
        private int contentTextSize = 16;
        private boolean linkage = true;
        private String[] labels = new String[3];
        private boolean centerLabel = true;
        private boolean[] cyclic = new boolean[3];
        private int option1;
        private int option2;
        private int option3;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Text size in sp of the submit and cancel buttons.
         */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        /**
         * Text size in sp of the items; NumberPicker takes it from API 29 on.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        /**
         * true shows each label once beside its column; false appends it to every item.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
