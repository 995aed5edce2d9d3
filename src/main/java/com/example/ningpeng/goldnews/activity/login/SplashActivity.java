/*
 * Splash screen that waits 2 seconds and then chooses where to go. If mAcche has no "GUIDE" value,
 * or an empty one, it opens GuideActivity. Otherwise it opens HomeActivity with the extra
 * "SplashActivity" set to 1. It then finishes itself, and onDestroy removes the delayed callback
 * if the screen closes first.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.AlterDeviceTokenNet;
import com.example.ningpeng.goldnews.view.BaseJsonView;

public class SplashActivity extends BaseActivity implements BaseJsonView {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * The handler is kept as a field so onDestroy can remove the pending runnable.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        toHomeActive();
    }

    private void toHomeActive() {
        // It is bound to the main looper, so the delayed navigation runs on the UI thread.
        handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // A missing entry and an empty entry are treated the same, and both lead to the
                // guide screen.
                if ("".equals(mAcche.getAsString("GUIDE")) || mAcche.getAsString("GUIDE") == null) {//第一次进入引导界面
                    intent = new Intent(SplashActivity.this, GuideActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, HomeActivity.class);
                    intent.putExtra("SplashActivity", 1);
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back does not return to it.
                finish();
            }
        }, 2000);
    }


    private void initYOUMENG() {
        // Sends the "deviceToken" value from mAcche through AlterDeviceTokenNet; this activity
        // receives the reply as a BaseJsonView.
        AlterDeviceTokenNet net = new AlterDeviceTokenNet(this);
        net.getUm(mAcche.getAsString("deviceToken"));
    }

    @Override
    protected void onDestroy() {
        // This clears the delayed navigation if the activity is destroyed within the 2 seconds.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void baseJsonSuccess(BaseJson baseJson) {
        Log.i(TAG, "baseJsonSuccess: " + baseJson);
    }

    @Override
    public void baseJsonFails(Exception fails) {

    }
}
