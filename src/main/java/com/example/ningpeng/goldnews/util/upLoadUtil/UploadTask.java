/*
 * Wraps one multipart POST request. Callers chain addHeader, addFile, addByte, addString and
 * setUploadListener, then call execute to submit it to NetworkEngine. Volley's success and error
 * callbacks are forwarded to UploadListener together with the file given to addFile.
 */
package com.example.ningpeng.goldnews.util.upLoadUtil;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.prirotor.app.engine.net.NetworkEngine;
import com.prirotor.app.engine.net.upload.MultiPartRequest;

import java.io.File;
import java.util.Map;

public class UploadTask implements Response.Listener<String>, Response.ErrorListener {

    private MultiPartRequest mMultiPartRequest;
    private Context mContext;
    private UploadListener mListener;
    private File mUploadFile;

    public UploadTask(Context context, String path) {
        mContext = context;
        mMultiPartRequest = new MultiPartRequest(Request.Method.POST, path, this, this);
        // Volley policy: a 30-second timeout, one retry, and a backoff multiplier of 1.0, so the
        // retry also waits 30 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f);
        mMultiPartRequest.setRetryPolicy(policy);
    }

    public UploadTask addHeader(Map<String, String> header) {
        mMultiPartRequest.addHeaders(header);
        return this;
    }

    public UploadTask addFile(String name, File file) {
        // Only the last file added is remembered and reported back to the listener, even if
        // several are attached.
        mUploadFile = file;
        mMultiPartRequest.addFileUpload(name, file);
        return this;
    }

    public UploadTask addByte(String name, byte[] b) {
        mMultiPartRequest.addByteUpload(name, b);
        return this;
    }

    public UploadTask addString(String key, String value) {
        mMultiPartRequest.addStringUpload(key, value);
        return this;
    }

    public UploadTask setUploadListener(UploadListener listener) {
        mListener = listener;
        return this;
    }



    public void execute() {
        NetworkEngine.getInstance().submit(mMultiPartRequest);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no listener set, results are dropped silently; this and onResponse both follow the
        // same rule.
        if (mListener != null) {
            mListener.onUploadError(mUploadFile, error);
        }
    }

    @Override
    public void onResponse(String response) {
        if (mListener != null) {
            mListener.onUploadSuccess(mUploadFile, response);
        }
    }

    public interface UploadListener {
        void onUploadSuccess(File file, String response);

        void onUploadError(File file, VolleyError error);
    }
}
