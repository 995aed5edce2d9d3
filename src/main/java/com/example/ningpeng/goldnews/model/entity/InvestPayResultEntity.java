package com.example.ningpeng.goldnews.model.entity;

/**
 * Outcome of a paid order (the "data" of /a/u/investId): ordersStatus 1 means done, and investId
 * names the investment it created.
 */
public class InvestPayResultEntity {

    private int ordersStatus;
    private String investId;

    public int getOrdersStatus() {
        return ordersStatus;
    }

    public String getInvestId() {
        return investId;
    }

    @Override
    public String toString() {
        return "InvestPayResultEntity{ordersStatus=" + ordersStatus + ", investId='" + investId + "'}";
    }
}
