/*
 * Loads news lists page by page through NewsNet and hands each list to the NewsView. getNews()
 * restarts at page 1 and getMoreNews() requests the next page. Both go through the private
 * getNews(String), which sends the page number as a string. The shared page counter tracks the
 * page in flight and is rolled back on failure.
 */
package com.example.ningpeng.goldnews.presenter;

import com.example.ningpeng.goldnews.model.entity.News;
import com.example.ningpeng.goldnews.model.net.NewsNet;
import com.example.ningpeng.goldnews.view.NewsView;
import com.prirotor.app.engine.net.TaskCallback;

public class NewsPresenter {
    private static final String TAG = "NewsPresenter";
    private NewsView mNewsView;
    private NewsNet mNewsNet;
    /**
     * One-based number of the page last loaded or being requested. getNews() resets it to 1,
     * getMoreNews() advances it and a failed load-more steps it back.
     */
    private int page=1;
    public NewsPresenter(NewsView newsView) {
        mNewsView = newsView;
    }

    private void getNews(String current) {
        mNewsNet = new NewsNet();
        mNewsNet.getNews(current, new TaskCallback<News>() {
            @Override
            public void onSuccess(News data) {
                // The list reaches the view only when the body, its data and its list are all
                // non-null; otherwise no callback fires at all.
                if(data!=null&&data.getData()!=null&&data.getData().getList()!=null){
                    mNewsView.newsSuccess(data.getData().getList());
                }
            }

            @Override
            public void onError(Exception e) {
                // Stepping back lets the next getMoreNews() retry the same page: a failed request
                // for page 3 leaves page at 2, so the retry asks for 3 again. Page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
                mNewsView.newsFails(e);
            }
        });
    }
    public void getNews(){
        page=1;
        getNews("1");
    }
    public void getMoreNews(){
        page++;
        getNews(page+"");
    }
}
