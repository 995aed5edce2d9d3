/*
 * Submits a mobile number and password through LoginNet and reports the server's BaseJson reply,
 * or the failure, to the LoginView held since construction. Each call builds a new LoginNet, and
 * both callbacks log only a marker before forwarding.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.LoginNet;
import com.example.ningpeng.goldnews.view.LoginView;
import com.prirotor.app.engine.net.TaskCallback;

public class LoginPresenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();
    private LoginView loginView;
    private LoginNet loginNet;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    public void getLoginInfo(String mobileNo, String loginPwd) {
        loginNet = new LoginNet();
        loginNet.getLoginTask(mobileNo, loginPwd, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                Log.i(TAG, "onSuccess: ");
                // A null reply body is dropped without any view call, so in that case the view
                // hears neither loginSuccess nor loginFails.
                if (null != data) {
                    loginView.loginSuccess(data);
                }

            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");
                loginView.loginFails(e);
            }
        });

    }
}
