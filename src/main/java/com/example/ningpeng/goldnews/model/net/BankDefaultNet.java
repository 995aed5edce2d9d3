/*
 * Sends a request for one bank card id to the BANK_DEFAULT endpoint. getBankDefault builds a path
 * of the form id?token=..., using the encoded cached token followed by Constant.Base_Url, passes
 * it to the inner task's constructor and executes it. The task appends the path to the
 * BANK_DEFAULT suffix URL and parses the reply as BaseJson, failing on any code other than 0.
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

public class BankDefaultNet {
    private static final String TAG = BankDefaultNet.class.getSimpleName();
    private Acche mAcche;

    public BankDefaultNet() {
        mAcche = Acche.get();
    }

    public void getBankDefault(String id,
                           TaskCallback<BaseJson> callback) {
        // Params go in through the constructor, so unlike the setter-based tasks there is no call
        // order to keep before execute.
        BankDeTask bankDeTask = new BankDeTask(BaseApplication.getAppContext(),
                buildParams(id), 
                callback);
        bankDeTask.execute();
    }

    private String buildParams(String id) {
        StringBuilder builder = new StringBuilder();
        // For id 7 the result is 7?token= followed by the encoded token and then
        // Constant.Base_Url; the id must come first because it forms the path before the query.
        builder.append(id);
        builder.append("?").append("token=").append(PublishUtils.URLEconer(mAcche.getAsString("TOKEN")));
        return builder.toString() + Constant.Base_Url;
    }

    private class BankDeTask extends BaseNetworkTask<BaseJson> {
        String params;

        public BankDeTask(Context context, String params,
                            TaskCallback<BaseJson> callback) {
            super(context);
            this.params = params;
            setCallback(callback);
        }

        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            return getRequestBuilder().setUrl(BaseApi.BANK_DEFAULT.getSuffixURL() + params)
                    .setMethod(BaseApi.BANK_DEFAULT.getMethod()).build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String rawData) throws ParseException {
            BaseJson data = mGson.fromJson(rawData, BaseJson.class);
            if (data == null || data.getCode() != 0) {
                throw new ParseException(data == null ? "未知的错误" : data.getMessage());
            }
            return data;
        }
    }
}
