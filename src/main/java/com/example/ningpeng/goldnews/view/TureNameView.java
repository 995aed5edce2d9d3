/*
 * Callback pair for a TureName request: the BaseJson reply, or the Exception raised.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;

public interface TureNameView {
    void tureNameSuccess(BaseJson baseJson);

    void tureNameFails(Exception e);
}
