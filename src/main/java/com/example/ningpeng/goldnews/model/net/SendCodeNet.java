/*
 * Requests a verification code. buildParams picks the path segment "voice" or "send", then adds
 * the mobile number and a type of "register" or "password". SendTask appends the result to the
 * SEND_CODE suffix URL and uses that entry's HTTP method. The JSON reply is parsed with Gson into
 * a BaseJson, and any code other than 0 becomes a ParseException carrying the server's message.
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
 * 发送验证码的网络请求层
 */
public class SendCodeNet {

    private static final String TAG = SendCodeNet.class.getSimpleName();

    /**
     * A fresh task is built per call, and setParams runs before execute so that buildRequest sees
     * the path and query.
     */
    public void getSendNet(boolean isVoice, String mobile, boolean isRegister, TaskCallback<BaseJson> callback){
        SendTask sendTask = new SendTask(BaseApplication.getAppContext(), callback);
        sendTask.setParams(buildParams(isVoice,mobile,isRegister));
        sendTask.execute();
    }
    /**
     * The result starts with the path segment rather than a query. For example, isVoice=false,
     * mobile "123" and isRegister=true give send?mobile=123&type=register. The mobile value is
     * appended as given, with no encoding step here.
     */
    public String buildParams(boolean isVoice, String mobile, boolean isRegister){
        StringBuilder sb=new StringBuilder();
        if(isVoice){
            sb.append("voice");
        }else{
            sb.append("send");
        }
        sb.append("?");
        sb.append("mobile=").append(mobile);
        sb.append("&");
        if(isRegister){
            sb.append("type=").append("register");
        }else {
            sb.append("type=").append("password");
        }

        return sb.toString();
    }

    private class SendTask extends BaseNetworkTask<BaseJson> {
       String params;
        SendTask(Context con, TaskCallback<BaseJson> callback) {
            super(con);
            setCallback(callback);
        }

        public void setParams(String params) {
            this.params = params;
        }

        @Override
        public Class getType() {
            return BaseJson.class;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "+BaseApi.SEND_CODE.getURL()+params);
            // The request URL is the SEND_CODE suffix URL followed directly by the built segment
            // and query, with the method taken from the same BaseApi entry.
            return getRequestBuilder()
                    .setUrl(BaseApi.SEND_CODE.getSuffixURL()+params)
                    .setMethod(BaseApi.SEND_CODE.getMethod())
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse networkResponse, String json) throws ParseException {
            // A null result, as from an empty body, and a non-zero code both end in a
            // ParseException, the null case with a fixed fallback message.
            BaseJson baseJson=mGson.fromJson(json,BaseJson.class);
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }

    }
}
