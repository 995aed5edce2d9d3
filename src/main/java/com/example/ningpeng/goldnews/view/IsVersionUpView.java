/*
 * Callback pair that delivers the IsVersionUp result, or the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.IsVersionUp;

public interface IsVersionUpView {
    void IsVersionUpSuccess(IsVersionUp isVersionUp);

    void IsVersionUpFails(Exception e);
}
