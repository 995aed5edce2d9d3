package com.example.ningpeng.goldnews.view;

public interface InvestPayResultView {

    /**
     * The order status arrives as an int and the investment id as a String.
     */
    void getInvestIdSuccess(int ordersStatus, String investId);

    void getInvestIdFail(Exception e);
}
