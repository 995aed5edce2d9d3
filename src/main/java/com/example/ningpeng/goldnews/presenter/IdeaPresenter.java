/*
 * Submits a feedback text through IdeaNet and reports the outcome to the IdeaFeedbackView set in
 * the constructor, with a log line either way.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.IdeaNet;
import com.example.ningpeng.goldnews.view.IdeaFeedbackView;
import com.prirotor.app.engine.net.TaskCallback;

public class IdeaPresenter {
    private static final String TAG = "IdeaPresenter";
    private IdeaNet mIdeaNet;
    private IdeaFeedbackView mFeedbackView;

    public IdeaPresenter(IdeaFeedbackView feedbackView) {
        mFeedbackView = feedbackView;
    }

    public void getIdea(String option) {
        // A new IdeaNet is stored on each call. The BaseJson reply goes to the view unread, so
        // reading whether the feedback was accepted is left to the view.
        mIdeaNet = new IdeaNet();
        mIdeaNet.getIdea(option, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                Log.i(TAG, "onSuccess: ");
                mFeedbackView.ideaFeedbackSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, "onError: ");
                mFeedbackView.ideaFeedbackFails(e);
            }
        });
    }
}
