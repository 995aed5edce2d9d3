package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.InvestItemEntity;
import com.example.ningpeng.goldnews.model.net.InvestListNet;
import com.example.ningpeng.goldnews.view.HomeInvestView;
import com.prirotor.app.engine.net.TaskCallback;

import java.util.List;

/**
 * Pages through the invest list ten items at a time, and page is the last page loaded or being
 * requested.
 */
public class HomeInvestPresenter {
    private static final String TAG = HomeInvestPresenter.class.getSimpleName();
    private HomeInvestView homeInvestView;
    private InvestListNet investListNet;
    private int page=1;

    public void setHomeInvestView(HomeInvestView homeInvestView) {
        this.homeInvestView = homeInvestView;
    }

    private void getInvest(int page, int statue) {
        investListNet = new InvestListNet();
        investListNet.getInvestList(page, 10, statue, new TaskCallback<List<InvestItemEntity>>() {
            @Override
            public void onSuccess(List<InvestItemEntity> data) {
                homeInvestView.getInvestSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                if (page > 1) {
                    HomeInvestPresenter.this.page--;
                }
                homeInvestView.getInvestListFail(e);
            }
        });
    }

    /**
     * A refresh starts again at page 1.
     */
    public void getFristInvest(int statue) {
        page = 1;
        getInvest(page, statue);
    }

    public void getMoreInvest(int statue) {
        // page rises before the request and falls back on error, so from page 1 two calls fetch
        // page 2 and then page 3, or page 2 twice when the first one fails.
        getInvest(++page, statue);
    }
}
