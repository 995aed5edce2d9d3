/*
 * Loads banner data for a given type into a BannerList and hands it to the caller's TaskCallback.
 * getBanner passes the type to an inner task through its constructor and executes it. The task
 * builds the BANNER URL with a type query value, sends no token, and parses the reply, throwing
 * ParseException for a null result or a non-zero code.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.model.entity.BannerList;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

/**
 * 首页广告
 */
public class BannerNet {
    private static final String TAG = "BannerNet";
    /**
     * The class holds no state, so one instance can issue any number of banner requests.
     */
    public BannerNet() {

    }

    public void getBanner(String type, TaskCallback<BannerList> callback) {
        BannerTask bannerTask = new BannerTask(BaseApplication.getAppContext(), type, callback);
        bannerTask.execute();
    }


    private class BannerTask extends BaseNetworkTask<BannerList> {
        String type;

        public BannerTask(Context context, String type,
                          TaskCallback<BannerList> callback) {
            super(context);//传到父类里
            this.type = type;
            setCallback(callback);
        }

        @Override
        public Class<BannerList> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: " + BaseApi.BANNER.getURL()
                    + "type=" + PublishUtils.URLEconer(type));
            // The type is appended as given, so for type 1 the URL is the BANNER URL followed by
            // type=1.
            return getRequestBuilder().setUrl(BaseApi.BANNER.getURL() + "type=" + type)
                    .setMethod(BaseApi.BANNER.getMethod())
                    .build();
        }

        @Override
        public BannerList parse(NetworkResponse response, String rawData) throws ParseException {
            BannerList data = mGson.fromJson(rawData, BannerList.class);
            if (data == null || data.getCode() != 0) {
                throw new ParseException(data == null ? "未知的错误" : data.getMessage());
            }
            return data;
        }
    }
}
