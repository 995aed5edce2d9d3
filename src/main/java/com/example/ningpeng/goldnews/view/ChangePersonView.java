/*
 * Callback pair for a change-person request: the BaseJson reply, or the Exception raised.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;

public interface ChangePersonView {
    void changePersonSuccess(BaseJson baseJson);

    void changePersonFails(Exception e);
}
