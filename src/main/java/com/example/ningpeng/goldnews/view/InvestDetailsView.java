/*
 * Callback pair that delivers an InvestDetailEntity on success, or the Exception when loading
 * fails.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.InvestDetailEntity;

public interface InvestDetailsView {
    void getInvestDetailSuccess(InvestDetailEntity investDetail);

    void getInvestDetailFail(Exception e);
}
