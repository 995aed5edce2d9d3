/*
 * Loads a page of news items. getNews builds the query at call time from the token stored under
 * TOKEN in Acche.get() and the page value, passes it with the callback to a NewTask, and starts
 * it. buildRequest appends the query to the NEWS URL, and parse returns the whole reply as News
 * when its code is 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.model.entity.News;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class NewsNet {
    private static final String TAG = "NewsNet";

    //获取新闻列表
    public void getNews(String page,TaskCallback<News> callback){
        NewTask newTask = new NewTask(BaseApplication.getAppContext(),buildparams(page),callback);
        newTask.execute();
    }


    private String buildparams(String page){

        StringBuilder builder = new StringBuilder();
        // The token comes from getAsString with key TOKEN, not from getToken as in other requests,
        // and is passed through PublishUtils.URLEconer.
        builder.append("token=" + PublishUtils.URLEconer(Acche.get().getAsString("TOKEN")));
        // The page string is appended as given, so page 3 gives &page=3, followed directly by
        // Constant.Base_Url.
        builder.append("&page=" + page + Constant.Base_Url);
        return builder.toString();
    }



    private class NewTask extends BaseNetworkTask<News>{

        String params;

        public NewTask(Context context, String params, TaskCallback<News> callback) {
            super(context);
            setCallback(callback);
            this.params = params;
        }

        public void setParams(String params) {
            this.params = params;
        }


        @Override
        public Class<News> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            return getRequestBuilder()
                    .setMethod(BaseApi.NEWS.getMethod())
                    .setUrl(BaseApi.NEWS.getURL() + params)
                    .build();
        }

        @Override
        public News parse(NetworkResponse response, String parsedStr) throws ParseException {
            News baseJson = mGson.fromJson(parsedStr,News.class);
            // An empty body decodes to null and throws with the fallback message; otherwise the
            // server's message is used.
            if (null == baseJson || baseJson.getCode() != 0) {
                throw new ParseException(null == baseJson ? "未知的错误" : baseJson.getMessage());
            }
            return baseJson;
        }
    }
}
