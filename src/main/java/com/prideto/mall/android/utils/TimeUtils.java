/*
 * Static date helpers built on one shared yyyy-MM-dd HH:mm:ss formatter in the device's default
 * time zone. They format epoch millis, parse text back to millis, build a compact current date,
 * and split the time left until a target instant into days, hours, minutes and seconds for two
 * countdowns. The callback countdown reports zero-padded parts through
 * TimerLayout.OnLeftTimeParsed, while the string countdown returns ready-to-show text.
 */
package com.prideto.mall.android.utils;

import android.annotation.SuppressLint;

import com.prideto.mall.android.widget.timer.TimerLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Builds the current date as eight digits with no separators; Calendar.MONTH is zero-based,
     * hence the +1, and months and days below 10 get a leading zero, so month 3 and day 5 end the
     * string with 0305.
     */
    public static String getYmd() {
        Calendar c = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        sb.append(c.get(Calendar.YEAR));
        int month = c.get(Calendar.MONTH) + 1;
        sb.append(month >= 10 ? month : ("0" + month));
        int day = c.get(Calendar.DATE);
        sb.append(day >= 10 ? day : ("0" + day));
        return sb.toString();
    }

    /**
     * 获得时间
     */
    public static String getDetailTime(long time) {
        return DEFAULT_DATE_FORMAT.format(new Date(time));
    }

    /**
     * 将时间字符串转为时间戳
     */
    public static long parseDateToTimeStamp(String dateString) {

        try {
            Date date = DEFAULT_DATE_FORMAT.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails; callers get -1 instead of an exception.
        return -1;
    }

    /**
     * 将timer格式化成时分秒
     */
    public static void parseLeftTime(long timer, TimerLayout.OnLeftTimeParsed onLeftTimeParsed) {
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(timer);
        long ltimeend = calendarEnd.getTimeInMillis();
        long cur = System.currentTimeMillis();
        if (cur >= ltimeend) {
            onLeftTimeParsed.onParsed("00", "00", "00");//活动已结束，倒计时时分秒全为0
        } else {
            // Hours are not capped at 24: with 90061000 ms left, h=25, m=1 and s=1, reported as
            // "25", "01", "01".
            double durtime = ltimeend - cur;
            int h = (int) (durtime / (60 * 60 * 1000));
            int m = (int) (durtime % (60 * 60 * 1000) / (60 * 1000d));
            int s = (int) (durtime % (60 * 1000) / 1000d);
            String stringHour = new DecimalFormat("00").format(h);
            String stringMinute = new DecimalFormat("00").format(m);
            String stringSecond = new DecimalFormat("00").format(s);
            onLeftTimeParsed.onParsed(stringHour, stringMinute, stringSecond);
        }
    }

    public static String parseLeftTime(String begintime) {
        String content = "未知时间";
        try {
            Date date = DEFAULT_DATE_FORMAT.parse(begintime);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(date);
            long ltimeend = calendarEnd.getTimeInMillis();
            long cur = System.currentTimeMillis();
            if (cur >= ltimeend) {
                content = "活动已结束";
            } else {
                // Whole days come off first, so the same 90061000 ms gives d=1 with 3661000 ms
                // left, then 1 h, 1 m and 1 s, shown as 1 day and 1:01:01; hours are not
                // zero-padded.
                int d = (int) ((ltimeend - cur) / (24 * 60 * 60 * 1000));
                double durtime = (ltimeend - cur) % (24 * 60 * 60 * 1000);
                int h = (int) (durtime / (60 * 60 * 1000));
                int m = (int) (durtime % (60 * 60 * 1000) / (60 * 1000d));
                int s = (int) (durtime % (60 * 1000) / 1000d);
                content = "倒计时" + d + "天" + h + ":" + (m < 10 ? ("0" + m) : m) + ":" + (s < 10 ? ("0" + s) : s);
            }
        } catch (ParseException e) {
        }

        return content;
    }


}
