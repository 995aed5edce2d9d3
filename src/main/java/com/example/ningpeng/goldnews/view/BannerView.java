package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.base.BaseView;
import com.example.ningpeng.goldnews.model.entity.BannerList;

import java.util.List;

public interface BannerView extends BaseView {
    /**
     * Delivers the article list with the reply's message.
     */
    void bannerSuccess(List<BannerList.ArticleListBean> list, String message);
}
