/*
 * BaseView callback pair for login: the BaseJson reply on success, or the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.base.BaseView;

public interface LoginView extends BaseView {
    void loginSuccess(BaseJson baseJson);

    void loginFails(Exception e);
}
