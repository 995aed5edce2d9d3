/*
 * Submits user feedback text with a POST to IDEA_FEEDBACK, placing both the text and the cached
 * token in the URL query. getIdea builds the string and hands it to IdeaTask through its
 * constructor. buildRequest appends it to the "?"-terminated endpoint URL. Success means a
 * BaseJson with code 0.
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

public class IdeaNet {

    private static final String TAG = "IdeaNet";
    private Acche mAcche = Acche.get();

    public void getIdea(String idea, TaskCallback<BaseJson> tTaskCallback) {
        IdeaTask task = new IdeaTask(BaseApplication.getAppContext(),buildParams(idea), tTaskCallback);
        task.execute();
    }

    private String buildParams(String idea) {
        // Both values pass through PublishUtils.UTFString rather than the URLEconer used by other
        // requests, giving "opinion=<idea>&token=<token>" followed by Constant.Base_Url.
        return "opinion=" + PublishUtils.UTFString(idea) + "&token=" + PublishUtils.UTFString(mAcche.getAsString("TOKEN"))
                +Constant.Base_Url;
    }

    private class IdeaTask extends BaseNetworkTask<BaseJson> {

        String params;

        public IdeaTask(Context context, String tparams, TaskCallback<BaseJson> tTaskCallback) {
            super(context);
            setCallback(tTaskCallback);
            params = tparams;
        }

        @Override
        public Class<BaseJson> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            return getRequestBuilder().setUrl(BaseApi.IDEA_FEEDBACK.getURL() + params)
                    .setMethod(BaseApi.IDEA_FEEDBACK.getMethod()).build();
        }

        @Override
        public BaseJson parse(NetworkResponse res, String data) throws ParseException {
            BaseJson baseJson = mGson.fromJson(data, BaseJson.class);
            // A null result or non-zero code throws ParseException with the server message or a
            // fixed fallback.
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
