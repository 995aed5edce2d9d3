// Stand-in for the Umeng push SDK's PushAgent. It sends nothing anywhere: register() hands back a
// device token made on this machine (random UUID hex) and kept in the app's SharedPreferences, so
// it stays the same across starts. Callbacks are delivered synchronously on the calling thread.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import anetwork.channel.http.NetworkSdkSetting;

import java.util.UUID;

/**
 * Local push registration: a device token per installation and the time of the last app start.
 */
public class PushAgent {

    private static final String TAG = "PushAgent";
    private static final String PREFS = "push_agent";
    private static final String KEY_TOKEN = "device_token";
    private static final String KEY_LAST_START = "last_app_start";

    private static PushAgent sInstance;

    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context;
    }

    /**
     * Returns the agent of the given context's application and stores that application context
     * in NetworkSdkSetting.context. A null context returns the agent made before.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (sInstance == null || sInstance.mContext != app) {
                sInstance = new PushAgent(app);
            }
            NetworkSdkSetting.context = app;
        }
        return sInstance;
    }

    /**
     * Hands the device token to callback.onSuccess, making and storing one on first use;
     * onFailure if the new token cannot be stored.
     */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = prefs();
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            if (!prefs.edit().putString(KEY_TOKEN, token).commit()) {
                callback.onFailure("-1", "device token could not be stored");
                return;
            }
        }
        callback.onSuccess(token);
    }

    /** Records the time of this app start. */
    public void onAppStart() {
        long now = System.currentTimeMillis();
        prefs().edit().putLong(KEY_LAST_START, now).apply();
        Log.i(TAG, "onAppStart: " + now);
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
