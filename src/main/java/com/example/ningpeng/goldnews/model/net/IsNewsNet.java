/*
 * Asks the server whether there are new messages and hands a successful reply to an IsNewsView. No
 * TaskCallback is attached; instead the view given to the constructor is kept and called from the
 * task's onResponse. IsNews() starts a task bound to the application context. buildRequest sends
 * the token from Acche.get() to the IS_NEWS URL, and parse accepts only code 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.model.entity.IsNews;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.view.IsNewsView;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;

public class IsNewsNet {

    private static final String TAG = "IsNewsNet";

    /**
     * Held for the lifetime of this object and called on each successful reply.
     */
    private IsNewsView mIsNewsView;

    public IsNewsNet(IsNewsView iNewsView) {
        this.mIsNewsView = iNewsView;
    }

    /**
     * 获取最新的消息
     */
    public void IsNews() {

        IsNewsTask task = new IsNewsTask(BaseApplication.getAppContext());
        task.execute();
    }
    private class IsNewsTask extends BaseNetworkTask<IsNews>{

        public IsNewsTask(Context context) {
            super(context);
        }

        @Override
        public Class<IsNews> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "+BaseApi.IS_NEWS.getURL());
            return getRequestBuilder()
                    .setUrl(BaseApi.IS_NEWS.getURL()
                            +"token="+Acche.get().getToken()+Constant.Base_Url)
                    .setMethod(BaseApi.IS_NEWS.getMethod())
                    .build();
        }

        @Override
        public IsNews parse(NetworkResponse response, String parsedStr) throws ParseException {

            // The whole reply is mapped to IsNews with the inherited mGson; there is no separate
            // data field to unwrap.
            IsNews baseJson = mGson.fromJson(parsedStr,IsNews.class);

            if (null == baseJson || baseJson.getCode() != 0) {
                throw new ParseException(null == baseJson ? "未知的错误" : baseJson.getMessage());
            }

            return baseJson;
        }

        @Override
        public void onResponse(IsNews response) {
            // The base handling runs first, then the view receives the parsed reply.
            super.onResponse(response);
            mIsNewsView.IsNewsSuccess(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors stay with the base handling; mIsNewsView is not told of them.
            super.onErrorResponse(error);
        }
    }

}
