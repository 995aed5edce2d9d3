/*
 * Generic callback pair: the BaseJson reply on success, or the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;

public interface BaseJsonView {
    void baseJsonSuccess(BaseJson baseJson);

    void baseJsonFails(Exception e);
}
