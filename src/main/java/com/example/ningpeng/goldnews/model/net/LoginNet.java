/*
 * Sends a login with a mobile number and password. getLoginTask builds an encoded query string,
 * gives it to a LoginTask that already holds the callback, and starts it. buildRequest appends the
 * query to the LOGIN URL, and parse accepts the reply only when its code is 0.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginNet {
    private static final String TAG = LoginNet.class.getSimpleName();


    public void getLoginTask(String username,String password,TaskCallback<BaseJson> callback) {

        LoginTask task = new LoginTask(BaseApplication.getAppContext(),callback);
        task.setParams(buildParams(username,password));
        task.execute();

    }

    /**
     * Mobile 138 and password a b&c give mobile=138&pwd=a+b%26c. Spaces become + and & becomes
     * %26, which keeps a password from splitting into extra parameters.
     */
    public String buildParams(String username,String password){
        StringBuilder builder = new StringBuilder();
        builder.append("mobile=").append(encodeParam(username));
        builder.append("&").append("pwd=").append(encodeParam(password));
        return builder.toString();
    }

    private static String encodeParam(String value) {
        // String.valueOf on a null String returns the text null. A missing value is therefore sent
        // literally as null rather than throwing.
        if (value == null) {
            return String.valueOf(value);
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it
            // exists only because the checked exception must be handled.
            throw new IllegalStateException(e);
        }
    }


    private class LoginTask extends BaseNetworkTask<BaseJson>{

        String params;

        public LoginTask(Context context,TaskCallback<BaseJson> callback) {
            super(context);
            setCallback(callback);
        }

        /**
         * Must be called before execute. buildRequest concatenates params, so an unset value would
         * add the text null to the URL.
         */
        public void setParams(String params){
            this.params = params;
        }




        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "+BaseApi.LOGIN.getURL());
            return getRequestBuilder()
                    .setUrl(BaseApi.LOGIN.getURL()+params)
                    .setMethod(BaseApi.LOGIN.getMethod())
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String parsedStr) throws ParseException {
            BaseJson baseJson = mGson.fromJson(parsedStr,BaseJson.class);

            if (null == baseJson || baseJson.getCode() != 0) {
                throw new ParseException(null == baseJson ? "未知的错误" : baseJson.getMessage());
            }

            return baseJson;
        }
    }

}
