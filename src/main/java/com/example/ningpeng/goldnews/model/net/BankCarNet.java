/*
 * Fetches the user's bank cards into a BankCard object and passes it to the caller's TaskCallback.
 * getBank only starts an inner task. That task builds the URL from the BANK_CARD_LIST endpoint and
 * the cached, encoded token, then parses the reply and rejects any whose code is not 0.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.model.entity.BankCard;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

/**
 * 获取银行卡信息
 */
public class BankCarNet {
    private static final String TAG = "BankCarNet";
    private Acche acche;
    public BankCarNet() {
        acche = Acche.get();
    }
    /**
     * No argument besides the callback is needed, because the token is read from Acche inside
     * buildRequest.
     */
    public void getBank( TaskCallback<BankCard> callback) {
        BankTask bankTask = new BankTask(BaseApplication.getAppContext(), callback);
        bankTask.execute();
    }
    private class BankTask extends BaseNetworkTask<BankCard> {

        public BankTask(Context context, TaskCallback<BankCard> callback) {
            super(context);
            setCallback(callback);
        }


        @Override
        public Class<BankCard> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "+ BaseApi.BANK_CARD_LIST.getURL() + "&size=100");
            // The token is read when the request is built, not when getBank is called, so a token
            // cached in between is the one that gets sent.
            return getRequestBuilder()
                    .setUrl(BaseApi.BANK_CARD_LIST.getURL() + "token=" +  PublishUtils.URLEconer(acche.getAsString("TOKEN"))
                            + Constant.Base_Url)
                    .setMethod(BaseApi.BANK_CARD_LIST.getMethod())
                    .build();
        }
        @Override
        public BankCard parse(NetworkResponse response, String rawData) throws ParseException {
            BankCard data = mGson.fromJson(rawData, BankCard.class);
            // A null parse result or a non-zero code throws ParseException instead of returning
            // data.
            if (data == null || data.getCode() != 0) {
                throw new ParseException(data == null ? "未知的错误" : data.getMessage());
            }
            return data;
        }
    }
}
