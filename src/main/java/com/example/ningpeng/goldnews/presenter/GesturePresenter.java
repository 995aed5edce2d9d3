/*
 * Sends the gesture password through GestureNet and reports the BaseJson or the exception to the
 * GestureView from the constructor.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.GestureNet;
import com.example.ningpeng.goldnews.view.GestureView;
import com.prirotor.app.engine.net.TaskCallback;

public class GesturePresenter {
    private static final String TAG = GesturePresenter.class.getSimpleName();
    private GestureNet mGestureNet;
    private GestureView mGestureView;

    public GesturePresenter(GestureView gestureView) {
        mGestureView = gestureView;
    }

    public void getGestures(String pwd) {
        // Each call creates and stores a new GestureNet. The reply is handed on without a null
        // check and without reading its code.
        mGestureNet = new GestureNet();
        mGestureNet.getGesture(pwd, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                mGestureView.gestureSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                mGestureView.gestureFails(e);
            }
        });
    }
}
