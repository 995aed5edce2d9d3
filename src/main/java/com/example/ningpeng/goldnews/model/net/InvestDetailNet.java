/*
 * Loads one investment product's detail by id. getProductDetail creates a task, stores the id and
 * callback, and starts it. buildRequest later forms the URL from the INVEST_DETAIL suffix, the id,
 * /detail, the token from Acche.get() and Constant.Base_Url. parse then unwraps the reply's data
 * field into an InvestDetailEntity.
 */
package com.example.ningpeng.goldnews.model.net;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.InvestDetailEntity;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class InvestDetailNet {

    private static final String TAG = "InvestDetailNet";

    public void getProductDetail(int id, TaskCallback<InvestDetailEntity> callback) {

        GetInvestDetailTask task = new GetInvestDetailTask();
        task.setId(id);
        task.setCallback(callback);
        task.execute();
    }

    private class GetInvestDetailTask extends BaseNetworkTask<InvestDetailEntity> {

        /**
         * Set by setId before execute and read by buildRequest. If setId is never called, 0 goes
         * into the path.
         */
        int id;

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public Class<InvestDetailEntity> getType() {
            return InvestDetailEntity.class;
        }

        @Override
        public NetworkRequest buildRequest() {
            // For id 8 the path is the INVEST_DETAIL suffix followed by 8/detail?token=….
            return getRequestBuilder()
                    .setUrl(BaseApi.INVEST_DETAIL.getSuffixURL()
                            + id + "/detail"
                            + "?token=" + Acche.get().getToken() + Constant.Base_Url)
                    .setMethod(BaseApi.INVEST_DETAIL.getMethod())
                    .build();
        }

        @Override
        public InvestDetailEntity parse(NetworkResponse response, String parsedStr) throws ParseException {

            Log.i(TAG, "InvestDetailEntityparse: " + parsedStr);
            final Gson gson = new Gson();
            BaseJson mBaseJson = gson.fromJson(parsedStr, BaseJson.class);
            // Only code 0 counts as success. An empty body decodes to null and throws with
            // Unknown; otherwise the server's message is used.
            if (null == mBaseJson || mBaseJson.getCode() != 0) {

                throw new ParseException(null == mBaseJson ? "Unknown" : mBaseJson.getMessage());
            }
            JsonElement mJsonElement = mBaseJson.getData();
            return gson.fromJson(mJsonElement, InvestDetailEntity.class);
        }

    }
}
