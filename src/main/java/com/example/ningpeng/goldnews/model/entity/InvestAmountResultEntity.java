package com.example.ningpeng.goldnews.model.entity;

import java.io.Serializable;

/**
 * An order as created by POST /a/u/c/orders and read back by its detail request (the "data" of
 * both). Serializable because it travels to the pay screen in an Intent.
 */
public class InvestAmountResultEntity implements Serializable {

    /** Order id. */
    private int id;
    private String ordersNo;
    private int userId;
    /**
     * Whole yuan. It is multiplied by 100 for the payment in fen, so a long keeps that text free of
     * decimals and of overflow.
     */
    private long amount;
    /** Bank card number paid from. */
    private String payNo;
    private String userName;
    private String userIdNo;
    private String contractNo;
    private String creditNo;
    private String payInfo;

    public int getId() {
        return id;
    }

    public String getOrdersNo() {
        return ordersNo;
    }

    public int getUserId() {
        return userId;
    }

    public long getAmount() {
        return amount;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIdNo() {
        return userIdNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getCreditNo() {
        return creditNo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    @Override
    public String toString() {
        return "InvestAmountResultEntity{id=" + id + ", ordersNo='" + ordersNo + "', userId=" + userId
                + ", amount=" + amount + ", contractNo='" + contractNo + "', creditNo='" + creditNo
                + "', payInfo='" + payInfo + "'}";
    }
}
