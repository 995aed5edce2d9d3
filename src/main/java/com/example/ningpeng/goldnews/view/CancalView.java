/*
 * Callback pair for a cancal-order request: the BaseJson reply, or the Exception raised.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;

public interface CancalView {
    void cancalOrderSuccess(BaseJson baseJson);

    void cancalOrderFails(Exception e);
}
