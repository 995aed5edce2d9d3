/*
 * Sets up app-wide services when the process starts: screen scaling, the network engine, push
 * registration and the analytics scenario type. The application Context is kept in a static field
 * so that code without a Context can reach it through getAppContext. Push registration runs
 * asynchronously, and its success callback stores the device token through Acche.
 */
package com.example.ningpeng.goldnews;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.example.ningpeng.goldnews.util.Acche;
import com.prirotor.app.engine.net.NetworkEngine;
import com.prirotor.scaleview.ScaleCalculator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class BaseApplication extends Application {
    /**
     * Root of external storage with a trailing slash, read once when the class loads.
     */
    public static final String PATH=Environment.getExternalStorageDirectory().getPath()+"/";
   private  static final String TAG=BaseApplication.class.getSimpleName();
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        ScaleCalculator.init(this);
        NetworkEngine.getInstance().initialize(this, true);
        // Set before UmengPush runs, because the registration callback reads this static field.
        // Until onCreate runs, getAppContext returns null.
        context = getApplicationContext();
        UmengPush();
        UmengStatistics();

    }
    private void UmengStatistics(){
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
    public static Context getAppContext() {
        return BaseApplication.context;
    }


    private void UmengPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i(TAG, "onSuccess: " + deviceToken);
                // The token is saved under the key "deviceToken". onFailure has an empty body, so
                // nothing is stored when registration fails.
                Acche.get(context).put("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String code, String description) {
            }
        });

    }
}
