/*
 * Unwraps a JSON envelope from a network response into a typed result. parse reads the raw body
 * into BaseJson with the Gson built in the Context constructor. When the envelope's code is 0 and
 * its data element is present, that element is deserialized into the class that subclasses return
 * from getType.
 */
package com.example.ningpeng.goldnews.util;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.prirotor.app.engine.log.Logger;
import com.prirotor.app.engine.net.NetworkTask;
import com.prirotor.app.engine.net.ParseException;

public abstract class BaseNetworkTask<T> extends NetworkTask<T> {

    private static final String TAG = "BaseNetworkTask";

    protected Context mContext;
    protected Gson mGson;

    public BaseNetworkTask(Context context) {
        mContext = context;
        mGson = new Gson();
    }

    protected BaseNetworkTask() {
        // no-op
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(T t) {
        super.onResponse(t);
    }

    @Override
    public T parse(NetworkResponse response, String raw) throws ParseException {
        final T t;
        BaseJson baseJson = mGson.fromJson(raw, BaseJson.class);

        Logger.d(TAG, raw);

        // Only code 0 counts as success. A null envelope, any other code, or a null data element
        // all leave t null.
        if (baseJson != null && baseJson.getCode() == 0) {
            JsonElement jsonElement = baseJson.getData();

            if (jsonElement != null)
                t = mGson.fromJson(jsonElement.toString(), getType());
            else
                t = null;
        } else
            t = null;

        if (t == null) {
            // The exception carries the server's message, or "Unknown" when the body produced no
            // envelope at all.
            throw new ParseException(baseJson == null ? "Unknown" : baseJson.getMessage());
        }else{
            return t;
        }

    }

    public abstract Class<T> getType();

}
