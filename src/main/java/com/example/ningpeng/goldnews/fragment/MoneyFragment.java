/*
 * Shows a paged list of money products in a RecyclerView wrapped in a custom SwipeRefreshLayout,
 * fetched through HomeMoneyPresenter in pages of SIZE. Pull-to-refresh resets the page counter and
 * pull-up load-more advances it. The presenter answers through the HomeMoneyView callbacks, which
 * replace or append to mList, notify the adapter and stop both spinners. The inner adapter reads
 * mList directly, so mList is the state shared between those callbacks and row rendering. initData
 * relies on the views and inflater set up in initView.
 */
package com.example.ningpeng.goldnews.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.ProductDetailsActivity;
import com.example.ningpeng.goldnews.base.BaseFragment;
import com.example.ningpeng.goldnews.model.entity.MoneyItemEntity;
import com.example.ningpeng.goldnews.presenter.HomeMoneyPresenter;
import com.example.ningpeng.goldnews.util.NetUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.util.SwipeRefresh.SwipeRefreshLayout;
import com.example.ningpeng.goldnews.view.HomeMoneyView;
import com.example.ningpeng.goldnews.widget.recyclerview.RecyclerViewDivider;
import com.prirotor.scaleview.ScaleCalculator;

import java.util.ArrayList;
import java.util.List;

