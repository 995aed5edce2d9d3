/*
 * Forwards a password change with the old and new password to AlterPwdNet, then reports the
 * outcome to the AlterPwdView given at construction. Each call to getALter builds a fresh
 * AlterPwdNet, so no request state is kept between calls.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.AlterPwdNet;
import com.example.ningpeng.goldnews.view.AlterPwdView;
import com.prirotor.app.engine.net.TaskCallback;

public class AlterPwdPresneter {
    private static final String TAG = AlterPwdPresneter.class.getSimpleName();
    private AlterPwdView mAlterPwdView;

    public AlterPwdPresneter(AlterPwdView alterPwdView) {
        mAlterPwdView = alterPwdView;
    }

    /**
     * On success the BaseJson is passed through unchanged, and on failure the exception is passed
     * through.
     */
    public void getALter(String oldPwd, String newPwd) {
        AlterPwdNet pwdNet = new AlterPwdNet();
        pwdNet.getAlter(oldPwd, newPwd, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                mAlterPwdView.AlterPwdSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                mAlterPwdView.AlterPwdFails(e);
            }
        });
    }
}
