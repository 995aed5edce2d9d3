/*
 * Runs a check for the given mobile number through CheckPhotoNet and reports to the CheckPhotoView
 * given at construction, writing a log line for each outcome.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.CheckPhotoNet;
import com.example.ningpeng.goldnews.view.CheckPhotoView;
import com.prirotor.app.engine.net.TaskCallback;

public class CheckPhotoPresenter {
    private static final String TAG = CheckPhotoPresenter.class.getSimpleName();
    private CheckPhotoView checkPhotoView;

    public CheckPhotoPresenter(CheckPhotoView checkPhotoView) {
        this.checkPhotoView = checkPhotoView;
    }

    public void getCheckPhotoInfo(String mobile) {
        CheckPhotoNet checkPhotoNet = new CheckPhotoNet();
        // In this call the mobile number is passed after the callback, not before it.
        checkPhotoNet.getCheckNet(new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                Log.i(TAG, "onSuccess: ");
                // A null reply is only logged, so the view gets neither checkPhotoSuccess nor
                // checkPhotoFails.
                if (data != null) {
                    checkPhotoView.checkPhotoSuccess(data);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");
                checkPhotoView.checkPhotoFails(e);
            }
        }, mobile);
    }
}
