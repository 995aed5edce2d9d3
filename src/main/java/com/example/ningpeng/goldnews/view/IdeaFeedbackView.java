/*
 * Callback pair for submitting feedback: the BaseJson reply, or the Exception raised.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;

public interface IdeaFeedbackView {
    void ideaFeedbackSuccess(BaseJson baseJson);

    void ideaFeedbackFails(Exception e);
}
