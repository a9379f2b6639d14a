/*
 * Extends the platform date picker dialog so it starts from a yyyy-MM-dd string and reports the
 * picked date as three strings. The constructor seeds a Calendar with today, overrides it from the
 * string when that splits into three numbers, and pushes the result into the picker. onClick
 * formats the picker values for the OK listener before the normal button handling runs.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框，点确定时以字符串回调年、月(两位)、日(两位)
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    private OnOKClickListener onOKClickListener;

    /**
     * @param date 初始日期，格式 yyyy-MM-dd；为空时为今天
     */
    public DatePickerDialog(Context context, String date) {
        // Placeholder date and no listener; updateDate below sets the real initial date.
        super(context, null, 1970, 0, 1);
        Calendar calendar = Calendar.getInstance();
        String[] parts = TextUtils.isEmpty(date) ? new String[0] : date.split("-");
        // Strings that do not split into exactly three parts keep today's date.
        if (parts.length == 3) {
            try {
                // Calendar months are zero-based, so a month part of 5 becomes 4. Out-of-range
                // numbers roll over because Calendar is lenient by default.
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (NumberFormatException e) {
                // 格式不对时使用今天
            }
        }
        getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnOKClickListener(OnOKClickListener listener) {
        this.onOKClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && onOKClickListener != null) {
            // 先清除焦点，使手动输入的值生效
            getDatePicker().clearFocus();
            // The picker month is zero-based, so 0 is reported as "01"; %02d also pads day 7 to
            // "07".
            onOKClickListener.onOKClick(String.valueOf(getDatePicker().getYear()),
                    String.format(Locale.getDefault(), "%02d", getDatePicker().getMonth() + 1),
                    String.format(Locale.getDefault(), "%02d", getDatePicker().getDayOfMonth()));
        }
        super.onClick(dialog, which);
    }

    public interface OnOKClickListener {
        void onOKClick(String year, String month, String date);
    }
}
