/*
 * Requests a voice code for a phone number through VoiceCodeNet. The result is reported through
 * the generic BaseJsonView interface instead of a dedicated view type. A fresh VoiceCodeNet is
 * made on each getVoiceCodePre() call, and nothing is kept between requests.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.VoiceCodeNet;
import com.example.ningpeng.goldnews.view.BaseJsonView;
import com.prirotor.app.engine.net.TaskCallback;

public class VoiceCodePresenter {
    private static final String TAG = VoiceCodePresenter.class.getSimpleName();
    private BaseJsonView baseJsonView;
    private VoiceCodeNet voiceCodeNet;

    public VoiceCodePresenter(BaseJsonView voiceCodeView) {
        this.baseJsonView = voiceCodeView;
    }
    /**
     * isRegister is forwarded unchanged to VoiceCodeNet. Results go to the generic BaseJsonView
     * callbacks.
     */
    public void getVoiceCodePre(String phone,boolean isRegister){
        voiceCodeNet = new VoiceCodeNet();
        voiceCodeNet.getVoiceNet(phone, isRegister, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                Log.i(TAG, "onSuccess: ");
                // A null body ends the callback after the log line, so the view gets neither a
                // success nor a failure call.
                if(null!=data){
                    baseJsonView.baseJsonSuccess(data);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");
                // The exception is forwarded as is; the log line before it carries no detail from
                // the exception.
                baseJsonView.baseJsonFails(e);
            }
        });

    }

}
