/*
 * Serializable data holder for one investment record: an id, product details, payment references,
 * the amount and interest figures, a contract and a credit reference, a signature image and
 * several long time values. Every field is private and is reached only through its getter and
 * setter, so the class does no computation of its own. The field names match the keys listed in
 * the comment above them. That lets a name-based JSON mapper, such as the Gson instance the
 * network tasks use, fill an instance directly.
 */
package com.example.ningpeng.goldnews.model.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written with Java serialization, for example into
 * an Android Intent extra; every field is a primitive or a String, and both of those serialize.
 */
public class InvestDetailEntity implements Serializable{

    /**
     * id : 0
     * productName : string
     * yearRate : 0
     * productTag : string
     * minAmount : 0
     * isBuyLimit : true
     * payBackType : string
     * payNo : string
     * payInfo : string
     * userId : 0
     * ordersId : 0
     * amount : 0
     * interestBeginAt : 0
     * interestEndAt : 0
     * status : 0
     * notYetInterest : 0
     * alreadyInterest : 0
     * contractNo : string
     * creditNo : string
     * signatureImg : string
     * createAt : 0
     */

    private int id;
    /**
     * Field names must stay identical to the JSON keys above, because a name-based mapper would
     * leave a renamed field at its default after parsing.
     */
    private String productName;
    /**
     * Rates and interest values are doubles, while minAmount and amount are ints and hold whole
     * numbers only.
     */
    private double yearRate;
    private String productTag;
    private int minAmount;
    private boolean isBuyLimit;
    private String payBackType;
    private String payNo;
    private String payInfo;
    private int userId;
    private int ordersId;
    private int amount;
    /**
     * The begin, end and creation values are longs, so numbers beyond the int range fit.
     */
    private long interestBeginAt;
    private long interestEndAt;
    /**
     * Status is a bare int code; no meanings for its values are defined in this class.
     */
    private int status;
    private double notYetInterest;
    private double alreadyInterest;
    private String contractNo;
    private String creditNo;
    private String signatureImg;
    private long createAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * The pair isIsBuyLimit/setIsBuyLimit and the pair isBuyLimit/setBuyLimit further down read
     * and write the same isBuyLimit field, so either pair gives the same result.
     */
    public boolean isIsBuyLimit() {
        return isBuyLimit;
    }

    public void setIsBuyLimit(boolean isBuyLimit) {
        this.isBuyLimit = isBuyLimit;
    }

    public String getPayBackType() {
        return payBackType;
    }

    public void setPayBackType(String payBackType) {
        this.payBackType = payBackType;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(int ordersId) {
        this.ordersId = ordersId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getInterestBeginAt() {
        return interestBeginAt;
    }

    public void setInterestBeginAt(long interestBeginAt) {
        this.interestBeginAt = interestBeginAt;
    }

    public long getInterestEndAt() {
        return interestEndAt;
    }

    public void setInterestEndAt(long interestEndAt) {
        this.interestEndAt = interestEndAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This second accessor pair over isBuyLimit uses the bean-style names that a boolean property
     * called buyLimit would get.
     */
    public boolean isBuyLimit() {
        return isBuyLimit;
    }

    public void setBuyLimit(boolean buyLimit) {
        isBuyLimit = buyLimit;
    }

    public double getNotYetInterest() {
        return notYetInterest;
    }

    public void setNotYetInterest(double notYetInterest) {
        this.notYetInterest = notYetInterest;
    }

    public double getAlreadyInterest() {
        return alreadyInterest;
    }

    public void setAlreadyInterest(double alreadyInterest) {
        this.alreadyInterest = alreadyInterest;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCreditNo() {
        return creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public String getSignatureImg() {
        return signatureImg;
    }

    public void setSignatureImg(String signatureImg) {
        this.signatureImg = signatureImg;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * Builds a one-line dump of every field; String fields other than payBackType are wrapped in
     * single quotes, and a null String prints as null.
     */
    @Override
    public String toString() {
        return "InvestDetailEntity{" +
                "id=" + id +
                ", productName='" + productName + '\'' +
                ", yearRate=" + yearRate +
                ", productTag='" + productTag + '\'' +
                ", minAmount=" + minAmount +
                ", isBuyLimit=" + isBuyLimit +
                ", payBackType=" + payBackType +
                ", payNo='" + payNo + '\'' +
                ", payInfo='" + payInfo + '\'' +
                ", userId=" + userId +
                ", ordersId=" + ordersId +
                ", amount=" + amount +
                ", interestBeginAt=" + interestBeginAt +
                ", interestEndAt=" + interestEndAt +
                ", status=" + status +
                ", notYetInterest=" + notYetInterest +
                ", alreadyInterest=" + alreadyInterest +
                ", contractNo='" + contractNo + '\'' +
                ", creditNo='" + creditNo + '\'' +
                ", signatureImg='" + signatureImg + '\'' +
                ", createAt=" + createAt +
                '}';
    }
}
