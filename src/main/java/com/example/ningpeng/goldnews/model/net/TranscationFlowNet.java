/*
 * Fetches one page of transaction records. getTranscation builds a TranscationTask holding the
 * page and token and starts it. The task builds the TRANSACTION_FLOW URL from a page pair, the
 * URL-encoded token and Constant.Base_Url appended last. It parses the JSON reply with Gson into a
 * TransactionFlow, raising a missing result or a code other than 0 as a ParseException.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.model.entity.TransactionFlow;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

/**
 * 获取交易流水的网络请求层
 */
public class TranscationFlowNet {

    private static final String TAG = TranscationFlowNet.class.getSimpleName();

    /**
     * page is a String placed into the URL without encoding, so it is expected in plain URL-ready
     * form such as "1".
     */
    public void getTranscation(String page,String token, TaskCallback<TransactionFlow> callback){
        TranscationTask task = new TranscationTask(page,BaseApplication.getAppContext(),token,callback);
        task.execute();
    }

    private class TranscationTask extends BaseNetworkTask<TransactionFlow>{

        String token;
        String page;

        /**
         * page and token arrive through the constructor, so unlike the setter-based tasks nothing
         * has to be set between construction and execute.
         */
        public TranscationTask(String page,Context context, String token, TaskCallback<TransactionFlow> callback) {
            super(context);
            this.token = token;
            this.page = page;
            setCallback(callback);
        }

        @Override
        public Class<TransactionFlow> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "+BaseApi.TRANSACTION_FLOW.getURL());
            // For example, page "2" yields the TRANSACTION_FLOW URL + "page=2&token=" + the
            // encoded token + Constant.Base_Url; the page pair follows the endpoint URL with no
            // separator added here.
            return getRequestBuilder()
                    .setMethod(BaseApi.TRANSACTION_FLOW.getMethod())
                    .setUrl(BaseApi.TRANSACTION_FLOW.getURL()+
                                    "page="+page+
                                    "&token="+PublishUtils.URLEconer(token)+
                                    Constant.Base_Url
                            )
                    .build();
        }

        @Override
        public TransactionFlow parse(NetworkResponse response, String json) throws ParseException {
            // A null result and a non-zero code are both turned into a ParseException, the null
            // case using a fixed fallback message.
            TransactionFlow baseJson = mGson.fromJson(json,TransactionFlow.class);
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "未知的错误"
                        : baseJson.getMessage());
            }
            return baseJson;
        }
    }

}
