/*
 * Callback pair that delivers the News.ListBean list, or the Exception on failure.
 */
package com.example.ningpeng.goldnews.view;

import com.example.ningpeng.goldnews.model.entity.News;

import java.util.List;

public interface NewsView {
    void newsSuccess(List<News.ListBean> list);

    void newsFails(Exception e);
}
