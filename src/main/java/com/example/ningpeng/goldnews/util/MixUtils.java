/*
 * Small static helpers for display text: fractional rates as percentages, timestamp ranges as
 * yyyy.MM.dd dates, yuan amounts, the last four characters of a string, a single-character tag on
 * a TextView, and a numeric contract type picked from a payback type and a limited-time flag.
 */
package com.example.ningpeng.goldnews.util;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MixUtils {

    private static final String TAG = "MixUtils";

    /**
     * 进账的利率形式
     *
     * @return 期望的利率的字符串
     */
    public static String changeIncomeYearRate(double rate) {

        // The rate is a fraction, e.g. 0.123 becomes 12.3 and is shown as "12.3%"; 0.5 shows as
        // "50.0%".
        double percent = rate * 100;

        Log.i(TAG, "---double===" + percent);

        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        return decimalFormat.format(percent) + "%";
    }
    /**
     * 进账的利率形式
     *
     * @return 期望的利率的字符串
     */
    public static String changeIncomeYearRateNoSuffix(double rate) {
        double percent = rate * 100;
        // Two decimals and no percent sign, e.g. 0.5 gives "50.00".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        return decimalFormat.format(percent);
    }
    /**
     * 获取投资时间
     *
     * @return 返回投资时间
     */
    public static String getInvestTime(long startTime, long endTime) {

        // Both ends use formatTimeToDate, so the result reads like "2020.03.05起息—2021.03.05到期".
        return formatTimeToDate(startTime) + "起息—" + formatTimeToDate(endTime) + "到期";

    }

    /**
     * 把时间戳转换为特定格式的日期
     *
     * @param time 时间戳
     * @return 字符串日期
     */
    public static String formatTimeToDate(long time) {

        Date date = new Date(time);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

        return simpleDateFormat.format(date);
    }

    /**
     * 获取字符穿的最后四位
     */
    public static String getLastFourChar(String str) {
        // For example, "6222021234" gives "1234". A string shorter than four characters throws
        // StringIndexOutOfBoundsException.
        return str.substring(str.length() - 4, str.length());
    }


    /**
     * 返回一个带有人民币符号的字符串
     *
     * @param amount 输入是钱的数量
     * @return 带有人民币符号的显示数量
     */
    public static String getRMBformat(int amount) {
        return "¥ " + amount;
    }

    /**
     * 返回一个带有人民币符号的字符串
     *
     * @param amount 输入是钱的数量
     * @return 带有人民币符号的显示数量
     */
    public static String getRMBformat(String amount) {
        return "¥ " + amount;
    }

    /**
     * 文字只有一个字时显示标签
     *
     * @param textView 要显示的textview
     * @param tag      要显示的汉字
     */
    public static void showTagText(TextView textView, String tag) {

        // Any other length, including empty, leaves the view's visibility and text as they were.
        if (tag.length() == 1) {

            textView.setVisibility(View.VISIBLE);
            textView.setText(tag);

        }

    }

    /**
     * 获得服务器合同类型
     *
     * @param payBackType 回款的方式
     * @param isBuyLimit  是否是限时产品
     * @return 合同类型
     */
    public static int getContractServiceType(int payBackType, boolean isBuyLimit) {

        // The result stays 0 when the limited-time flag is false and payBackType is neither 1 nor
        // 0.
        int result = 0;

        //限时购
        if (isBuyLimit) {
            result = 5;
            //按月服务合同
        } else if (!isBuyLimit && payBackType == 1) {
            result = 6;
            //按天服务合同
        } else if (!isBuyLimit && payBackType == 0) {
            result = 7;
        }

        return result;

    }

}