public class MoneyFragment extends BaseFragment implements HomeMoneyView,
        SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnLoadListener {

    private static final String TAG = MoneyFragment.class.getSimpleName();

    @BindView(R.id.top_bar_left_iv)
    ImageView topBarLeftIv;
    @BindView(R.id.top_bar_title_tv)
    TextView topBarTitleTv;
    @BindView(R.id.top_bar_right_iv)
    ImageView topBarRightIv;
    @BindView(R.id.money_rv)
    RecyclerView moneyRv;
    @BindView(R.id.money_srl)
    SwipeRefreshLayout moneySrl;

    /**
     * Set in initView and used by the adapter's onCreateViewHolder, so rows cannot be created
     * before initView has run.
     */
    private LayoutInflater mInflater;
    private HomeMoneyPresenter mPresenter;
    private MoneyListAdapter mAdapter;
    /**
     * Page numbers are 1-based. onRefresh resets this to 1, onLoad increments it before each
     * request, and a failed load-more steps it back so the next one asks for the same page.
     */
    private int page = 1;
    private LinearLayoutManager mLlManager;
    private List<MoneyItemEntity> mList = new ArrayList<>();
    /**
     * Page size sent with every getMoneyList request, together with the page counter and the fixed
     * "0" argument.
     */
    private static final int SIZE = 10;

    @Override
    protected void initView(View view) {
        // Must come first: the listener registration below and everything in initData use the
        // fields filled here.
        ButterKnife.bind(this, view);
        moneySrl.setOnLoadListener(this);
        moneySrl.setOnRefreshListener(this);
        mInflater = LayoutInflater.from(getActivity());
    }

    @Override
    protected void initData(View view) {
        topBarTitleTv.setText("理财列表");
        mPresenter = new HomeMoneyPresenter();
        mPresenter.setHomeMoneyView(this);
        mLlManager = new LinearLayoutManager(getActivity());
        moneyRv.setLayoutManager(mLlManager);
        mLlManager.setOrientation(LinearLayoutManager.VERTICAL);
        moneyRv.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, 20, R.color.home_gray_bg));
        mAdapter = new MoneyListAdapter();
        moneyRv.setAdapter(mAdapter);
        // Only the first page is requested at start; with no connection nothing is fetched and the
        // list stays empty until the user pulls to refresh.
        if (NetUtils.isConnected(getActivity())) {
            mPresenter.getMoneyList(page, SIZE, "0");
        } else {
            showShortToast("请检查网络连接！！！");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money;
    }


    @Override
    public void onLoad() {
        // After the initial fetch page is 1, so the first load-more asks for page 2, the next for
        // page 3.
        page++;
        mPresenter.getMoneyList(page, SIZE, "0");
    }


    @Override
    public void onRefresh() {
        // Only the counter is reset here; whether the reply comes back through the first-page or
        // the load-more callback depends on the presenter.
        page = 1;
        mPresenter.getMoneyList(page, SIZE, "0");
    }

    @OnClick(R.id.top_bar_right_iv)
    public void onClick() {
    }

    @Override
    public void getMoneyListFirstSuccess(List<MoneyItemEntity> entityList) {
        // A null or empty first page leaves the old items in place, yet the spinners below are
        // still stopped.
        if (entityList != null && entityList.size() != 0) {
            MoneyItemEntity entity = entityList.get(0);
            Log.i(TAG, "---entity==" + entity.toString());
            Log.i(TAG, "---getMoneyListFirstSuccess===" + entityList.size());

            // Clearing before adding makes a refresh replace the list instead of appending a
            // duplicate first page.
            mList.clear();
            mList.addAll(entityList);
        }
        mAdapter.notifyDataSetChanged();
        moneySrl.setRefreshing(false);
        moneySrl.setLoading(false);
    }

    @Override
    public void getMoneyListMoreSuccess(List<MoneyItemEntity> entityList) {
        // entityList must be non-null here; an empty list appends nothing, refreshes the adapter
        // and shows the no-more-data toast.
        Log.i(TAG, "---getMoneyListMoreSuccess===" + entityList.size());
        mList.addAll(entityList);
        mAdapter.notifyDataSetChanged();
        moneySrl.setRefreshing(false);
        moneySrl.setLoading(false);
        if (entityList.size() == 0) {
            showShortToast("暂无更多数据");
        }
    }

    @Override
    public void getMoneyListFail(Exception e) {
        // The guard keeps page at its minimum of 1: a failed refresh or initial load stays on page
        // 1, while a failed request for page 3 steps back to 2.
        if (page > 1) {
            page--;
        }
        showShortToast(e.getMessage());
        // Both indicators are stopped so neither gesture is left spinning after an error.
        moneySrl.setRefreshing(false);
        moneySrl.setLoading(false);
    }

    public class MoneyListAdapter extends RecyclerView.Adapter<MoneyListAdapter.MoneyViewHolder> {

        private static final int NORMAL = 0;
        private static final int HEADER = 1;

        @Override
        public int getItemCount() {
            Log.i(TAG, "---getItemCount===" + mList.size());
            // The row count is exactly mList's size; no extra header row is added.
            return mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            Log.i(TAG, "---list.size===" + mList.size());
            Log.i(TAG, "---position===" + position);
            // Every item currently uses the normal layout
            return NORMAL;
        }

        @Override
        public MoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            Log.i(TAG, "---onCreateViewHolder===" + viewType);
            if (viewType == HEADER) {
                view = mInflater.inflate(R.layout.top_null, parent, false);
            } else {
                view = mInflater.inflate(R.layout.item_home_money, parent, false);
            }
            ScaleCalculator.getInstance().scaleView(view);
            return new MoneyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MoneyViewHolder holder, final int position) {
            Log.i(TAG, "---onBindViewHolder===");
            // Holders are kept out of the recycle pool, so a view holding one row's click listener
            // and badges is not handed to another position.
            holder.setIsRecyclable(false);
            // The listener captures this bound position and reads mList when clicked, so it opens
            // the product at that index in the current list and passes its id as the "productId"
            // extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "---onBindViewHolder=position==" + position);
                    Log.i(TAG, "---onBindViewHolder=position=id=" + mList.get(position).getId());
                    Intent toDetailIntent = new Intent(getActivity(), ProductDetailsActivity.class);
                    toDetailIntent.putExtra("productId", mList.get(position).getId());
                    startActivity(toDetailIntent);
                }
            });
            MoneyItemEntity entity = mList.get(position);
            holder.titleTv.setText(entity.getName());
            // The rate is multiplied by 100, so a fractional rate is shown as a percentage value,
            // then formatted by parseMoneySS.
            holder.incomeTv.setText(PublishUtils.parseMoneySS(String.valueOf((entity.getYearRate() * 100))));
            holder.timeTv.setText(entity.getMonthLimit() + "");
            holder.minTv.setText(PublishUtils.parseMoneySS(entity.getMinAmount() + ""));
            // Both badges are hidden first so a rebind never keeps one from earlier data; each is
            // then shown if the tag contains its character, and a tag containing both shows both.
            holder.ivTag.setVisibility(View.GONE);
            holder.ivTagRe.setVisibility(View.GONE);
            if (PublishUtils.containsString(entity.getTag(), "新")) {
                holder.ivTag.setVisibility(View.VISIBLE);
            }
            if (PublishUtils.containsString(entity.getTag(), "热")) {
                holder.ivTagRe.setVisibility(View.VISIBLE);
            }
            // Only timeLimitType values 1 and 0 set the label text; any other value leaves
            // whatever text the label already had.
            if (entity.getTimeLimitType() == 1) {
                holder.tvtimeLimitType.setText("理财期限（天）");
            }
            if (entity.getTimeLimitType() == 0) {
                holder.tvtimeLimitType.setText("理财期限（月）");
            }
        }


        class MoneyViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv, incomeTv, timeTv, minTv, tagIv;
            ImageView ivTag, ivTagRe;
            TextView tvtimeLimitType;

            public MoneyViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.item_home_money_title_tv);
                incomeTv = itemView.findViewById(R.id.item_home_money_income_tv);
                timeTv = itemView.findViewById(R.id.item_home_money_time_tv);
                minTv = itemView.findViewById(R.id.item_home_money_min_tv);
                tagIv = itemView.findViewById(R.id.item_home_money_tag_iv);
                ivTag = itemView.findViewById(R.id.iv_tagxin);
                ivTagRe = itemView.findViewById(R.id.iv_tagre);
                tvtimeLimitType = itemView.findViewById(R.id.tv_timelimittype);
            }
        }
    }


}
