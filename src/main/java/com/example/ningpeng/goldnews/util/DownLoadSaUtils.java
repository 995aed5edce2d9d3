package com.example.ningpeng.goldnews.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads a new APK through the system DownloadManager and installs it once the download
 * completes (DownLoadReceiver calls install). The id of the pending download is kept in
 * SharedPreferences so install finds it in a later process too.
 */
public class DownLoadSaUtils {

    private static final String PREFS = "download";
    private static final String KEY_ID = "apk_id";
    private static final String APK_NAME = "goldnews.apk";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Context mContext;

    public DownLoadSaUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Starts downloading url into the app's external downloads folder (no storage permission
     * needed), replacing an earlier APK there, with a notification, and remembers the download id.
     */
    public void downLoad(String url) {
        new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME).delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        prefs(mContext).edit().putLong(KEY_ID, id).apply();
    }

    /**
     * True when the installed versionCode is at least versionCode, i.e. no update is needed.
     */
    public boolean canUpdate(int versionCode) {
        return PublishUtils.getPackageInfo(mContext).versionCode >= versionCode;
    }

    /**
     * Opens the installer for the APK of the remembered download, if it finished successfully.
     * The id is forgotten afterwards, so further completion broadcasts do nothing.
     */
    public static void install(Context context) {
        SharedPreferences prefs = prefs(context);
        long id = prefs.getLong(KEY_ID, -1);
        if (id == -1) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri apk = manager.getUriForDownloadedFile(id);
        if (apk == null) {
            return;
        }
        prefs.edit().remove(KEY_ID).apply();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
