// Stand-in for AndroidUtilCode's TimeUtils: date2String (default "yyyy-MM-dd HH:mm:ss" or a given format) and getNowString.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Makes a new SimpleDateFormat in the default locale on each default-format call.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static String date2String(Date date) {
        return date2String(date, defaultFormat());
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String getNowString() {
        return date2String(new Date());
    }
}
