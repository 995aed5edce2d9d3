package com.example.ningpeng.goldnews.model.entity;

/**
 * One product of the product list (an element of data.list of /a/product/search).
 */
public class MoneyItemEntity {

    private int id;
    private String name;
    /** A fraction: 0.085 is shown as 8.50. */
    private double yearRate;
    private int minAmount;
    private int monthLimit;
    /** 0: monthLimit counts months, 1: days. */
    private int timeLimitType;
    /** Contains "新" and/or "热" to show those badges. */
    private String tag;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getYearRate() {
        return yearRate;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getMonthLimit() {
        return monthLimit;
    }

    public int getTimeLimitType() {
        return timeLimitType;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "MoneyItemEntity{id=" + id + ", name='" + name + "', yearRate=" + yearRate
                + ", minAmount=" + minAmount + ", monthLimit=" + monthLimit
                + ", timeLimitType=" + timeLimitType + ", tag='" + tag + "'}";
    }
}
