package com.brarora.hexunapp.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times. They come as unix timestamps in seconds (for example "1500000000"),
 * in strings or longs. An empty string gives "", and a string that is not a number is returned
 * as it is.
 */
public class DateUtils {

    /**
     * "2017-07-14"
     */
    public static String getTimeOfYMD(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * "2017年07月14日"
     */
    public static String getTimeOfYMD3(String seconds) {
        return format(seconds, "yyyy年MM月dd日");
    }

    /**
     * "2017-07-14 10:40"
     */
    public static String getTimeOfYMDHM(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * "10:40"
     */
    public static String getTimeOfHHmm(long seconds) {
        return format(seconds, "HH:mm");
    }

    /**
     * How long ago: "刚刚" under a minute, then "n分钟前", "n小时前", "n天前" up to a month,
     * then the date.
     */
    public static String getGapValueOfTime(long seconds) {
        long gap = System.currentTimeMillis() / 1000 - seconds;
        if (gap < 60) {
            return "刚刚";
        } else if (gap < 60 * 60) {
            return gap / 60 + "分钟前";
        } else if (gap < 24 * 60 * 60) {
            return gap / (60 * 60) + "小时前";
        } else if (gap < 30 * 24 * 60 * 60) {
            return gap / (24 * 60 * 60) + "天前";
        }
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * The time "yyyy-MM-dd HH:mm:ss" without its last n fields: n = 1 drops the seconds
     * ("2017-07-14 10:40"), n = 2 the minutes too. A timestamp is formatted first; other text is
     * cut the same way at its last n ':' or ' ' separators.
     */
    public static String getSubString(String time, int n) {
        String text = format(time, "yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < n; i++) {
            int cut = Math.max(text.lastIndexOf(':'), text.lastIndexOf(' '));
            if (cut < 0) {
                break;
            }
            text = text.substring(0, cut);
        }
        return text;
    }

    private static String format(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            return format(Long.parseLong(seconds.trim()), pattern);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
