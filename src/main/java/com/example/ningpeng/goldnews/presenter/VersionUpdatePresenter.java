/*
 * Asks for the newest app version through VersionUpdateNet and reports either the NewVersionEntity
 * or an error message to the VersionUpdateView. Each step logs a marker under the class name.
 * Unlike IsVersionUpPresenter, both callbacks check the view for null, and the failure path passes
 * only the exception's message string, which may itself be null.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.model.entity.NewVersionEntity;
import com.example.ningpeng.goldnews.model.net.VersionUpdateNet;
import com.example.ningpeng.goldnews.view.VersionUpdateView;
import com.prirotor.app.engine.net.TaskCallback;

public class VersionUpdatePresenter {

    private VersionUpdateView mView;
    private String TAG = VersionUpdatePresenter.class.getSimpleName();
    private VersionUpdateNet net;

    public VersionUpdatePresenter(VersionUpdateView view) {
        this.mView = view;
    }

    public void getNewVersion() {
        Log.i(TAG, "getNewVersion: =====");
        net = new VersionUpdateNet();
        net.getNewVersion(new TaskCallback<NewVersionEntity>() {
            @Override
            public void onSuccess(NewVersionEntity data) {
                Log.i(TAG, "onSuccess: =====");
                // The view reference is fixed in the constructor, so this check only matters when
                // a null view was passed in.
                if (mView != null) {
                    mView.getNewVersionSuccess(data);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ====");
                if (mView != null) {
                    mView.getNewVersionFail(e.getMessage());
                }
            }
        });

    }

}
