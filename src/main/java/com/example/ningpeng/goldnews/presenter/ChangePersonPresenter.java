/*
 * Triggers the person-info change request in ChangePersonInfoNet, which takes no arguments here.
 * The BaseJson or the exception is routed to the ChangePersonView set in the constructor.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.ChangePersonInfoNet;
import com.example.ningpeng.goldnews.view.ChangePersonView;
import com.prirotor.app.engine.net.TaskCallback;

public class ChangePersonPresenter {
    private static final String TAG = ChangePersonPresenter.class.getSimpleName();
    private ChangePersonView mChangePersonView;
    private ChangePersonInfoNet mPersonInfoNet;

    public ChangePersonPresenter(ChangePersonView changePersonView) {
        mChangePersonView = changePersonView;
    }

    public void getChange() {
        // The field is overwritten with a fresh ChangePersonInfoNet each time, so every getChange
        // call starts its own request.
        mPersonInfoNet = new ChangePersonInfoNet();
        mPersonInfoNet.getChange(new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                mChangePersonView.changePersonSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                mChangePersonView.changePersonFails(e);
            }
        });
    }
}
