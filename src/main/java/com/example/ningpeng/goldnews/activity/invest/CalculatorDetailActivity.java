/*
 * Shows a month-by-month interest schedule: initView reads the amounts, dates and product id from
 * the Intent, and initData displays the passed texts and asks ProductDetailsPresenter for the
 * product. When the detail arrives, its month limit and yearly rate drive setBeginTime, which
 * fills two parallel lists, one due date and one interest figure per month, that the RecyclerView
 * adapter reads by position. BeginDate is shared state that the schedule advances by one month per
 * row.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.ProductDetailEntity;
import com.example.ningpeng.goldnews.presenter.ProductDetailsPresenter;
import com.example.ningpeng.goldnews.util.DateUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.ProductDetailsView;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;
import com.prirotor.scaleview.ScaleTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 收益计算的详情界面
 */

public class CalculatorDetailActivity extends BaseActivity implements ProductDetailsView {
    private final static String TAG = CalculatorDetailActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    ScaleTextView tvMaterailTitle;
    @BindView(R.id.tv_begin_daily)
    TextView tvBeginDaily;
    @BindView(R.id.tv_over_daily)
    TextView tvOverDaily;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    String beginTime, overTime, allMoney;
    String id;
    private String title;
    /**
     * Stays -1 until the detail arrives; the adapter reports it as its item count, and the adapter
     * is only attached after it has been set.
     */
    private int monthNum=-1;
    private Date BeginDate;
    private Double yearRate;
    private String toMoney = "";
    private List<String> timeList;
    private List<String> moneyList;
    private ProductDetailsPresenter productDetailsPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calurtor_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        beginTime = intent.getStringExtra("BEGIN_DAY");
        overTime = intent.getStringExtra("OVER_DAY");
        allMoney = intent.getStringExtra("ALL_MONEY");
        toMoney = intent.getStringExtra("etMoney");
        // Start of the first month; building the schedule overwrites it, so after a non-empty
        // schedule it holds the last due date.
        BeginDate = (Date) intent.getSerializableExtra("BEGIN_DATE");
        id = intent.getStringExtra("ID");
    }

    @Override
    public void initData() {
        // Created here, before the request below, because the success callback fills them.
        timeList = new ArrayList<>();
        moneyList = new ArrayList<>();
        tvBeginDaily.setText(beginTime);
        tvOverDaily.setText(overTime);
        tvAllMoney.setText(allMoney);
        productDetailsPresenter = new ProductDetailsPresenter();
        productDetailsPresenter.setProductDetailsView(this);
        // ID must be a decimal integer string; a missing or non-numeric extra makes parseInt throw
        // before any request is sent.
        productDetailsPresenter.getProductDetail(Integer.parseInt(id));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void getProductDetailSuccess(ProductDetailEntity entity) {
        if (entity != null) {
            monthNum = entity.getMonthLimit();
            yearRate=entity.getYearRate();
            tvMaterailTitle.setText(entity.getName());
            setBeginTime();
            DetailAdapter mAdapter = new DetailAdapter(this, R.layout.item_month_money);
            recyclerview.setAdapter(mAdapter);

        }

    }

    @Override
    public void getProductDetailFail(Exception e) {
        showShortToast(e.getMessage());
    }

    /**
     * Counts the days from thisTime to the same day one month later by subtracting epoch
     * milliseconds and dividing by 86,400,000; a start on day 10 of a 30-day month gives 30 days.
     */
    private Double getDays(Date thisTime) {
        Log.i(TAG, "getDays: " + thisTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(thisTime);
        long begin = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        long over = calendar.getTimeInMillis();
        Double days = Double.parseDouble(String.valueOf(over - begin)) /(1000 * 60 * 60 * 24);
        Log.i(TAG, "getDays: " + days);
        return days;
    }

    private void setBeginTime() {
        timeList.clear();
        moneyList.clear();
        // Each month's interest is computed from the current BeginDate before getTime moves it
        // forward, so row i pairs the length of month i with that month's end date. With a start
        // on day 5 of a 31-day month, row 0 uses 31 days and shows the 5th of the next month.
        for (int i = 0; i < monthNum; i++) {
            moneyList.add(getMoney(getDays(BeginDate)));
            timeList.add(getTime(BeginDate));
        }
    }

    private String getTime(Date beginDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(beginDate);
        calendar.add(Calendar.MONTH, 1);
        // Writing back to the shared field is what moves the loop on. Calendar clamps to the
        // month's last day, so day 31 plus one month in a 30-day month gives day 30, and later
        // rows keep day 30.
        BeginDate = calendar.getTime();
        return DateUtils.setYMDTime(BeginDate.getTime());
    }

    /**
     * Simple interest on a 360-day year: 10000 at yearRate 0.06 for 31 days gives 10000 × 0.06 /
     * 360 × 31 ≈ 51.67. toMoney must be a number string, or parseDouble throws.
     */
    private String getMoney(Double days) {
        Log.i(TAG, "getMoney: " + days);
        String interest = "" + Double.parseDouble(toMoney) * yearRate / 360 * days;
        return PublishUtils.parseMoneySS(interest);

    }

    private class DetailAdapter extends BaseRecyAdapter {
        public DetailAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder (MYViewholder holder,int position){
            holder.setText(R.id.tv_time, timeList.get(position));
            holder.setText(R.id.tv_money,moneyList.get(position));

        }

        @Override
        public boolean setRecyclable () {
            return false;
        }

        @Override
        public int getItemCount () {
            // Row count comes from monthNum rather than the lists' sizes; both match once
            // setBeginTime has run.
            return monthNum;
        }

    }
}
