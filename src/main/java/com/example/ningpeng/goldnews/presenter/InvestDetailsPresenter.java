/*
 * Loads a product's detail by id through InvestDetailNet and passes the InvestDetailEntity or the
 * exception to the InvestDetailsView.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.InvestDetailEntity;
import com.example.ningpeng.goldnews.model.net.InvestDetailNet;
import com.example.ningpeng.goldnews.view.InvestDetailsView;
import com.prirotor.app.engine.net.TaskCallback;

public class InvestDetailsPresenter {

    private InvestDetailsView investDetailsView;

    private InvestDetailNet investDetailNet;

    /**
     * setInvestDetailsView has to be called before getProductDetail, because the callbacks call
     * the view without a null check.
     */
    public void setInvestDetailsView(InvestDetailsView investDetailsView) {
        this.investDetailsView = investDetailsView;
    }


    public void getProductDetail(int id) {
        // The net object is built on first use and kept for later requests.
        if (investDetailNet == null) {
            investDetailNet = new InvestDetailNet();
        }
        investDetailNet.getProductDetail(id, new TaskCallback<InvestDetailEntity>() {
            @Override
            public void onSuccess(InvestDetailEntity data) {
                investDetailsView.getInvestDetailSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                investDetailsView.getInvestDetailFail(e);
            }
        });
    }
}
