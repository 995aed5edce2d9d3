/*
 * Loads one page of the home product list with a GET to MONEY_LIST. getMoneyList stores page, size
 * and type on the task, attaches the callback and executes, and buildRequest turns those values
 * into the query. parse checks the envelope code before reading the "list" array inside its data
 * object.
 */
package com.example.ningpeng.goldnews.model.net;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.MoneyItemEntity;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

import java.util.List;

public class HomeMoneyNet {

    private static final String TAG = "HomeMoneyNet";

    public void getMoneyList(int tpage, int tsize, String ttype, TaskCallback<List<MoneyItemEntity>> tTaskCallback) {
        HomeMoneyListTask task = new HomeMoneyListTask();
        task.setParams(tpage, tsize, ttype);
        task.setCallback(tTaskCallback);
        task.execute();
    }

    private class HomeMoneyListTask extends BaseNetworkTask<List<MoneyItemEntity>> {

        private int page;
        private int size;
        String type;

        public void setParams(int page, int size, String type) {
            this.page = page;
            this.size = size;
            this.type = type;
        }

        @Override
        public Class<List<MoneyItemEntity>> getType() {
            // Because of type erasure the raw class is plain List; the element type is applied
            // only in parse, through a TypeToken.
            return (Class<List<MoneyItemEntity>>) (Class) new TypeToken<List<MoneyItemEntity>>(){}.getRawType();
        }

        @Override
        public NetworkRequest buildRequest() {
            // For example, page 1, size 10 and type "0" give DOMAIN +
            // "/a/product/search?page=1&size=10&type=0", and a null type is sent as "type=null".
            return getRequestBuilder().setUrl(BaseApi.MONEY_LIST.getURL() + "page=" + page + "&size=" + size + "&type=" + type)
                    .setMethod(BaseApi.MONEY_LIST.getMethod()).build();
        }

        @Override
        public List<MoneyItemEntity> parse(NetworkResponse networkResponse, String data) throws ParseException {
            Gson gson = new Gson();
            Log.i(TAG, "---parsed===" + data);

            BaseJson baseJson = gson.fromJson(data, BaseJson.class);
            if (baseJson == null || baseJson.getCode() != 0) {
                throw new ParseException(baseJson == null ? "Unknown" : baseJson.getMessage());
            }

            // Null data throws NullPointerException, and non-object data makes getAsJsonObject
            // throw IllegalStateException; a missing "list" yields null rather than an empty list.
            JsonElement jsonElement = baseJson.getData();
            return gson.fromJson(jsonElement.getAsJsonObject().get("list"),
                    new TypeToken<List<MoneyItemEntity>>(){}.getType());
        }
    }
}
