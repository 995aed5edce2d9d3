/*
 * Callback pair that delivers a list of InvestItemEntity items, or the Exception when loading them
 * fails.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.InvestItemEntity;

import java.util.List;

/**
 * descibe：首页累计投资
 */

public interface HomeInvestView {
    void getInvestSuccess(List<InvestItemEntity> investList);

    void getInvestListFail(Exception e);
}
