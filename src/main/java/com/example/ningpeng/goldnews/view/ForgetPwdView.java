/*
 * BaseView callback pair for changing a forgotten password: the BaseJson reply on success, or the
 * Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.base.BaseView;

public interface ForgetPwdView extends BaseView{
    void changePwdSuccess(BaseJson baseJson);

    void changePwdFails(Exception e);
}
