/*
 * Callback pair that delivers the IsNews result, or the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.IsNews;

public interface IsNewsView {
    void IsNewsSuccess(IsNews isNews);

    void IsNewsFails(Exception e);
}
