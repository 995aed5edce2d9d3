/*
 * Sets or resets the gesture password with a PUT to CHANGE_HANDPWD. getGesture builds the query
 * string from the gesture code and the cached token and passes it to GestureTask. buildRequest
 * appends it to the endpoint URL, which already ends in "?". A reply counts as success only when
 * it parses to BaseJson with code 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class GestureNet {

    private static final String TAG = "GestureNet";

    public void getGesture(String gestureCode, TaskCallback<BaseJson> tTaskCallback) {
        GestureTask task = new GestureTask(BaseApplication.getAppContext(), buildParams(gestureCode), tTaskCallback);
        task.execute();
    }

    private String buildParams(String gestureCode) {
        // Neither value is encoded: gesture code "1235" and token T give "handPwd=1235&token=T"
        // followed by Constant.Base_Url, and a null code becomes "handPwd=null".
        return "handPwd=" + gestureCode + "&token=" + Acche.get(BaseApplication.getAppContext()).getToken()
                + Constant.Base_Url;
    }

    private class GestureTask extends BaseNetworkTask<BaseJson> {

        String params;

        public GestureTask(Context context, String tparams, TaskCallback<BaseJson> tTaskCallback) {
            super(context);
            setCallback(tTaskCallback);
            params = tparams;
        }

        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            return getRequestBuilder()
                    .setMethod(BaseApi.CHANGE_HANDPWD.getMethod())
                    .setUrl(BaseApi.CHANGE_HANDPWD.getURL() + params).build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String data) throws ParseException {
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
