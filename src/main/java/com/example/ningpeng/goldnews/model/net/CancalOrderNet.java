/*
 * Cancels an order, or reports it as failed, through CANCAL_ORDER. getCancal builds a
 * path-and-query suffix from the order id, the cached token and, optionally, a cached error
 * message. CancalTask appends that suffix to the endpoint path and sends a PUT. A reply counts as
 * success only when it parses to BaseJson with code 0.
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

public class CancalOrderNet {

    private static final String TAG = "CancalOrderNet";
    private Acche acche = Acche.get();

    public void getCancal(String typeFails, String orderId, TaskCallback<BaseJson> tTaskCallback) {
        CancalTask task = new CancalTask(BaseApplication.getAppContext(), buildParams(orderId, typeFails), tTaskCallback);
        task.execute();

    }

    /**
     * type only acts as a switch: any non-empty value adds the literal "/fail" segment and the
     * errorMsg pair. For example, orderId "42" with type "x" gives "42/fail?token=T&errorMsg=E"
     * before Constant.Base_Url, while an empty type gives "42?token=T". A null type throws
     * NullPointerException at isEmpty.
     */
    private String buildParams(String orderId, String type) {
        Log.i(TAG, "buildParams: " + orderId);
        StringBuilder sb = new StringBuilder();
        sb.append(orderId);
        if (!type.isEmpty()) {
            sb.append("/").append("fail");
        }
        // The token and the message are read from the Acche cache on each call, under the keys
        // "TOKEN" and "FAILS_INFO".
        sb.append("?").append("token=").append(PublishUtils.URLEconer(acche.getAsString("TOKEN")));
        if (!type.isEmpty()) {
            sb.append("&").append("errorMsg=").append(PublishUtils.URLEconer(acche.getAsString("FAILS_INFO")));
        }

        return sb.toString() + Constant.Base_Url;


    }

    private class CancalTask extends BaseNetworkTask<BaseJson> {
        String params;

        CancalTask(Context context, String params, TaskCallback<BaseJson> tTaskCallback) {
            super(context);
            setCallback(tTaskCallback);
            this.params = params;
        }

        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            // getSuffixURL is used because params already carries its own "?", and the path ends
            // in "/" so the order id becomes its last segment.
            Log.i(TAG, "buildRequest: "+ BaseApi.CANCAL_ORDER.getSuffixURL());

            return getRequestBuilder()
                    .setMethod(BaseApi.CANCAL_ORDER.getMethod())
                    .setUrl(BaseApi.CANCAL_ORDER.getSuffixURL() + params)
                    .build();

        }

        @Override
        public BaseJson parse(NetworkResponse response, String data) throws ParseException {
            BaseJson baseJson = mGson.fromJson(data, BaseJson.class);
            // A null parse result or any non-zero code becomes a ParseException with the server
            // message, or a fixed fallback text when nothing parsed.
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }


            return baseJson;
        }
    }

}
