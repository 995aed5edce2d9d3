/*
 * Requests a verification code for a mobile number through SendCodeNet, passing the isVoice and
 * isRegister flags through unchanged, and reports the reply to the SendCodeView. Each call makes a
 * new SendCodeNet, and errors reach sendCodeFails directly.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.SendCodeNet;
import com.example.ningpeng.goldnews.view.SendCodeView;
import com.prirotor.app.engine.net.TaskCallback;

public class SendCodePresenter {
    private SendCodeView sendCodeView;
    private static final String TAG = SendCodePresenter.class.getSimpleName();
    private SendCodeNet sendCodeNet;

    public SendCodePresenter(SendCodeView sendCodeView) {
        this.sendCodeView = sendCodeView;
    }

    /**
     * The three arguments go to SendCodeNet in the same order. A null reply body produces no view
     * call, while a non-null one is logged through its toString() before sendCodeSuccess.
     */
    public void getSendCodeInfo(boolean isVoice, String mobileNo,
                                boolean isRegister) {
        sendCodeNet = new SendCodeNet();
        sendCodeNet.getSendNet(isVoice, mobileNo, isRegister, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                if(null!=data){
                    Log.i(TAG, "onSuccess: "+data.toString());
                    sendCodeView.sendCodeSuccess(data);
                }
            }
            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");
                sendCodeView.sendCodeFails(e);
            }
        });

    }
}
