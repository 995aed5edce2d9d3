/*
 * Sends a registration request. getRegisterNet turns the mobile number, password, verification
 * code and an optional adviser number into a URL-encoded query string, hands it to a RegisterTask
 * and starts the task. The task appends that string to the REGISTER endpoint URL and uses that
 * entry's HTTP method. It parses the JSON reply with Gson into a BaseJson, so parse returns a
 * result only when the code is 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

/**
 * 注册的网络请求层
 */
public class RegisterNet {

    private static final String TAG = RegisterNet.class.getSimpleName();
    /**
     * Each call builds a new task, and params is set before execute so that buildRequest has it;
     * an unset field would be concatenated into the URL as the text "null".
     */
    public void getRegisterNet(String mobile, String pwd,
                               String verify, String adviserNo,TaskCallback<BaseJson> callback){
        RegisterTask task = new RegisterTask(callback, BaseApplication.getAppContext());
        task.setParams(buildParams(mobile,pwd,verify,adviserNo));
        task.execute();
    }

    /**
     * Builds key=value pairs joined by "&", with every value passed through
     * PublishUtils.URLEconer. For example, adviserNo null gives mobile=...&pwd=...&verify=... and
     * stops there. The string has no leading "?" or "&" and is appended directly to the endpoint
     * URL.
     */
    public String buildParams(String mobile, String pwd,
                              String verify, String adviserNo){
        StringBuilder sb=new StringBuilder();
        sb.append("mobile=").append(PublishUtils.URLEconer(mobile));
        sb.append("&");
        sb.append("pwd=").append(PublishUtils.URLEconer(pwd));
        sb.append("&");
        sb.append("verify=").append(PublishUtils.URLEconer(verify));
        // adviserNo is optional: both null and the empty string leave the pair out entirely.
        if(adviserNo!=null){
            if(!"".equals(adviserNo)){
                sb.append("&");
                sb.append("adviserNo=").append(PublishUtils.URLEconer(adviserNo));
            }
        }
        return sb.toString();
    }

    private class RegisterTask extends BaseNetworkTask<BaseJson> {
        String  params;
        RegisterTask(TaskCallback<BaseJson> callback,Context context) {
            super(context);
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
            // params carry the password and verification code, so they stay out of the log
            Log.i(TAG, "buildRequest: "+BaseApi.REGISTER.getURL());
            return getRequestBuilder()
                    .setMethod(BaseApi.REGISTER.getMethod())
                    .setUrl(BaseApi.REGISTER.getURL()+params)
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String json) throws ParseException {
            // A null Gson result, as from an empty body, and a non-zero code both become a
            // ParseException; the null case uses a fixed fallback message because no server
            // message exists.
            BaseJson baseJson= mGson.fromJson(json, BaseJson.class);
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误"
                        : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
