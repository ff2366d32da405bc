/*
 * Converts between Date, epoch milliseconds and text through a DateFormat the caller supplies; the
 * shared DEFAULT_NOSECOND_FORMAT gives minute precision in the device's default locale and time
 * zone.
 */
package com.galbedex.ziyou_delivery.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date, text and millisecond conversions.
 */
public class TimeUtils {
    /**
     * A SimpleDateFormat keeps internal state while formatting and parsing, so this shared
     * instance should only be used from one thread at a time.
     */
    public static final DateFormat DEFAULT_NOSECOND_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Returns -1 when the text does not match the format.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String millis2String(long millis, DateFormat format) {
        // The time zone is the format's own: 0 ms with DEFAULT_NOSECOND_FORMAT gives "1970-01-01
        // 00:00" only on a device set to UTC.
        return format.format(new Date(millis));
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
