/*
 * One investment list page, filtered by its status code. initData restores the status, creates the
 * adapter over a shared list and asks the presenter for the first page. Results come back through
 * getInvestSuccess, which appends them to that list and redraws. Pull-to-refresh clears the list
 * and reloads the first page, pull-up asks for the next page, and tapping a row opens the details
 * screen for that item's id.
 */
package com.example.ningpeng.goldnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.InvestDetailsActivity;
import com.example.ningpeng.goldnews.adapter.FragmentInvestAdapter;
import com.example.ningpeng.goldnews.base.BaseFragment;
import com.example.ningpeng.goldnews.model.entity.InvestItemEntity;
import com.example.ningpeng.goldnews.presenter.HomeInvestPresenter;
import com.example.ningpeng.goldnews.util.SwipeRefresh.SwipeRefreshLayout;
import com.example.ningpeng.goldnews.view.HomeInvestView;
import com.example.ningpeng.goldnews.widget.recyclerview.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InvestingFragment extends BaseFragment implements HomeInvestView, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {
    @BindView(R.id.invest_srl)
    SwipeRefreshLayout investSrl;

    @BindView(R.id.invest_rv)
    RecyclerView investRv;
    private List<InvestItemEntity> mInvestingList;
    private FragmentInvestAdapter mFragmentInvestAdapter;

    private HomeInvestPresenter homeInvestPresenter;
    /**
     * Stays -1 until setStatue is called. It must be set before the view is created, since
     * initData passes it to the adapter and the presenter. setStatue also keeps it in the
     * arguments, from which initData reads it, so a fragment the system restores keeps it too.
     */
    public int statue=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Replaces any earlier arguments with a bundle that holds only the status.
     */
    public void setStatue(int statue) {
        this.statue = statue;
        Bundle args = new Bundle();
        args.putInt("statue", statue);
        setArguments(args);
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            // The field's current value is the default, so if the bundle has no status the field
            // keeps its current value.
            statue = getArguments().getInt("statue", statue);
        }
        mInvestingList=new ArrayList<>();
        // The adapter and this fragment share mInvestingList, so adding to or clearing the list
        // and then calling notifyDataSetChanged updates the screen.
        mFragmentInvestAdapter=new FragmentInvestAdapter(statue, this.getActivity(), R.layout.item_home_invest, mInvestingList);
        homeInvestPresenter=new HomeInvestPresenter();
        // The view is set before the first request, so its result has a receiver.
        homeInvestPresenter.setHomeInvestView(this);
        homeInvestPresenter.getFristInvest(statue);
        investRv.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        investRv.setAdapter(mFragmentInvestAdapter);
        investSrl.setOnRefreshListener(this);
        investSrl.setOnLoadListener(this);
        investRv.addOnItemTouchListener(new OnRecyclerItemClickListener(investRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position=vh.getAdapterPosition();
                // Adapter positions index mInvestingList directly, because the adapter shows that
                // same list.
                int id=mInvestingList.get(position).getId();
                Intent intent=new Intent(getActivity(), InvestDetailsActivity.class);
                intent.putExtra("investId",id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    @Override
    public void getInvestListFail(Exception e) {
            showShortToast(e.getMessage());
    }

    @Override
    public void getInvestSuccess(List<InvestItemEntity> entityList) {
        if (entityList!=null) {
            // Results are appended, so load-more rows follow the earlier ones.
            mInvestingList.addAll(entityList);

            // Example: a refresh clears the list and the first page comes back empty, so both
            // sizes are 0 and the empty-state background appears. With 10 rows shown and an empty
            // next page, the background is cleared and the no-more-data toast appears instead.
            if (entityList.size()==0&&mInvestingList.size()==0) {
                investRv.setBackgroundResource(R.mipmap.null_liushui_2);
            } else {
                investRv.setBackgroundResource(0);
            }
            if (mInvestingList.size()!=0&&entityList.size()==0) {
                showShortToast("暂无更多数据");
            }
        }
        // Runs even when the list is null, so the view still matches the current contents.
        mFragmentInvestAdapter.notifyDataSetChanged();

    }


    @Override
    public void onRefresh() {
        // Both indicators stop right away, not when the request finishes.
        swipeOnPause();
        mInvestingList.clear();
        // Notifying right after clear keeps the adapter from showing rows that are gone from the
        // list.
        mFragmentInvestAdapter.notifyDataSetChanged();
        homeInvestPresenter.getFristInvest(statue);
    }

    @Override
    public void onLoad() {
        swipeOnPause();
        homeInvestPresenter.getMoreInvest(statue);

    }
    private void swipeOnPause() {
        investSrl.setLoading(false);
        investSrl.setRefreshing(false);
    }
}
