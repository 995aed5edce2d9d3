/*
 * Two callbacks carry an InvestAmountResultEntity, one for the amount result and one for the order
 * details; a third receives the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.InvestAmountResultEntity;

public interface InvestAmountView {
    void getInvestAmountResultSuccess(InvestAmountResultEntity investAmountResult);

    void getOrderDetails(InvestAmountResultEntity investAmountResult);

    void getInvestAmountResultFail(Exception e);
}
