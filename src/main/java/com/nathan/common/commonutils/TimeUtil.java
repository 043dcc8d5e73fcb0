package com.nathan.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    /**
     * Parses date with format; null when it does not parse.
     */
    public static Date getDateByFormat(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getStringByFormat(long millis, String format) {
        return getStringByFormat(new Date(millis), format);
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" text.
     */
    public static String getStringByFormat(String date, String format) {
        Date d = getDateByFormat(date, "yyyy-MM-dd HH:mm:ss");
        return d == null ? "" : getStringByFormat(d, format);
    }

    public static long getDatelongMills(String format, String date) {
        Date d = getDateByFormat(date, format);
        return d == null ? 0 : d.getTime();
    }

    /**
     * Age in whole years on today's date.
     */
    public static int getAgeByBirthday(Date birthday) {
        return birthday == null ? 0 : getAgeByBirthday(birthday.getTime());
    }

    public static int getAgeByBirthday(long birthday) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * Whole days from the second time to the first.
     */
    public static int getOffectDay(long date1, long date2) {
        return (int) ((date1 - date2) / DAY);
    }

    /**
     * Whole minutes from the second time to the first.
     */
    public static int getOffectMinutes(long date1, long date2) {
        return (int) ((date1 - date2) / MINUTE);
    }

    /**
     * The second within its minute of a point in time.
     */
    public static int convertToSecond(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.SECOND);
    }

    /**
     * A duration in milliseconds as whole seconds.
     */
    public static int convertToSecond(int duration) {
        return duration / 1000;
    }

    /**
     * A clip's duration in milliseconds as 1'05" or 12".
     */
    public static String formatDuring(int duration) {
        int seconds = Math.round(duration / 1000f);
        return seconds >= 60 ? seconds / 60 + "'" + String.format(Locale.getDefault(), "%02d", seconds % 60) + "\"" : seconds + "\"";
    }

    /**
     * A duration as 2小时5分钟, or 5分钟.
     */
    public static String getFriendTimeOffer(long millis) {
        long minutes = millis / MINUTE;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /**
     * An elapsed time as HH:mm:ss.
     */
    public static String getFriendTimeOffer1(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean isToday(String date) {
        return daysAgo(date) == 0;
    }

    public static boolean isYestoday(String date) {
        return daysAgo(date) == 1;
    }

    public static boolean isQianTian(String date) {
        return daysAgo(date) == 2;
    }

    /**
     * Calendar days from a "yyyy-MM-dd HH:mm:ss" text to today; -1 when it does not parse.
     */
    private static long daysAgo(String date) {
        Date d = getDateByFormat(date, "yyyy-MM-dd HH:mm:ss");
        return d == null ? -1 : Math.round((startOfDay(new Date()) - startOfDay(d)) / (double) DAY);
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
