/*
 * Delivers MoneyItemEntity lists through two success callbacks, one for the first load and one for
 * further loads, and reports failures as an Exception.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.MoneyItemEntity;

import java.util.List;

/**
 * descibe：首页月月盈ViewI
 */

public interface HomeMoneyView {
    void getMoneyListFirstSuccess(List<MoneyItemEntity> moneyList);

    void getMoneyListMoreSuccess(List<MoneyItemEntity> moneyList);

    void getMoneyListFail(Exception e);
}
