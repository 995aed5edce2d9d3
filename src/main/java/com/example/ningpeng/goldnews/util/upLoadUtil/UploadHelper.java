package com.example.ningpeng.goldnews.util.upLoadUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picking or shooting an image and uploading it, for UploadActivity.
 */
public class UploadHelper {

    /** Multipart name of the uploaded file. */
    private static final String PART_NAME = "file";

    /**
     * The file the camera writes to: always the same one in the external cache folder, or null
     * when external storage is not available.
     */
    public static File getCameraSaveFile(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? null : new File(dir, "camera.jpg");
    }

    /**
     * The file path behind a file: or content: uri (the MediaStore DATA column); null when
     * unknown.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            }
        }
        return null;
    }

    /**
     * Opens the gallery; the picked image's uri comes back to onActivityResult under requestCode.
     */
    public static void selectImageFromStore(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the camera, which saves the photo into file.
     */
    public static void selectImageFromCamer(Activity activity, int requestCode, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Posts file as the multipart part "file" to url; listener gets the result.
     */
    public static void uploadFile(Context context, File file, String url, UploadTask.UploadListener listener) {
        new UploadTask(context, url).addFile(PART_NAME, file).setUploadListener(listener).execute();
    }
}
