/*
 * Submits an investment order and fetches an order's detail through two BaseNetworkTask
 * subclasses. Each public method creates a fresh task, hands it its inputs and the caller's
 * TaskCallback, then calls execute. The task then supplies its URL and method through buildRequest
 * and turns the raw reply into a result in parse. The detail path unwraps the reply's data field
 * only when the code is 0, while the submit path returns the whole reply.
 */
package com.example.ningpeng.goldnews.model.net;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.InvestAmountResultEntity;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class InvestAmountNet {

    private static final String TAG = "InvestAmountNet";

    public void sendInvestAmount(String cardNo, String bankName, int cardId, int productId, int amount, TaskCallback<BaseJson> callback) {

        SendInvestAmountTask task = new SendInvestAmountTask();
        task.setParams(cardNo, bankName, cardId, productId, amount);
        task.setCallback(callback);
        task.execute();
    }

    public void getOrderDetails(int ordersId, String signatureImg, TaskCallback<InvestAmountResultEntity> callback) {

        GetOrderDetailsTask task = new GetOrderDetailsTask();
        task.setParams(ordersId, signatureImg);
        task.setCallback(callback);
        task.execute();

    }

    /**
     * Asks for one order's detail. The order id goes into the path and the signature image travels
     * as a query parameter.
     */
    private class GetOrderDetailsTask extends BaseNetworkTask<InvestAmountResultEntity> {

        int orderId;
        String signatureImg;

        public void setParams(int orderId, String signatureImg) {
            this.orderId = orderId;
            this.signatureImg = signatureImg;
        }

        @Override
        public Class<InvestAmountResultEntity> getType() {
            return InvestAmountResultEntity.class;
        }

        @Override
        public NetworkRequest buildRequest() {
            // With orderId 42 the URL is the INVEST_AMOUNT_SECOND suffix, then
            // 42/detail?token=…&signatureImg=…, and Constant.Base_Url last. The signature is
            // passed through PublishUtils.URLEconer, and the token is read from Acche.get() when
            // the request is built, not in setParams.
            return getRequestBuilder()
                    .setUrl(BaseApi.INVEST_AMOUNT_SECOND.getSuffixURL()
                            + orderId
                            + "/detail" + "?token=" + Acche.get().getToken() + "&signatureImg=" + PublishUtils.URLEconer(signatureImg) + Constant.Base_Url)
                    .setMethod(BaseApi.INVEST_AMOUNT_SECOND.getMethod())
                    .build();
        }

        @Override
        public InvestAmountResultEntity parse(NetworkResponse response, String parsedStr) throws ParseException {

            final Gson gson = new Gson();
            Log.i(TAG, "parse: " + parsedStr);
            BaseJson mBaseJson = gson.fromJson(parsedStr, BaseJson.class);
            // Code 0 is the only success value. Gson yields null for an empty body, so that case
            // throws with Unknown instead of failing on getCode.
            if (null == mBaseJson || mBaseJson.getCode() != 0) {

                throw new ParseException(null == mBaseJson ? "Unknown" : mBaseJson.getMessage());
            }
            JsonElement mJsonElement = mBaseJson.getData();
            return gson.fromJson(mJsonElement, InvestAmountResultEntity.class);
        }

    }

    private class SendInvestAmountTask extends BaseNetworkTask<BaseJson> {

        String cardNo;
        String bankName;
        int cardId;
        int productId;
        int amount;

        /**
         * Built once by setParams and only read by buildRequest, so setParams must run before
         * execute or the body stays null.
         */
        String postBody;

        public void setParams(String cardNo, String bankName, int cardId, int productId, int amount) {
            this.cardNo = cardNo;
            this.bankName = bankName;
            this.cardId = cardId;
            this.productId = productId;
            this.amount = amount;
            // For cardId 3, productId 7 and amount 1000 the body ends with
            // &cardId=3&productId=7&amount=1000. The two text fields go through
            // PublishUtils.URLEconer and the numbers are written as plain decimals.
            postBody = "cardNo=" + PublishUtils.URLEconer(cardNo) + "&bankName=" + PublishUtils.URLEconer(bankName) + "&cardId=" + cardId + "&productId=" + productId + "&amount=" + amount;
        }

        @Override
        public Class<BaseJson> getType() {
            return BaseJson.class;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "
                    + BaseApi.INVEST_AMOUNT.getSuffixURL());
            return getRequestBuilder()
                    .setUrl(BaseApi.INVEST_AMOUNT.getSuffixURL()
                            + "?token=" + Acche.get().getToken() + Constant.Base_Url)
                    .setMethod(BaseApi.INVEST_AMOUNT.getMethod())
                    .setPostBody(postBody)
                    .build();
        }

        @Override
        public BaseJson parse(NetworkResponse response, String parsedStr) throws ParseException {

            final Gson gson = new Gson();
            Log.i(TAG, "parse: " + parsedStr);
            // No code check happens here. A reply with a non-zero code, or null for an empty body,
            // reaches the callback as the result, so the caller must inspect it.
            BaseJson mBaseJson = gson.fromJson(parsedStr, BaseJson.class);

            return mBaseJson;
        }
    }
}
