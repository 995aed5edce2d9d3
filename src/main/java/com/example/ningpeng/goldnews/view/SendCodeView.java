/*
 * BaseView callback pair for sending a code: the BaseJson reply on success, or the Exception on
 * failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.base.BaseView;

public interface SendCodeView extends BaseView {
    void sendCodeSuccess(BaseJson baseJson);

    void sendCodeFails(Exception e);
}
