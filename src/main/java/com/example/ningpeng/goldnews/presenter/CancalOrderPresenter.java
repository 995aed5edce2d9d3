/*
 * Sends an order cancellation through CancalOrderNet, passing the first argument and the order id
 * in that order. The result, or the exception, is reported to the CancalView given at
 * construction.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.net.CancalOrderNet;
import com.example.ningpeng.goldnews.view.CancalView;
import com.prirotor.app.engine.net.TaskCallback;

public class CancalOrderPresenter {
    private CancalOrderNet mOrderNet;
    private CancalView mCancalView;

    public CancalOrderPresenter(CancalView cancalView) {
        mCancalView = cancalView;
    }

    public void getCancal(String fails, String orderId) {
        // A new CancalOrderNet is stored on each call and replaces the previous one.
        mOrderNet = new CancalOrderNet();

        mOrderNet.getCancal(fails, orderId, new TaskCallback<BaseJson>() {
            @Override
            public void onSuccess(BaseJson data) {
                mCancalView.cancalOrderSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                mCancalView.cancalOrderFails(e);
            }
        });
    }
}
