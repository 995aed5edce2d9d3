/*
 * Reacts to broadcasts: when the platform's DownloadManager reports a finished download, it hands
 * installation of the downloaded apk to DownLoadSaUtils.install using the application context. Any
 * other action is only logged.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.util.DownLoadSaUtils;

public class DownLoadReceiver extends BroadcastReceiver {
    private static final String TAG = "DownLoadReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceiveSSSSS: "+intent.getAction());
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
              Log.i(TAG, "onReceiveSSSSSSS: ");
            //安装下载好的apk
            DownLoadSaUtils.install(BaseApplication.getAppContext());
        }
    }
}
