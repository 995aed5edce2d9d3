/*
 * Fetches the FuyouInfo record with a GET to FUYOU_INFO. getFuyouInfo builds "token=<token>" plus
 * Constant.Base_Url once and passes it into FuyouTask's constructor. buildRequest then appends it
 * to the "?"-terminated endpoint URL. parse reads the body straight into FuyouInfo and returns it
 * only when its code is 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.model.entity.FuyouInfo;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class FuyouInfoNet {

    private static final String TAG = "FuyouInfoNet";

    public void getFuyouInfo(TaskCallback<FuyouInfo> tTaskCallback) {
        FuyouTask task = new FuyouTask(BaseApplication.getAppContext(),buildParams(), tTaskCallback);
        task.execute();
    }

    private String buildParams() {
        // The token is read when getFuyouInfo runs, not when the request is built, and is appended
        // without encoding.
        return "token=" + Acche.get().getToken()+Constant.Base_Url;
    }

    private class FuyouTask extends BaseNetworkTask<FuyouInfo> {

        String params;

        public FuyouTask(Context context, String tparams, TaskCallback<FuyouInfo> tTaskCallback) {
            super(context);
            setCallback(tTaskCallback);
            params = tparams;
        }

        @Override
        public Class<FuyouInfo> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            return getRequestBuilder()
                    .setMethod(BaseApi.FUYOU_INFO.getMethod())
                    .setUrl(BaseApi.FUYOU_INFO.getURL() + params).build();
        }

        @Override
        public FuyouInfo parse(NetworkResponse response, String data) throws ParseException {
            Log.i(TAG, "parsssse: " + data);

            FuyouInfo baseJson = mGson.fromJson(data, FuyouInfo.class);
            // A null result or non-zero code turns into a ParseException carrying FuyouInfo's
            // message or a fixed fallback.
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }

            return baseJson;
        }
    }
}
