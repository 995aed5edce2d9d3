/*
 * Callback pair that delivers the FuyouInfo.DataBean on success, or the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.FuyouInfo;

public interface FuYouNumsView {
    void FuYouNumsSuccess(FuyouInfo.DataBean Data);

    void FuYouNumsFails(Exception e);
}
