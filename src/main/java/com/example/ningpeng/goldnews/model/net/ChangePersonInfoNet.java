/*
 * Sends the email and address held in the Acche cache, with the cached token, to
 * CHANGE_PERSON_INFO as a PUT whose fields travel in the query string. getChange builds the
 * parameter string first and hands it to ChangeTask through setParams, so buildRequest finds it
 * set. A task built without setParams would append "null" to the URL. Success means a BaseJson
 * with code 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class ChangePersonInfoNet {

    private static final String TAG = ChangePersonInfoNet.class.getSimpleName();
    private Acche mAcche = Acche.get();

    public void getChange( TaskCallback<BaseJson> tTaskCallback) {
        ChangeTask task = new ChangeTask(BaseApplication.getAppContext(), tTaskCallback);
        task.setParams(buildParams());
        task.execute();
    }

    private String buildParams() {
        StringBuilder sb = new StringBuilder();
        // The token is appended as stored, while email and address below go through
        // PublishUtils.URLEconer.
        sb.append("token=").append(mAcche.getAsString("TOKEN"));
        String email = mAcche.getAsString("PS_email");
        String address = mAcche.getAsString("PS_address");
        Log.i(TAG, "buildParams: "+email);
        Log.i(TAG, "buildParams: "+address);
        if(email!=null&&!"".equals(email)) {
            sb.append("&").append("email=").append(PublishUtils.URLEconer(email));
        }
        if(address!=null&&!"".equals(address)) {
            sb.append("&").append("address=").append(PublishUtils.URLEconer(address));
        }

        return sb.toString() + Constant.Base_Url;
    }


    private class ChangeTask extends BaseNetworkTask<BaseJson> {

        String params;

        public ChangeTask(Context context, TaskCallback<BaseJson> tTaskCallback) {
            super(context);
            setCallback(tTaskCallback);
        }

        public void setParams(String params) {
            this.params = params;
        }

        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "+BaseApi.CHANGE_PERSON_INFO.getURL());
            // getURL() already ends in "?", so params starting with "token=" completes the query.
            return getRequestBuilder()
                    .setUrl(BaseApi.CHANGE_PERSON_INFO.getURL() + params)
                    .setMethod(BaseApi.CHANGE_PERSON_INFO.getMethod())
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String data) throws ParseException {
            BaseJson baseJson = mGson.fromJson(data, BaseJson.class);
            // A null result or non-zero code is turned into a ParseException carrying the server
            // message or a fixed fallback.
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
