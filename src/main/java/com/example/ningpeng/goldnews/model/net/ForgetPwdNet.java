/*
 * Resets a password from the mobile number, verification code and new password, sent as query
 * parameters on a PUT to FORGET_PASSWORD. getChangePwd builds the string, stores it with setParams
 * and then executes. Unlike the token-based requests here, no token and no Constant.Base_Url are
 * added. Raw BaseNetworkTask types make parse return Object, which holds a BaseJson when the code
 * is 0.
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

public class ForgetPwdNet {
    private static final String TAG = ForgetPwdNet.class.getSimpleName();


    public void getChangePwd(String mobile, String verify, String newpwd, TaskCallback<BaseJson> tTaskCallback) {
        ChangePwdTask task = new ChangePwdTask(BaseApplication.getAppContext(), tTaskCallback);
        task.setParams(buildParams(mobile, verify, newpwd));
        task.execute();
    }

    /**
     * Each value goes through PublishUtils.URLEconer, and the pairs are joined with "&" to give
     * "mobile=M&verify=V&pwd=P" with no trailing separator.
     */
    private String buildParams(String mobile, String verify, String newpwd) {
        StringBuilder sb = new StringBuilder();
        sb.append("mobile=").append(PublishUtils.URLEconer(mobile));
        sb.append("&");
        sb.append("verify=").append(PublishUtils.URLEconer(verify));
        sb.append("&");
        sb.append("pwd=").append(PublishUtils.URLEconer(newpwd));
        return sb.toString();
    }


    private class ChangePwdTask extends BaseNetworkTask {

        String params;

        ChangePwdTask(Context context, TaskCallback<BaseJson> tTaskCallback) {
            super(context);
            setCallback(tTaskCallback);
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
            Log.i(TAG, "buildRequest: " + BaseApi.FORGET_PASSWORD.getURL());

            return getRequestBuilder()
                    .setMethod(BaseApi.FORGET_PASSWORD.getMethod())
                    .setUrl(BaseApi.FORGET_PASSWORD.getURL() + params)
                    .build();
        }

        @Override
        public Object parse(NetworkResponse response, String data) throws ParseException {
            BaseJson baseJson = mGson.fromJson(data, BaseJson.class);
            // A null result or non-zero code throws ParseException with the server message or a
            // fixed fallback.
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }
    }


}
