/*
 * BaseView callback pair for registration: the BaseJson reply on success, or the Exception on
 * failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.base.BaseView;

public interface RegisterView extends BaseView {
    void registerSuccess(BaseJson baseJson);

    void registerFails(Exception e);
}
