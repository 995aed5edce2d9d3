package com.example.ningpeng.goldnews.model.entity;

/**
 * Detail of one product (the "data" of /a/product/{id}/detail).
 */
public class ProductDetailEntity {

    private String name;
    /** A fraction: 0.085 is 8.5 %. */
    private double yearRate;
    private int monthLimit;
    /** 0: monthLimit counts months, 1: days. */
    private int timeLimitType;
    /** Index into the repayment names of Constant.getRepaymentWay. */
    private int payBackType;
    private int minAmount;
    /** Days after purchase until interest starts ("T+n"). */
    private int interestBeginAt;
    /** Maturity date in epoch milliseconds. */
    private long interestEndAt;
    private String tag;
    private String comment;
    /** Image of the product introduction, or empty. */
    private String imgUrl;
    private boolean isBuyLimit;

    public String getName() {
        return name;
    }

    public double getYearRate() {
        return yearRate;
    }

    public int getMonthLimit() {
        return monthLimit;
    }

    public int getTimeLimitType() {
        return timeLimitType;
    }

    public int getPayBackType() {
        return payBackType;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getInterestBeginAt() {
        return interestBeginAt;
    }

    public long getInterestEndAt() {
        return interestEndAt;
    }

    public String getTag() {
        return tag;
    }

    public String getComment() {
        return comment;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isIsBuyLimit() {
        return isBuyLimit;
    }

    @Override
    public String toString() {
        return "ProductDetailEntity{name='" + name + "', yearRate=" + yearRate + ", monthLimit=" + monthLimit
                + ", timeLimitType=" + timeLimitType + ", payBackType=" + payBackType + ", minAmount=" + minAmount
                + ", interestBeginAt=" + interestBeginAt + ", interestEndAt=" + interestEndAt
                + ", tag='" + tag + "', isBuyLimit=" + isBuyLimit + "}";
    }
}
