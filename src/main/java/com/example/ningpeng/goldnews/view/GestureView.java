/*
 * Callback pair for a gesture request: the BaseJson reply, or the Exception raised.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;

public interface GestureView {
    void gestureSuccess(BaseJson baseJson);

    void gestureFails(Exception e);
}
