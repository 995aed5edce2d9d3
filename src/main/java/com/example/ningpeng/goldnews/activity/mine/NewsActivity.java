/*
 * Shows the user's messages in a list fed by NewsPresenter, which answers through newsSuccess or
 * newsFails. initData starts the first load, a pull-down calls getNews and a pull-up calls
 * getMoreNews, and mLoadMore records which one is in flight so newsSuccess either replaces mList
 * or appends to it. The adapter reads mList directly, so each change to it is followed by
 * notifyDataSetChanged. On close it posts an EventBus event chosen by the TYPE extra and starts
 * RedPointService.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.entity.News;
import com.example.ningpeng.goldnews.presenter.NewsPresenter;
import com.example.ningpeng.goldnews.util.DateUtils;
import com.example.ningpeng.goldnews.util.SwipeRefresh.SwipeRefreshLayout;
import com.example.ningpeng.goldnews.view.NewsView;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages, page by page through NewsPresenter. Opened from MineFragment, and with
 * TYPE 3 from RecommendFragment's notice icon; leaving it sends Home back to that tab.
 */
public class NewsActivity extends BaseActivity implements NewsView, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {
    /**
     * Kept so both result callbacks can stop its refresh and load indicators.
     */
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * The adapter's only data; final so the activity and the adapter always share this instance,
     * which is cleared and refilled instead of replaced.
     */
    private final List<News.ListBean> mList = new ArrayList<>();
    private NewsAdapter mAdapter;
    private NewsPresenter mNewsPresenter;
    /** true while the request in flight asks for a further page */
    private boolean mLoadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        this.<TextView>getView(R.id.tv_materail_title).setText("消息中心");
        getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView recyclerView = getView(R.id.rcl_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsAdapter();
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = getView(R.id.news_srl);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
    }

    @Override
    public void initData() {
        mNewsPresenter = new NewsPresenter(this);
        mNewsPresenter.getNews();
    }

    @Override
    public void onRefresh() {
        // A pull-down starts over from the first page, so its answer will replace the list.
        mLoadMore = false;
        mNewsPresenter.getNews();
    }

    @Override
    public void onLoad() {
        mLoadMore = true;
        mNewsPresenter.getMoreNews();
    }

    @Override
    public void newsSuccess(List<News.ListBean> list) {
        // Both indicators stop whichever request answered, since only mLoadMore tells the two
        // apart.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setLoading(false);
        // Example: a refresh answering 10 messages leaves 10; a following load answering 0 keeps
        // those 10 and shows a toast, while one answering 5 makes 15.
        if (!mLoadMore) {
            mList.clear();
        } else if (list.isEmpty()) {
            showShortToast("暂无更多数据");
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Checked after merging, so an empty first page or refresh shows this toast, but an empty
        // extra page on a filled list does not.
        if (mList.isEmpty()) {
            showShortToast("暂无消息");
        }
    }

    @Override
    public void newsFails(Exception e) {
        // A failure leaves mList and mLoadMore as they were.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setLoading(false);
        showShortToast(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Home, shown again by now (a stopped one can't change its tab), reloads the tab this
        // screen was opened from; the messages are read now, and RedPointService tells Home so.
        EventBus.getDefault().post(new EventBusBean(getIntent().getIntExtra("TYPE", 0) == 3 ? 4443 : EventBusBean.TO_MYFRAGMENT_RED));
        startService(new Intent(this, RedPointService.class));
        super.onDestroy();
    }

    private class NewsAdapter extends BaseRecyAdapter {
        NewsAdapter() {
            super(NewsActivity.this, R.layout.item_news);
        }

        @Override
        public void onBindViewHolder(MYViewholder holder, int position) {
            // Positions index mList directly, which is why getItemCount returns its size.
            News.ListBean bean = mList.get(position);
            holder.setText(R.id.tv_title, bean.getTitle());
            holder.setText(R.id.tv_time, DateUtils.setAllTime(bean.getCreateAt()));
            holder.setText(R.id.tv_content, bean.getContent());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public boolean setRecyclable() {
            return true;
        }
    }
}
