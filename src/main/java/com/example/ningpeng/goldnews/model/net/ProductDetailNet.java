/*
 * Loads a product's detail by id. getProductDetail creates a task, stores the id and callback, and
 * starts it. buildRequest builds the PRODUCT_DETAIL path, and parse maps the reply's data field to
 * ProductDetailEntity once the code is 0.
 */
package com.example.ningpeng.goldnews.model.net;

import com.android.volley.NetworkResponse;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.ProductDetailEntity;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;
import com.prirotor.app.engine.net.TaskCallback;

public class ProductDetailNet {

    public void getProductDetail(int id, TaskCallback<ProductDetailEntity> callback) {

        GetProductDetailTask task = new GetProductDetailTask();
        task.setId(id);
        task.setCallback(callback);
        task.execute();
    }

    private class GetProductDetailTask extends BaseNetworkTask<ProductDetailEntity> {

        int id;

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public Class<ProductDetailEntity> getType() {
            return ProductDetailEntity.class;
        }

        @Override
        public NetworkRequest buildRequest() {
            // For id 5 the URL is the PRODUCT_DETAIL suffix followed by 5/detail. Unlike the other
            // detail requests, no token or Constant.Base_Url is appended.
            return getRequestBuilder()
                    .setUrl(BaseApi.PRODUCT_DETAIL.getSuffixURL()
                            + id + "/detail")
                    .setMethod(BaseApi.PRODUCT_DETAIL.getMethod())
                    .build();
        }

        @Override
        public ProductDetailEntity parse(NetworkResponse response, String parsedStr) throws ParseException {

            final Gson gson = new Gson();
            BaseJson mBaseJson = gson.fromJson(parsedStr, BaseJson.class);
            // Code 0 is the only success value. An empty body decodes to null and throws with
            // Unknown rather than failing on getCode.
            if (null == mBaseJson || mBaseJson.getCode() != 0) {

                throw new ParseException(null == mBaseJson ? "Unknown" : mBaseJson.getMessage());
            }
            JsonElement mJsonElement = mBaseJson.getData();
            // Only the data element is mapped; fields outside it are dropped.
            return gson.fromJson(mJsonElement, ProductDetailEntity.class);
        }
    }
}
