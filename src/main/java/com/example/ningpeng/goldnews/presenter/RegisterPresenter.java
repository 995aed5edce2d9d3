/*
 * Sends a registration request with mobile number, password, verification code and adviser number
 * through RegisterNet. The BaseJson reply or the exception is reported to the RegisterView given
 * to the constructor. A new RegisterNet is created for each request, and no state is carried
 * between calls.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.RegisterNet;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.view.RegisterView;
import com.prirotor.app.engine.net.TaskCallback;

public class RegisterPresenter {
    private Acche acche = Acche.get();
    private RegisterView registerView;
    private static final String TAG = RegisterPresenter.class.getSimpleName();
    private RegisterNet registerNet;

    public RegisterPresenter(RegisterView registerView) {
        this.registerView = registerView;
    }

    /**
     * Arguments go to RegisterNet in the same order, so verifyCode and adviserNo must not be swapped.
     * The body reaches registerSuccess as received, even if null.
     */
    public void getPresenterInfo(String mobileNo, String loginPwd, String verifyCode, String adviserNo) {
        registerNet = new RegisterNet();
        registerNet.getRegisterNet(mobileNo, loginPwd, verifyCode, adviserNo, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                registerView.registerSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");
                registerView.registerFails(e);

            }
        });
    }
}
