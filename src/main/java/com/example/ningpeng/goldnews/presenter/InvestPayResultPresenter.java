/*
 * Looks up the result of a paid order through InvestIdNet and gives the order status and the
 * invest id to the InvestPayResultView.
 */
package com.example.ningpeng.goldnews.presenter;

import android.util.Log;

import com.example.ningpeng.goldnews.model.entity.InvestPayResultEntity;
import com.example.ningpeng.goldnews.model.net.InvestIdNet;
import com.example.ningpeng.goldnews.view.InvestPayResultView;
import com.prirotor.app.engine.net.TaskCallback;

public class InvestPayResultPresenter {
    private static final String TAG = InvestPayResultPresenter.class.getSimpleName();
    private InvestPayResultView investPayResultView;


    /**
     * This setter has to be called before getInvestId, because both callbacks use the view
     * directly.
     */
    public void setInvestPayResultView(InvestPayResultView investPayResultView) {
        this.investPayResultView = investPayResultView;
    }


    public void getInvestId(int orderId) {
        InvestIdNet investIdNet = new InvestIdNet();
        investIdNet.getInvestId(orderId, new TaskCallback<InvestPayResultEntity>() {
            @Override
            public void onSuccess(InvestPayResultEntity data) {
                // On success the entity is split into its order status and its invest id, and
                // these two values are all the view receives.
                Log.i(TAG, "onSuccess: " + data.toString());
                investPayResultView.getInvestIdSuccess(data.getOrdersStatus(), data.getInvestId());
            }

            @Override
            public void onError(Exception e) {
                investPayResultView.getInvestIdFail(e);
            }
        });
    }
}
