/*
 * Callback pair that delivers a String-to-String map on success, or the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import java.util.Map;

public interface VerifyBankCardView {
    void VerifyBankCardSuccess(Map<String,String> map);

    void VerifyBankCardFails(Exception e);
}
