package com.mellemex.caihuaprogram.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times are milliseconds since the epoch.
 */
public class TimeUtil {

    /** True once the end time has come. */
    public static boolean isExpired(long endTime) {
        return endTime <= System.currentTimeMillis();
    }

    /** Time left for a group goods: "1天02:03:04", or "02:03:04" within a day; "00:00:00" once over. */
    public static String getGroupRemainTimeUntilEndTime(long endTime) {
        long secondRemain = Math.max(0, (endTime - System.currentTimeMillis()) / 1000);
        long days = secondRemain / (24 * 60 * 60);
        String time = formatHms(secondRemain % (24 * 60 * 60));
        return days > 0 ? days + "天" + time : time;
    }

    /** Time left for a group in the list: "23:59:59" (hours are not split into days); "00:00:00" once over. */
    public static String getGroupListEndTime(long endTime) {
        return formatHms(Math.max(0, (endTime - System.currentTimeMillis()) / 1000));
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds. */
    public static long dateToStamp(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
    }

    private static String formatHms(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
