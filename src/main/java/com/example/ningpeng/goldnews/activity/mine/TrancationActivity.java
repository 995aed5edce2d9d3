/*
 * Lists transaction-flow entries in a RecyclerView with pull-to-refresh and load-more. initData
 * creates the presenter and asks for the first page, then attaches an adapter built over the
 * shared data list. The presenter reports back through transcationSuccess, which appends to that
 * list and refreshes the adapter, or through Fails, which shows the error message. A refresh
 * clears the list and asks again, a load asks for more, and tapping a row opens
 * TranscationDetailsActivity with that entry.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.adapter.MyAdapter;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.TransactionFlow;
import com.example.ningpeng.goldnews.presenter.TranscationPresenter;
import com.example.ningpeng.goldnews.util.SwipeRefresh.SwipeRefreshLayout;
import com.example.ningpeng.goldnews.view.TranscationView;
import com.example.ningpeng.goldnews.widget.recyclerview.OnRecyclerItemClickListener;
import com.prirotor.scaleview.ScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TrancationActivity extends BaseActivity implements TranscationView, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.rcl_trance)
    RecyclerView rclTrance;
    @BindView(R.id.sp_trancation)
    SwipeRefreshLayout spTrancation;
    @BindView(R.id.contener)
    ScaleLinearLayout contener;

    /**
     * The adapter is built over this same list, so callbacks change it in place and call
     * notifyDataSetChanged rather than replacing it.
     */
    private List<TransactionFlow.BeanList> data;
    private MyAdapter adapter;
    private TranscationPresenter mTranscationPresenter;
    private static final String TAG = TrancationActivity.class.getSimpleName();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transcation;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("交易流水");
    }

    @Override
    public void initData() {
        // Resource id 0 removes any empty-state image left from an earlier result.
        contener.setBackgroundResource(0);
        // The list must exist before the first request, because transcationSuccess appends to it.
        data = new ArrayList<>();
        mTranscationPresenter = new TranscationPresenter(this);
        mTranscationPresenter.getTranscation();
        rclTrance.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(data, this);
        rclTrance.setAdapter(adapter);
        spTrancation.setOnRefreshListener(this);
        spTrancation.setOnLoadListener(this);
        setRecyclerViewItemClick();
    }

    private void setRecyclerViewItemClick() {
        rclTrance.addOnItemTouchListener(new OnRecyclerItemClickListener(rclTrance) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes straight into data, since the adapter shows this
                // list; the details screen reads the entry back with getSerializableExtra("DATA").
                startActivity(new Intent(TrancationActivity.this, TranscationDetailsActivity.class)
                        .putExtra("DATA", data.get(vh.getAdapterPosition())));
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void transcationSuccess(List<TransactionFlow.BeanList> beanLists, String msg) {
        Log.i(TAG, "transcationSuccess: " + beanLists);

        // A null batch adds nothing; a non-empty batch of, say, 10 entries is appended after those
        // already shown.
        if (beanLists != null) {
            data.addAll(beanLists);
        }
        // With an empty or null batch: if the list is still empty the empty-state image is shown,
        // otherwise earlier pages exist and the toast says everything is loaded.
        if (beanLists == null || beanLists.size() == 0) {
            if (data == null || data.size() == 0) {
                contener.setBackgroundResource(R.mipmap.null_liushui);
            } else {
                showShortToast("已加载全部");
            }
        }
        // Runs for every batch, including an empty one, so the rows emptied by onRefresh disappear
        // from the screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Fails(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void onRefresh() {
        // Cleared first so the fresh first page replaces the old entries instead of being appended
        // after them.
        data.clear();
        contener.setBackgroundResource(0);
        mTranscationPresenter.getTranscation();
        // The spinner stops as soon as the request is issued, not when its result arrives.
        spTrancation.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // Further entries arrive through transcationSuccess and are appended to the list already
        // shown.
        mTranscationPresenter.getMoreTranscation();
        spTrancation.setLoading(false);
    }
}
