/*
 * Requests a voice verification code. getVoiceNet builds a mobile-and-type query, sets it on a
 * VoiceCodeTask and starts the task. The task appends the query to the SEND_VOICE_CODE URL and
 * uses that entry's method. The JSON reply becomes a BaseJson, and a null result or a code other
 * than 0 is thrown as a ParseException.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

/**
 * 获取语音验证的网络请求层
 */
public class VoiceCodeNet {

    private static final String TAG = VoiceCodeNet.class.getSimpleName();

    public void getVoiceNet(String mobile,boolean isRegister,TaskCallback<BaseJson> callback){
        VoiceCodeTask task = new VoiceCodeTask(BaseApplication.getAppContext(),callback);
        // setParams runs before execute so that buildRequest has the query; an unset field would
        // appear in the URL as "null".
        task.setParams(buildParams(mobile,isRegister));
        task.execute();
    }

    /**
     * The two checks are exclusive, so exactly one type pair is added: "register" when isRegister
     * is true and "password" otherwise. For example, mobile "123" with false gives
     * mobile=123&type=password. The mobile value is not encoded, and there is no leading separator
     * because the string is appended directly to the endpoint URL.
     */
    private String buildParams(String mobile, boolean isRegister) {
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("mobile=").append(mobile);
        stringBuilder.append("&");
        if(isRegister){
            stringBuilder.append("type=").append("register");
        }
        if(!isRegister){
            stringBuilder.append("type=").append("password");
        }

        return stringBuilder.toString();
    }

    private class VoiceCodeTask extends BaseNetworkTask<BaseJson>{
        String params;
        public void setParams(String params) {
            this.params = params;
        }

        public VoiceCodeTask(Context context,TaskCallback<BaseJson> callback) {
            super(context);
            setCallback(callback);
        }

        @Override
        public Class getType() {
            return BaseJson.class;
        }

        @Override
        public NetworkRequest buildRequest() {
            // The logged address is the same string used as the request URL, so the log shows the
            // full query that is sent.
            Log.i(TAG, "buildRequest: "+BaseApi.SEND_VOICE_CODE.getURL()+params);
            return getRequestBuilder()
                    .setUrl(BaseApi.SEND_VOICE_CODE.getURL()+params)
                    .setMethod(BaseApi.SEND_VOICE_CODE.getMethod())
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String json) throws ParseException {
            // A null result and a non-zero code both become a ParseException, the null case using
            // a fixed fallback message since no server message exists.
            BaseJson baseJson = mGson.fromJson(json,BaseJson.class);
            if(baseJson==null||baseJson.getCode()!=0){
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
