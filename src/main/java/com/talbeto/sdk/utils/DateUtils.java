package com.talbeto.sdk.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the watch's calendar fields; months are 1..12 in and out.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static Date createDateTime(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

    public static Date createDate(int year, int month, int day) {
        return createDateTime(year, month, day, 0, 0, 0);
    }

    public static Date toDate(int year, int month, int day) {
        return createDate(year, month, day);
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
