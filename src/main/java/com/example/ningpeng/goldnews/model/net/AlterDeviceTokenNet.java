/*
 * Sends the device token to the server for the current user and reports the outcome to a
 * BaseJsonView. getUm builds a path fragment from the device token and the cached login token,
 * hands it to an inner Volley-based task and starts it. The task parses the reply as BaseJson,
 * routes a successful response to baseJsonSuccess and routes Volley errors to baseJsonFails.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.view.BaseJsonView;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;

public class AlterDeviceTokenNet {
    private static final String TAG = AlterDeviceTokenNet.class.getSimpleName();
    private BaseJsonView mJsonView;

    public AlterDeviceTokenNet(BaseJsonView jsonView) {

        mJsonView = jsonView;
        
    }

    public void getUm(String deviceToken) {
        // The application context is used, so the request needs no activity to be running.
        Umengtask umengtask = new Umengtask(BaseApplication.getAppContext(), buildParams(deviceToken));
        umengtask.execute();
    }

    private String buildParams (String device) {
        StringBuilder builder = new StringBuilder();
        // For a device token abc this yields abc/android?token= plus the cached token, followed by
        // Constant.Base_Url; buildRequest appends it to the endpoint's suffix URL.
        builder.append(device + "/android?token=" + Acche.get().getToken()+ Constant.Base_Url);
        return builder.toString();
    }

    private class Umengtask extends BaseNetworkTask<BaseJson> {
        String params;

        public Umengtask(Context context, String param) {
            super(context);
            params = param;
        }

        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            return getRequestBuilder().setUrl(BaseApi.ALTER_UM.getSuffixURL() + params)
                    .setMethod(BaseApi.ALTER_UM.getMethod()).build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String rawData) throws ParseException {
            Log.i(TAG, "parse: " + rawData);
            BaseJson data = mGson.fromJson(rawData, BaseJson.class);
            // A reply counts as successful only when it parses and its code is 0; otherwise the
            // server message, or a fixed fallback text when nothing parsed, becomes the
            // ParseException message.
            if (data == null || data.getCode() != 0) {
                throw new ParseException(data == null ? "未知的错误" : data.getMessage());
            }
            return data;
        }


        @Override
        public void onErrorResponse(VolleyError error) {
            super.onErrorResponse(error);
            Log.i(TAG, "onErrorResponse: ");
            mJsonView.baseJsonFails(error);
        }

        @Override
        public void onResponse(BaseJson response) {
            super.onResponse(response);
            Log.i(TAG, "onResponse: ");
            mJsonView.baseJsonSuccess(response);
        }
    }
}
