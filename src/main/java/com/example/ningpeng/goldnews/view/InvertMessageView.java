/*
 * Callback pair for an InvertMessage request: the BaseJson reply, or the Exception raised.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;

public interface InvertMessageView {
    void InvertMessageSuccess(BaseJson baseJson);

    void InvertMessageFails(Exception e);
}
