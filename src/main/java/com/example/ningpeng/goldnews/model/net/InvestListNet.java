/*
 * Fetches one page of investment records filtered by a status value. getInvestList creates a task
 * holding page, size and status, attaches the callback and starts it. buildRequest puts the three
 * values and the token into the INVEST_LIST query. parse pulls the list array out of the reply's
 * data object as a List of InvestItemEntity.
 */
package com.example.ningpeng.goldnews.model.net;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.InvestItemEntity;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

import java.util.List;

public class InvestListNet {

    private static final String TAG = InvestListNet.class.getSimpleName();

    public void getInvestList(int page, int size, int status, TaskCallback<List<InvestItemEntity>> callback) {

        GetInvestListTask task = new GetInvestListTask();
        task.setParams(page, size, status);
        task.setCallback(callback);
        task.execute();
    }

    private class GetInvestListTask extends BaseNetworkTask<List<InvestItemEntity>> {

        private int page;
        private int size;
        private int status;

        public void setParams(int page, int size, int status) {

            this.page = page;
            this.size = size;
            this.status = status;
        }


        @Override
        public Class<List<InvestItemEntity>> getType() {
            // A Class object cannot carry the element type. This therefore returns the raw List
            // class, cast through the raw Class type, while parse uses the full TypeToken type so
            // the elements stay InvestItemEntity.
            return (Class<List<InvestItemEntity>>) (Class) new TypeToken<List<InvestItemEntity>>() {
            }.getRawType();
        }

        @Override
        public NetworkRequest buildRequest() {
            // Page 2, size 10 and status 1 give …token=…&page=2&size=10&status=1 followed by
            // Constant.Base_Url. The values are sent as given, with no range check.
            return getRequestBuilder()
                    .setUrl(BaseApi.INVEST_LIST.getURL()
                            + "token=" + Acche.get().getToken()
                            + "&page=" + page
                            + "&size=" + size
                            + "&status=" + status
                            + Constant.Base_Url)
                    .setMethod(BaseApi.INVEST_LIST.getMethod())
                    .build();
        }

        @Override
        public List<InvestItemEntity> parse(NetworkResponse response, String parsedStr) throws ParseException {

            final Gson gson = new Gson();
            Log.i(TAG, "---parsed===" + parsedStr);
            BaseJson mBaseJson = gson.fromJson(parsedStr, BaseJson.class);
            if (null == mBaseJson || mBaseJson.getCode() != 0) {

                throw new ParseException(null == mBaseJson ? "Unknown" : mBaseJson.getMessage());
            }
            JsonElement mJsonElement = mBaseJson.getData();
            // data must be a JSON object, otherwise getAsJsonObject throws. If it has no list
            // member, get returns null and Gson maps that to null, so the callback may receive
            // null rather than an empty list.
            return gson.fromJson(mJsonElement.getAsJsonObject().get("list"), new TypeToken<List<InvestItemEntity>>() {
            }.getType());
        }
    }

}
