/*
 * Callback pair that delivers the BankCard.ListBean list on success, or the Exception when loading
 * fails.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.BankCard;

import java.util.List;

public interface InvestStartView {
    void getBankCardListSuccess(List<BankCard.ListBean> list);

    void getBankCardListFail(Exception e);
}
