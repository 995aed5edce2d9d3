/*
 * Resets a forgotten password by sending the mobile, the verification value and the new password
 * through ForgetPwdNet. The result is then passed to the ForgetPwdView from the constructor.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.ForgetPwdNet;
import com.example.ningpeng.goldnews.view.ForgetPwdView;
import com.prirotor.app.engine.net.TaskCallback;

public class ForgetPwdPresenter {
    private static final String TAG = ForgetPwdPresenter.class.getSimpleName();
    private ForgetPwdView forgetPwdView;
    private ForgetPwdNet forgetPwdNet;

    public ForgetPwdPresenter(ForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
    }

    public void getChangePwdInfo(String mobile, String verify, String newpwd) {
        forgetPwdNet = new ForgetPwdNet();
        forgetPwdNet.getChangePwd(mobile, verify, newpwd, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                Log.i(TAG, "onSuccess: ");
                // A null reply only writes a log line, and the view gets no callback at all.
                if (data != null) {
                    forgetPwdView.changePwdSuccess(data);
                } else {
                    Log.i(TAG, "onSuccess: + data=====false");
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors reach the view as the exception itself, without a log line.
                forgetPwdView.changePwdFails(e);
            }
        });
    }
}
