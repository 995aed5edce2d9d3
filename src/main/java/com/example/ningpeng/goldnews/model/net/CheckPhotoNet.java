/*
 * Queries the server about a given mobile number with a GET to CHECK_PHOTO. buildParams produces
 * "mobile=<value>", setParams stores it on the task before execute, and buildRequest appends it to
 * the "?"-terminated endpoint URL, for example DOMAIN + "/a/mobile?mobile=123". The task uses raw
 * BaseNetworkTask types, so parse is declared to return Object. The value it does return is always
 * a BaseJson with code 0.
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

public class CheckPhotoNet {
    private static final String TAG = CheckPhotoNet.class.getSimpleName();
/**
    * @Description: 校验手机号是否存在
    */
    public void getCheckNet(TaskCallback<BaseJson> tTaskCallback, String mobile){
        CheckPhotoTask task = new CheckPhotoTask(BaseApplication.getAppContext(), tTaskCallback);
        task.setParams(buildParams(mobile));
        task.execute();
    }

    /**
     * The number is appended without encoding, and a null mobile gives "mobile=null".
     */
    public String buildParams( String mobile) {
        StringBuilder sb = new StringBuilder();
        sb.append("mobile=").append(mobile);
        return sb.toString();
    }
    private class CheckPhotoTask extends BaseNetworkTask {

        String params;

        public CheckPhotoTask(Context context, TaskCallback<BaseJson> tTaskCallback) {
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
            Log.i(TAG, "buildRequest: " + BaseApi.CHECK_PHOTO.getURL() + params);

            return getRequestBuilder()
                    .setUrl(BaseApi.CHECK_PHOTO.getURL() + params)
                    .setMethod(BaseApi.CHECK_PHOTO.getMethod())
                    .build();
        }

        @Override
        public Object parse(NetworkResponse response, String data) throws ParseException {
            BaseJson baseJson = mGson.fromJson(data, BaseJson.class);
            // Any null parse result or non-zero code becomes a ParseException, so callers see a
            // success value only when the check returned code 0.
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
