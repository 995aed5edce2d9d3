/*
 * Changes the logged-in user's password. getAlter builds a query string from the cached token and
 * both passwords, gives it to an inner task and runs it, and the result or error goes to the
 * caller's TaskCallback. The task appends the query to the ALTER_PASSWORD URL and accepts only a
 * reply whose code is 0.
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

public class AlterPwdNet {
    private static final String TAG = "AlterPwdNet";
    private Acche mAcche;
    public AlterPwdNet() {
        mAcche = Acche.get();
    }
    public void getAlter(String oldPwd, String newPwd,
                         TaskCallback<BaseJson> callback) {
        AlterPwdTask alterPwdTask = new AlterPwdTask(BaseApplication.getAppContext(),
                callback);
        // setParams must run before execute, because buildRequest reads params; if it were
        // skipped, the URL would end with the text null.
        alterPwdTask.setParams(buildParam(oldPwd, newPwd));
        alterPwdTask.execute();

    }

    /**
     * Produces token=T&oldPwd=O&newPwd=N followed by Constant.Base_Url, where T is the cached
     * TOKEN value and O and N are the two passwords after passing through PublishUtils.URLEconer.
     */
    private String buildParam(String oldPwd, String newPwd) {
        StringBuilder builder = new StringBuilder();
        builder.append("token=" + mAcche.getAsString("TOKEN"));
        builder.append("&");
        builder.append("oldPwd=" + PublishUtils.URLEconer(oldPwd));
        builder.append("&");
        builder.append("newPwd=" + PublishUtils.URLEconer(newPwd));
        return builder.toString() + Constant.Base_Url;
    }

    private class AlterPwdTask extends BaseNetworkTask<BaseJson> {
        String params;

        public AlterPwdTask(Context context, TaskCallback<BaseJson> callback) {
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
            return getRequestBuilder().setUrl(BaseApi.ALTER_PASSWORD.getURL() + params)
                    .setMethod(BaseApi.ALTER_PASSWORD.getMethod())
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String rawData) throws ParseException {
            BaseJson data = mGson.fromJson(rawData, BaseJson.class);
            // A null parse result or any non-zero code is turned into a ParseException, which uses
            // the server message when one was parsed.
            if (data == null || data.getCode() != 0) {
                throw new ParseException(data == null ? "未知的错误" : data.getMessage());
            }
            return data;
        }
    }
}
