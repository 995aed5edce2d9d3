/*
 * Submits identity details through TureNameNet: a name, an id number and the two strings passed as
 * idFront and idBack. The BaseJson reply or the exception is reported to the TureNameView. A new
 * TureNameNet is built for each call.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.TureNameNet;
import com.example.ningpeng.goldnews.view.TureNameView;
import com.prirotor.app.engine.net.TaskCallback;

public class TureNamePresenter {
    private static final String TAG = TureNamePresenter.class.getSimpleName();
    private TureNameView mNameView;
    private TureNameNet mTureNameNet;

    public TureNamePresenter(TureNameView nameView) {
        mNameView = nameView;
    }

    /**
     * TureNameNet takes the callback first and the four values after it, in the order name, idNo,
     * idFront, idBack. The reply body is forwarded without a null check.
     */
    public void getTure(String name, String idNo, String idFront, String idBack){
        mTureNameNet = new TureNameNet();
        mTureNameNet.getTure(new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                mNameView.tureNameSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                mNameView.tureNameFails(e);
            }
        },name,idNo,idFront,idBack);
    }


}
