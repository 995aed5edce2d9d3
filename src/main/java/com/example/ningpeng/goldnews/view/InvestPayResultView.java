package com.example.ningpeng.goldnews.view;

public interface InvestPayResultView {

    /**
     * The investment id arrives as an int and the amount as a String.
     */
    void getInvestIdSuccess(int mInvestId, String mAmount);

    void getInvestIdFail(Exception e);
}
