/*
 * Submits a new bank card together with the holder's identity data. getBankAdd passes all eight
 * values to buildParams, which encodes each one and joins them with the cached token into a query
 * string. That string is set on an inner task, which is then executed. The task appends the string
 * to the BANK_ADD URL, treats any reply whose code is not 0 as a ParseException, and reports to
 * the TaskCallback given by the caller.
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

public class BankAddNet {
    private static final String TAG = "BankAddNet";
    private Acche mAcche;

    public BankAddNet() {
        mAcche = Acche.get();
    }

    public void getBankAdd(String bankId, String cityNo, String cardNo, String mobile,String
                           name,String idNo, String urlFront,
                            String urlBack,
                           TaskCallback<BaseJson> callback) {
        AllTask bankAddTask = new AllTask(BaseApplication.getAppContext(),
               callback);
        // Params must be set before execute, because buildRequest concatenates them into the URL
        // when the request is built.
        bankAddTask.setParams(buildParams(bankId, cityNo, cardNo, mobile, name,idNo,urlFront,urlBack));
        bankAddTask.execute();
    }

    private String buildParams(String bankId, String cityNo, String cardNo,
                               String mobile, String name,String idNo,
                               String urlFront,
                                String urlBack) {
        // Both log lines only trace values; the identify status read here is not used in the
        // request.
        Log.i(TAG, "buildParams: "+urlFront);
        Log.i(TAG, "buildParams: "+ mAcche.getAsString("PERSON_identifyStatus"));
            StringBuilder builder = new StringBuilder();
            // Every value, the cached token included, goes through PublishUtils.URLEconer before
            // being joined with &.
            builder.append("token=" + PublishUtils.URLEconer(mAcche.getAsString("TOKEN")));
            builder.append("&");
            builder.append("bankId=" + PublishUtils.URLEconer(bankId));
            builder.append("&");
            builder.append("cityNo=" + PublishUtils.URLEconer(cityNo));
            builder.append("&");
            builder.append("cardNo=" + PublishUtils.URLEconer(cardNo));
            builder.append("&");
            builder.append("mobile=" + PublishUtils.URLEconer(mobile));
            builder.append("&");
            builder.append("name=" + PublishUtils.URLEconer(name));
            builder.append("&");
            builder.append("idNo=" + PublishUtils.URLEconer(idNo));
            builder.append("&");
            // The front and back image URLs are sent under the keys idFront and idBack, not under
            // their parameter names.
            builder.append("idFront=" + PublishUtils.URLEconer(urlFront));
            builder.append("&");
            builder.append("idBack=" + PublishUtils.URLEconer(urlBack));
            // The result has the form
            // token=..&bankId=..&cityNo=..&cardNo=..&mobile=..&name=..&idNo=..&idFront=..&idBack=..
            // with Constant.Base_Url appended after the last value.
            return builder.toString() + Constant.Base_Url;
        }

    private class AllTask extends BaseNetworkTask<BaseJson> {
        String params;

         public AllTask(Context context,
                             TaskCallback<BaseJson> callback) {
            super(context);
            setCallback(callback);
        }
        public void setParams (String params) {
            this.params = params;
        }


        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            // params carry the token and identity data, so only the endpoint is logged
            Log.i(TAG, "buildRequest: "+BaseApi.BANK_ADD.getURL());
            return getRequestBuilder()
                    .setMethod(BaseApi.BANK_ADD.getMethod())
                    .setUrl(BaseApi.BANK_ADD.getURL() + params)
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String rawData) throws ParseException {
            BaseJson data = mGson.fromJson(rawData, BaseJson.class);
            // This uses the same success rule as the other tasks here: only a parsed reply with
            // code 0 is returned, and anything else throws ParseException carrying the server
            // message or a fixed fallback text.
            if (data == null || data.getCode() != 0) {
                throw new ParseException(data == null ? "未知的错误" : data.getMessage());
            }
            return data;
        }
    }
}
