/*
 * Loads banner articles of a given type through BannerNet and hands the article list, together
 * with the reply message, to the BannerView from the constructor.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.BannerList;
import com.example.ningpeng.goldnews.model.net.BannerNet;
import com.example.ningpeng.goldnews.view.BannerView;
import com.prirotor.app.engine.net.TaskCallback;

public class BannerPresenter {
    private static final String TAG = BannerPresenter.class.getSimpleName();
    private BannerNet mBannerNet;
    private BannerView mBannerView;


    public BannerPresenter(BannerView bannerView) {
        mBannerView = bannerView;
    }

    public void getBannerList(String type) {

        mBannerNet = new BannerNet();
        mBannerNet.getBanner(type, new TaskCallback<BannerList>() {
            @Override
            public void onSuccess(BannerList data) {
                // When the reply or its data part is null, the view hears nothing: neither
                // bannerSuccess nor Fails is called.
                if (data != null) {
                    BannerList.DataBean dataBean = data.getData();
                    if (dataBean != null) {
                        mBannerView.bannerSuccess(dataBean.getArticleList(), data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Network errors go to Fails with the exception unchanged, and no log line is
                // written.
                mBannerView.Fails(e);
            }
        });

    }
}
