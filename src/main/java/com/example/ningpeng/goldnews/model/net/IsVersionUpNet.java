/*
 * Checks whether a newer app version exists. getVersion builds a query from the installed version
 * name, hands it and the callback to a VersionUpTask through its constructor, and starts it.
 * buildRequest appends that query to the IS_VERSION_UP URL with no token. parse returns the whole
 * reply as IsVersionUp only when its code is 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.model.entity.IsVersionUp;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class IsVersionUpNet {
    private static final String TAG = IsVersionUpNet.class.getSimpleName();

    public void getVersion(TaskCallback<IsVersionUp> callback) {

        VersionUpTask task = new VersionUpTask(BaseApplication.getAppContext(),buildParams(),callback);
        task.execute();
    }

    private String buildParams(){
        // Read from the package info at each call, so a versionName of 1.2.0 yields
        // version=1.2.0&os=android. The name is not passed through any encoder.
        return "version=" + PublishUtils.getPackageInfo(BaseApplication
                .getAppContext()).versionName+"&os=android";
    }


    class VersionUpTask extends BaseNetworkTask<IsVersionUp>{

        String params;
        public VersionUpTask(Context context,String params,TaskCallback<IsVersionUp> callback) {
            super(context);
            // Because the callback is set in the constructor, the task is ready to execute as soon
            // as it is built.
            this.params = params;
            setCallback(callback);
        }

        @Override
        public Class<IsVersionUp> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "+BaseApi.IS_VERSION_UP.getURL()+params);
            return getRequestBuilder()
                    .setMethod(BaseApi.IS_VERSION_UP.getMethod())
                    .setUrl(BaseApi.IS_VERSION_UP.getURL()+params)
                    .build();

        }

        @Override
        public IsVersionUp parse(NetworkResponse response, String parsedStr) throws ParseException {
            IsVersionUp baseJson = mGson.fromJson(parsedStr, IsVersionUp.class);
            // An empty body decodes to null and throws with UnKnown; any other non-zero code
            // throws with the server's message.
            if (null == baseJson || baseJson.getCode() != 0) {
                throw new ParseException(null == baseJson ? "UnKnown" : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
