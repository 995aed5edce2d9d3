/*
 * Fetches the payment result for an order. getInvestId creates a task, gives it the callback and
 * the order id, and starts it; the order of those two setters does not matter because both run
 * before execute. buildRequest appends the token and ordersId to the GET_INVEST_ID URL. parse
 * keeps only the data field of a reply whose code is 0, mapped to InvestPayResultEntity.
 */
package com.example.ningpeng.goldnews.model.net;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.InvestPayResultEntity;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class InvestIdNet {

    public void getInvestId(int ordersId, TaskCallback<InvestPayResultEntity> callback) {

        GetInvestIdTask task = new GetInvestIdTask();
        task.setCallback(callback);
        task.setOrderId(ordersId);
        task.execute();

    }

    private class GetInvestIdTask extends BaseNetworkTask<InvestPayResultEntity> {

        int orderId;

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }


        @Override
        public Class<InvestPayResultEntity> getType() {
            return InvestPayResultEntity.class;
        }

        @Override
        public NetworkRequest buildRequest() {

            // No question mark is added here: token= follows getURL() directly, then &ordersId=
            // and Constant.Base_Url. Order 42 gives …token=…&ordersId=42 followed by
            // Constant.Base_Url.
            return getRequestBuilder()
                    .setUrl(BaseApi.GET_INVEST_ID.getURL()
                            + "token=" + Acche.get().getToken()
                            + "&ordersId=" + orderId + Constant.Base_Url)
                    .setMethod(BaseApi.GET_INVEST_ID.getMethod())
                    .build();
        }

        @Override
        public InvestPayResultEntity parse(NetworkResponse response, String parsedStr) throws ParseException {

            final Gson gson = new Gson();
            BaseJson mBaseJson = gson.fromJson(parsedStr, BaseJson.class);
            // A null decode from an empty body throws with Unknown instead of reaching getCode.
            // Any other non-zero code throws with the server's message.
            if (null == mBaseJson || mBaseJson.getCode() != 0) {

                throw new ParseException(null == mBaseJson ? "Unknown" : mBaseJson.getMessage());
            }
            JsonElement mJsonElement = mBaseJson.getData();
            return gson.fromJson(mJsonElement, InvestPayResultEntity.class);
        }
    }
}
