/*
 * Converts between Date objects, epoch-millisecond Longs and formatted strings. Each method builds
 * a new SimpleDateFormat per call, using the default locale and time zone.
 */
package com.example.ningpeng.goldnews.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static Long setDateToTimeSS(Date time) {
        return time.getTime();
    }

    public static Date setTimeToDate(Long time) {
        // The Long is unboxed here, so a null argument throws NullPointerException; the same holds
        // for every formatter below.
        return new Date(time);
    }

    public static String setTime(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    public static String setFifTime(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }
    public static String setYYYYTime(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date(time));
    }

    public static String setMMTime(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date(time));
    }
    public static String setAllTime(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }
    public static String setThisTime(Long time) {
        // Uses Chinese year, month and day labels, e.g. 2020年03月05日.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(time));
    }
    public static String setYMDTime(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(time));
    }
    public static String setThTime(Long time) {
        // Year and month with Chinese labels, e.g. 2020年03月.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(new Date(time));
    }
    public static String setMMDDTime(Long time) {
        // Despite the method name, only hour and minute are printed, e.g. 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 将格式为yyyy-MM-dd的日期转成时间戳
     */
    public static String dateToStamp(String time) throws ParseException {
        // The date is parsed as local midnight, and its epoch milliseconds are returned as a
        // decimal string. Text that does not match yyyy-MM-dd throws ParseException.
        SimpleDateFormat rdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = rdf.parse(time);
        return String.valueOf(date.getTime());
    }
}
