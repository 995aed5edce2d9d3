/*
 * Receives the outcome of an alter-password request: the BaseJson reply, or the Exception raised.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseJson;

public interface AlterPwdView {
    void AlterPwdSuccess(BaseJson baseJson);

    void AlterPwdFails(Exception e);
}
