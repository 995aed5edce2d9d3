/*
 * Lets the user pick an image from the album or the camera, shrinks it if it is large, uploads it,
 * and broadcasts the returned image URL. A caller calls showImageSelectPopup. The popup calls back
 * selectFromAlbum or takePicture, and UploadHelper starts the matching activity for a result.
 * onActivityResult passes the file to startUploadImage, which runs ImageCompressTask off the main
 * thread. Its onPostExecute hands the file to UploadHelper.uploadFile with this activity as
 * listener. onUploadSuccess then reads the "url" field from the JSON reply and posts it on
 * EventBus.
 */
package com.example.ningpeng.goldnews.util.upLoadUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.net.BaseApi;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.ImageUtil;
import com.example.ningpeng.goldnews.util.upLoadUtil.popup.ImageSelectPopup;
import com.example.ningpeng.goldnews.view.BaseJsonView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.prirotor.app.engine.log.Logger;
import com.prirotor.app.engine.net.ParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 头像上传
 */
public class UploadActivity extends BaseActivity implements UploadTask.UploadListener,
        ImageSelectPopup.OnSelectedListener,BaseJsonView {
    private static final String TAG = UploadActivity.class.getSimpleName();

    /**
     * These request codes tell the two image sources apart in onActivityResult.
     */
    protected static final int REQUEST_CODE_TAKE_PICTURE = 1;
    protected static final int REQUEST_CODE_SELECT_ALBUM = 2;

    /**
     * Maximum bounds passed to ImageUtil.compressImageSize, used only for files of at least 500
     * KB.
     */
    protected static final int IMAGE_COMPRESS_WIDTH = 1280;
    protected static final int IMAGE_COMPRESS_HEIGHT = 720;
    
    private ImageSelectPopup mImageSelectPopup;
    /**
     * Set by showImageSelectPopup and appended to the upload URL path in onPostExecute; if it was
     * never set, string concatenation inserts "null".
     */
    private String imgType;

    /**
     * Written only in onUploadSuccess from the reply's "url" key, so it holds the result of the
     * last finished upload.
     */
    private String avatarurl;

    /**
     * 1 时结果写入 str，2 时结果写入 str2
     */
    public static int OPType = 1;

    /**
     * Static, so the setter below changes it for every instance; in this class only the getter
     * reads it.
     */
    public static boolean justUploadImg = true;

    public boolean isJustUploadImg() {
        return justUploadImg;
    }

    public void setJustUploadImg(boolean justUploadImg) {
        this.justUploadImg = justUploadImg;
    }

    public UploadActivity() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup reports the user's choice back to this activity through the OnSelectedListener
        // callbacks.
        mImageSelectPopup = new ImageSelectPopup(getApplicationContext());
        mImageSelectPopup.setListener(this);
    }


    /**
     * Read in onPostExecute for the "TOKEN" string that goes into the upload URL.
     */
    public Acche acche = Acche.get();


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled picker, is ignored with no dialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PICTURE: // 拍照选择
                    // The camera result intent is not used; the photo is read back from the same
                    // save file that takePicture handed to the camera.
                    startUploadImage(UploadHelper.getCameraSaveFile(this));
                    break;
                case REQUEST_CODE_SELECT_ALBUM: // 相册选择
                    // The album result is a content URI that is turned into a file path, so data
                    // must be non-null here.
                    String imagePath = UploadHelper.getImageAbsolutePath(this, data.getData());
                    startUploadImage(new File(imagePath));
                    break;
            }
        }
    }
    
    protected void startUploadImage(File photoFile) {
        // A missing or null file shows a message dialog and starts no upload.
        if (photoFile != null && photoFile.exists()) {
            showProgressDialog(null, getString(R.string.uploading_picture));
            // Compression runs on a background thread; the upload itself starts in
            // ImageCompressTask.onPostExecute.
            new ImageCompressTask(this).execute(photoFile); // 调用压缩处理
        } else {
            showProgressDialog(null, "未发现图片文件");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       
        dismissProgressDialog();
        Log.i(TAG, "onDestroy: ========");
    }


    @Override
    public void onUploadError(File file, VolleyError error) {
        dismissProgressDialog();
        Log.i(TAG, "===onUploadError===" + error.getMessage());
        if (error != null) {
            error.printStackTrace();
        }

        // The toast is what the user sees, because the failure dialog is shown and dismissed
        // straight away.
        Toast.makeText(this,"上传头像失败，请重试",Toast.LENGTH_SHORT).show();
        
        showProgressDialog(null, getString(R.string.upload_picture_failure));
        dismissProgressDialog();

    }

    @Override
    public void onUploadSuccess(File file, String response) {
        dismissProgressDialog();
        Log.i(TAG, "===response===" + response);
        // The reply is parsed twice: first into BaseJson, then its data element into a HashMap, so
        // "url" is read as a plain string.
        Gson gson = new Gson();
        BaseJson responseData = gson.fromJson(response, BaseJson.class);

        if (responseData!=null){
            JsonElement dataEle = responseData.getData();

            if (dataEle!=null){
                Log.i(TAG, "onUploadSuccess: data============"+dataEle.toString());
                Log.i(TAG, "onUploadSuccess: "+dataEle.toString());
                Map<String,String> map = (Map<String,String>)gson.fromJson(dataEle.toString(),HashMap.class);
                if (map!=null){
                    avatarurl = map.get("url");
                    Log.i(TAG, "onUploadSuccess: "+avatarurl);
                    
                    // OPType chooses the field: 1 fills str, 2 fills str2, and any other value
                    // posts the event with neither set.
                    EventBusBean eventBusBean = new EventBusBean(3111);
                    if (OPType == 1){
                        eventBusBean.setStr(avatarurl);
                    }
                    if (OPType == 2){
                        eventBusBean.setStr2(avatarurl);
                    }
                    EventBus.getDefault().post(eventBusBean);
                }
            }else {
                Toast.makeText(UploadActivity.this,"获取头像失败",Toast.LENGTH_SHORT).show();
            }
        }else {
            // This branch runs only when responseData is null, so the message is always "Unkonw";
            // the exception is thrown and caught here just to log a stack trace and show the
            // toast.
            try {
                throw new ParseException( responseData == null ? "Unkonw" : responseData.getMessage());
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(UploadActivity.this,"获取头像失败",Toast.LENGTH_SHORT).show();
            }
        }
        dismissProgressDialog();

    }


    @Override
    public void selectFromAlbum() {
        UploadHelper.selectImageFromStore(this, REQUEST_CODE_SELECT_ALBUM);
    }

    @Override
    public void takePicture() {
        // A null save file shows a dialog asking to check the SD card, and no camera is launched.
        File photoFile = UploadHelper.getCameraSaveFile(this);
        if (photoFile != null) {
            UploadHelper.selectImageFromCamer(this, REQUEST_CODE_TAKE_PICTURE, photoFile);
        } else {
            showProgressDialog(null, getString(R.string.please_check_sdcard));
        }
    }

    
    /**
     * Returns the URL from an earlier upload (null before the first one), not the one this popup
     * will produce, because that upload finishes later.
     */
    protected String showImageSelectPopup(View anchor,String imgType) {
        mImageSelectPopup.showAtLocation(anchor);
        this.imgType = imgType;
        return avatarurl;

    }
    
    /**
     * Turns the chosen file into the file to upload, resizing and recompressing large images, and
     * then starts the upload on the main thread.
     */
    private class ImageCompressTask extends AsyncTask<File, Void, File> {
        private Context mContext;

        private ImageCompressTask(Context context) {
            mContext = context;
        }

        @Override
        protected File doInBackground(File... params) {
            if (params != null || params.length > 0) {
                File uploadFile = params[0];
                
               File photoCompressFile = null;
                int size = getFileSize(uploadFile); // 获取文件的大小
                Logger.d(TAG, "Original image size :" + getFileSize(uploadFile));
                // For example, a 600 KB file gives 600 >= 500 and is compressed, while a 400 KB
                // file is uploaded unchanged.
                if (size / 1024 >= 500) { // 不低于500kb才做处理
                    Bitmap compressBitmap = ImageUtil.compressImageSize(uploadFile.getAbsolutePath(),
                            IMAGE_COMPRESS_WIDTH, IMAGE_COMPRESS_HEIGHT, Bitmap.Config.RGB_565);
                    if (compressBitmap != null) {
                        photoCompressFile = ImageUtil.compressImageQuality(mContext, compressBitmap);
                    }
                    if (compressBitmap != null && !compressBitmap.isRecycled()) {
                        compressBitmap.recycle();
                    }
                    // If decoding failed, photoCompressFile is still null, so null is returned and
                    // onPostExecute shows "获取图片失败".
                    uploadFile = photoCompressFile;
                }
                return uploadFile;
            }
            return null;
        }

        @Override
        protected void onPostExecute(File uploadFile) {
            Log.i(TAG, "onPostExecute: ======");
            if (uploadFile != null && uploadFile.exists()) {
                try {

                    // The URL is built as the API suffix, imgType, "?token=" with the cached token
                    // URL-encoded in UTF-8, then Constant.Base_Url. The result comes back through
                    // this activity's onUploadSuccess or onUploadError.
                    UploadHelper.uploadFile(mContext,
                            new File(uploadFile.getAbsolutePath()),
                            BaseApi.UPLOAD_FILE.getSuffixURL()+imgType+"?token="+ URLEncoder.encode(acche.getAsString("TOKEN"), "UTF-8")+ Constant.Base_Url, 
                            UploadActivity.this);
                    
                    Log.i(TAG, "onPostExecute: ");
                   
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                dismissProgressDialog();
                showProgressDialog(null, "获取图片失败");
            }
        }

        /**
         * Returns available() from a freshly opened stream as the byte count, or 0 if the file
         * cannot be opened or read.
         */
        private int getFileSize(File f) {
            FileInputStream fis;
            int size = 0;
            try {
                fis = new FileInputStream(f);
                try {
                    size = fis.available();
                } finally {
                    fis.close();
                }
            } catch (FileNotFoundException e) {
                return size;
            } catch (IOException e) {
                return size;
            }
            return size;
        }

    }

    @Override
    public void baseJsonSuccess(BaseJson baseJson) {
        Log.i(TAG, "baseJsonSuccess: ");
        // Code 0 shows the message and closes the activity; any other code only shows the message.
        if (baseJson.getCode() == 0) {

            showShortToast(baseJson.getMessage());

            finish();
        } else {
            showShortToast(baseJson.getMessage());
        }
    }
    
    @Override
    public void baseJsonFails(Exception e) {

    }
}
