/*
 * Loads a page of money items of a given type through HomeMoneyNet and routes the result to
 * HomeMoneyView, choosing the view method by page number. The view is set with setHomeMoneyView,
 * which has to run before getMoneyList because the callbacks use the view directly.
 */
package com.example.ningpeng.goldnews.presenter;

import android.content.Context;
import android.util.Log;

import com.example.ningpeng.goldnews.model.entity.MoneyItemEntity;
import com.example.ningpeng.goldnews.model.net.HomeMoneyNet;
import com.example.ningpeng.goldnews.view.HomeMoneyView;
import com.prirotor.app.engine.net.TaskCallback;

import java.util.List;

public class HomeMoneyPresenter {
    private static final String TAG = "HomeMoneyPresenter";
    private HomeMoneyView homeMoneyView;
    private HomeMoneyNet homeMoneyNet;
    private Context mContext;

    public HomeMoneyPresenter() {
    }

    public void setHomeMoneyView(HomeMoneyView homeMoneyView) {
        this.homeMoneyView = homeMoneyView;
    }


    public void getMoneyList(int page, int size, String type) {
        Log.i(TAG, "---getMoneyList===" + page);
        // The HomeMoneyNet is created on the first call and reused for every later call.
        if (homeMoneyNet == null) {
            homeMoneyNet = new HomeMoneyNet();
        }
        homeMoneyNet.getMoneyList(page, size, type, new TaskCallback<List<MoneyItemEntity>>() {
            @Override
            public void onSuccess(List<MoneyItemEntity> data) {
                // Page 1 goes to getMoneyListFirstSuccess. Any other page, for example 2, goes to
                // getMoneyListMoreSuccess. The caller keeps track of the page count.
                if (page == 1) {
                    homeMoneyView.getMoneyListFirstSuccess(data);
                    Log.i(TAG, "---getMoneyListFirstSuccess===" + data.size());
                } else {
                    homeMoneyView.getMoneyListMoreSuccess(data);
                    Log.i(TAG, "---getMoneyListMoreSuccess===" + data.size());
                }
            }

            @Override
            public void onError(Exception e) {
                homeMoneyView.getMoneyListFail(e);
            }
        });
    }
}
