/*
 * Submits real-name verification. getTure takes the name, ID number and the front and back ID
 * values as varargs and builds a query with the cached token first. It then starts a TureTask that
 * appends the query to the NAME_LABEL URL with that entry's method. The reply is read with Gson
 * into a BaseJson, and a null result or a code other than 0 is raised as a ParseException.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;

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

/**
 * 实名认证的网络请求层
 */

public class TureNameNet {

    private static final String TAG = "TureNameNet";

    /**
     * The varargs must come in the order name, ID number, front, back. Fewer than four values
     * throw ArrayIndexOutOfBoundsException in buildParams, and any extra values are ignored.
     */
    public void getTure(TaskCallback<BaseJson> callback, String...strings){

        TureTask task = new TureTask(BaseApplication.getAppContext(),buildParams(strings),callback);
        task.execute();
    }

    /**
     * The token is read from Acche.get() when the call is made and is appended as is, while the
     * four user values go through URLEconer. Constant.Base_Url is appended after the last pair.
     */
    private String buildParams(String[] strings) {
        StringBuilder sb = new StringBuilder();
        sb.append("token=").append(Acche.get().getToken());
        sb.append("&name=").append(PublishUtils.URLEconer(strings[0]));
        sb.append("&idNo=").append(PublishUtils.URLEconer(strings[1]));
        sb.append("&idFront=").append(PublishUtils.URLEconer(strings[2]));
        sb.append("&idBack=").append(PublishUtils.URLEconer(strings[3]));
        return sb.toString()+Constant.Base_Url;
    }

    private class TureTask extends BaseNetworkTask<BaseJson>{

        String params;
        /**
         * The full query string is fixed at construction, so execute can follow immediately.
         */
        public TureTask(Context context,String params,TaskCallback<BaseJson> callback) {
            super(context);
            setCallback(callback);
            this.params = params;
        }

        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            return getRequestBuilder()
                    .setMethod(BaseApi.NAME_LABEL.getMethod())
                    .setUrl(BaseApi.NAME_LABEL.getURL()+params)
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String json) throws ParseException {
            // A null result, as from an empty body, and a non-zero code both become a
            // ParseException, the null case with a fixed fallback message.
            BaseJson baseJson = mGson.fromJson(json,BaseJson.class);
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误"
                        : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
