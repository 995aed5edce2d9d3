/*
 * Fetches the details of an order by id through InvestAmountNet, sending a signature image value
 * along with it. The InvestAmountResultEntity or the exception goes to the InvestAmountView.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.InvestAmountResultEntity;
import com.example.ningpeng.goldnews.model.net.InvestAmountNet;
import com.example.ningpeng.goldnews.view.InvestAmountView;
import com.prirotor.app.engine.net.TaskCallback;

public class InvestAmountPresenter {
    private InvestAmountView investAmountView;

    private InvestAmountNet investAmountNet;

    /**
     * This setter has to be called before getOrderDetail, because both callbacks use the view
     * directly.
     */
    public void setInvestAmountView(InvestAmountView investAmountView) {
        this.investAmountView = investAmountView;
    }

    public void getOrderDetail(int orderId, String signatureImg) {
        // The InvestAmountNet is created the first time it is needed and reused for later calls.
        if (investAmountNet == null) {
            investAmountNet = new InvestAmountNet();
        }
        investAmountNet.getOrderDetails(orderId, signatureImg, new TaskCallback<InvestAmountResultEntity>() {
            @Override
            public void onSuccess(InvestAmountResultEntity data) {
                investAmountView.getOrderDetails(data);
            }

            @Override
            public void onError(Exception e) {
                investAmountView.getInvestAmountResultFail(e);
            }
        });
    }

}
