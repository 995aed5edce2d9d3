/*
 * Checks for a new app version. getNewVersion starts a VersionUpdateTask that requests the
 * UPDATE_VERSION suffix URL with no parameters and that entry's HTTP method. The JSON reply is
 * parsed with Gson into a NewVersionEntity. A null result or a code other than 0 becomes a
 * ParseException, carrying the server message when one exists.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.model.entity.NewVersionEntity;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

/**
 * 版本更新的网络请求层
 */

public class VersionUpdateNet {

    private static final String TAG = "VersionUpdateNet";
    private int mPlat;
    private String mSver;

    public void getNewVersion(TaskCallback<NewVersionEntity> callback){
        Log.i(TAG, "getNewVersion: =======");
        VersionUpdateTask updateTask = new VersionUpdateTask(BaseApplication.getAppContext(),callback);
        updateTask.execute();
    }

    /**
     * BaseNetworkTask is extended without a type argument; the result type is given instead by
     * getType and by parse's declared return type.
     */
    private class VersionUpdateTask extends BaseNetworkTask{

        VersionUpdateTask(Context context,TaskCallback<NewVersionEntity> callback) {
            super(context);
            setCallback(callback);
        }

        @Override
        public Class getType() {
            return NewVersionEntity.class;
        }

        @Override
        public NetworkRequest buildRequest() {
            // Only the suffix URL is requested, with nothing appended, so the request is the same
            // on every call.
            Log.i(TAG, "buildRequest: ======"+BaseApi.UPDATE_VERSION.getSuffixURL());
            return  getRequestBuilder()
                    .setUrl(BaseApi.UPDATE_VERSION.getSuffixURL())
                    .setMethod(BaseApi.UPDATE_VERSION.getMethod())
                    .build();
        }

        @Override
        public NewVersionEntity parse(NetworkResponse response, String json) throws ParseException {
            // A null result, as from an empty body, and a non-zero code both end in a
            // ParseException, the null case with a fixed fallback message.
            NewVersionEntity baseJson=mGson.fromJson(json,NewVersionEntity.class);
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
