/*
 * Fetches account figures from FuyouInfoNet and passes the inner data of the reply to the
 * FuYouNumsView given at construction.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.FuyouInfo;
import com.example.ningpeng.goldnews.model.net.FuyouInfoNet;
import com.example.ningpeng.goldnews.view.FuYouNumsView;
import com.prirotor.app.engine.net.TaskCallback;

public class FuyouInfoPresenter {
    private static final String TAG = FuyouInfoPresenter.class.getSimpleName();
    private FuyouInfoNet mInfoNet;
    private FuYouNumsView mFuyouView;

    public FuyouInfoPresenter(FuYouNumsView fuyouView) {
        mFuyouView = fuyouView;
    }

    public void getFuyouInfo() {
        mInfoNet = new FuyouInfoNet();
        mInfoNet.getFuyouInfo(new TaskCallback<FuyouInfo>() {
            @Override
            public void onSuccess(FuyouInfo data) {
                // A null FuyouInfo is reported as a failure through an Exception with the message
                // "data is null". This means the view gets FuYouNumsFails in that case, not
                // silence.
                if (data != null) {
                    mFuyouView.FuYouNumsSuccess(data.getData());
                } else {
                    mFuyouView.FuYouNumsFails(new Exception("data is null"));
                }
            }

            @Override
            public void onError(Exception e) {
                mFuyouView.FuYouNumsFails(e);
            }
        });

    }
}
