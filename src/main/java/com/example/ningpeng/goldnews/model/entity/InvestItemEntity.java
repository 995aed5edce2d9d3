package com.example.ningpeng.goldnews.model.entity;

/**
 * One row of the user's investments (an element of data.list of /a/u/invest/search).
 */
public class InvestItemEntity {

    private int id;
    private String productName;
    /** 0, 1 or 2, named by Constant.getInvestStatus. */
    private int status;
    /** A fraction: 0.085 is shown as 8.50. */
    private double yearRate;
    private int amount;
    /** Epoch milliseconds. */
    private long interestBeginAt;
    private long interestEndAt;
    /** Contains "新" and/or "热" to show those badges. */
    private String productTag;

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public double getYearRate() {
        return yearRate;
    }

    public int getAmount() {
        return amount;
    }

    public long getInterestBeginAt() {
        return interestBeginAt;
    }

    public long getInterestEndAt() {
        return interestEndAt;
    }

    public String getProductTag() {
        return productTag;
    }
}
