/*
 * Interest calculator screen for the product whose id arrives in the "ID" extra. initData asks
 * ProductDetailsPresenter for the product, and getProductDetailSuccess caches it. That callback
 * fills the start, selected and end dates from today, computes the term in days and presets the
 * amount to the minimum with a first interest figure. Picking a date recomputes the dates and
 * days. The confirm button checks the amount, recomputes interest and, for payback type 0, opens
 * CalculatorDetailActivity. entity, DateBegin and days are shared state written by the callbacks
 * and read on click.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.ProductDetailEntity;
import com.example.ningpeng.goldnews.presenter.ProductDetailsPresenter;
import com.example.ningpeng.goldnews.util.DateUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.ProductDetailsView;
import com.prirotor.scaleview.ScaleLinearLayout;
import com.prirotor.scaleview.ScaleTextView;

import java.util.Calendar;
import java.util.Date;

public class CalculatorActivity extends BaseActivity implements ProductDetailsView, TextWatcher {

    private static final String TAG =CalculatorActivity.class.getSimpleName() ;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    ScaleTextView tvMaterailTitle;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.tv_time_begin)
    TextView tvTimeBegin;
    @BindView(R.id.tv_time_over)
    TextView tvTimeOver;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.fl_ok)
    FrameLayout flOk;
    @BindView(R.id.ll_give)
    ScaleLinearLayout llGive;
    private TimePickerView mTimePickerView;


    /**
     * Time the activity was created, used as the default investment date.
     */
    private Date thisTime = new Date();
    /**
     * days and payBackType stay -1 until the product detail arrives; the click and date handlers
     * return early before then because entity is null.
     */
    private long days = -1;
    private int payBackType = -1;
    /**
     * Written as a side effect of setBeginTime. getDays and the detail intent read it, so
     * setBeginTime must run before them.
     */
    private Date DateBegin = null;
    private ProductDetailsPresenter productDetailsPresenter;
    private ProductDetailEntity entity;
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculator;
    }

    @Override
    public void initView() {
        // -1 when the extra is absent; the value is passed to the presenter unchanged.
        id = getIntent().getIntExtra("ID", -1);
        Log.i(TAG, "initView: " + id);

    }

    @Override
    public void initData() {
        // Registered before the request, so the minimum amount written in getProductDetailSuccess
        // also passes through afterTextChanged.
        etMoney.addTextChangedListener(this);
        productDetailsPresenter = new ProductDetailsPresenter();
        productDetailsPresenter.setProductDetailsView(this);
        productDetailsPresenter.getProductDetail(id);

    }


    @OnClick({R.id.fl_ok, R.id.tv_time_select, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_ok:
                // Nothing to compute until the product detail has arrived.
                if (entity == null) {
                    break;
                }
                // The amount must be non-empty and a whole multiple of 10000: for example, 30000
                // passes, while 25000 shows the toast.
                if (!etMoney.getText().toString().isEmpty() && Double.parseDouble(etMoney.getText().toString()) % 10000 == 0) {
                    llGive.setVisibility(View.VISIBLE);
                    // Interest is amount × yearly rate / 360 × days. For example, 10000 with a
                    // rate of 0.036 over 90 days gives 360 / 360 × 90 = 90.
                    String interest = (Double.parseDouble(etMoney.getText().toString()) * entity.getYearRate() / 360.0 * days) + "";
                    Log.i(TAG, "onClick: " +days);
                    tvGive.setText(PublishUtils.parseMoneySS(interest));
                    // Only payback type 0 opens the detail screen; other types just show the total
                    // here.
                    if (payBackType==0){
                        Intent intent = new Intent(this, CalculatorDetailActivity.class);
                        // DateBegin goes as a Serializable Date extra, the other values as the
                        // displayed strings, and the id is sent as a String.
                        intent.putExtra("BEGIN_DATE", DateBegin);
                        intent.putExtra("BEGIN_DAY", tvTimeBegin.getText().toString());
                        intent.putExtra("OVER_DAY",tvTimeOver.getText().toString());
                        intent.putExtra("ALL_MONEY", tvGive.getText().toString());
                        intent.putExtra("etMoney",etMoney.getText().toString());
                        intent.putExtra("ID","" + id);
                        startActivity(intent);
                    }
                } else {
                    showShortToast("请输入10000的整数倍");
                }
                break;
            case R.id.tv_time_select:
                selectTime();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void selectTime() {
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Selectable years run from the current year to 40 years later.
        mTimePickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 40);
        mTimePickerView.setTime(new Date());
        mTimePickerView.setCyclic(false);
        mTimePickerView.setCancelable(true);
        mTimePickerView.show();
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Log.i(TAG, "onTimeSelect: " + date.getTime());
                if (entity == null) {
                    return;
                }
                // The date is rejected only when it lies more than 24 hours before now, so a date
                // earlier today is still accepted.
                if (date.getTime() + 24 * 3600 * 1000 < new Date().getTime()) {
                    showShortToast("投资日期必须大于今日");
                } else {
                    // Must come before getDays, since it sets the DateBegin that getDays reads.
                    tvTimeBegin.setText(setBeginTime(date, entity.getInterestBeginAt()));
                    // With time limit type 0, monthLimit counts months and is converted to days
                    // from DateBegin. Otherwise monthLimit is used directly as a day count,
                    // matching setOverTime.
                    if (entity.getTimeLimitType() == 0) {
                        days = getDays(DateBegin, entity.getMonthLimit());
                    } else {
                        days = entity.getMonthLimit();
                    }
                    tvTimeSelect.setText(DateUtils.setYMDTime(date.getTime()));
                    tvTimeOver.setText(setOverTime(entity.getTimeLimitType(), date, entity.getMonthLimit(), entity.getInterestBeginAt()));
                }
            }
        });
    }

    @Override
    public void getProductDetailSuccess(ProductDetailEntity entity) {
        if (entity != null) {
            Log.i(TAG, "getProductDetailSuccess: " + entity.toString());
            this.entity = entity;
            // The same date setup as in the picker, but starting from thisTime.
            tvTimeBegin.setText(setBeginTime(thisTime, entity.getInterestBeginAt()));
            tvTimeSelect.setText(DateUtils.setYMDTime(thisTime.getTime()));
            tvTimeOver.setText(setOverTime(entity.getTimeLimitType(), thisTime, entity.getMonthLimit(), entity.getInterestBeginAt()));
            if (entity.getTimeLimitType() == 0) {
                days = getDays(DateBegin, entity.getMonthLimit());
            } else {
                days = entity.getMonthLimit();
            }
            payBackType = entity.getPayBackType();
            // Setting the text fires afterTextChanged, which strips a leading zero.
            etMoney.setText(entity.getMinAmount()+"");
            etMoney.setSelection((entity.getMinAmount()+"").length());
            // The interest formula from onClick, applied to the minimum amount and the days
            // computed just above.
            String interest =(Integer.parseInt(etMoney.getText().toString()) * entity.getYearRate() / 360.0 * days) + "";
            tvGive.setText(PublishUtils.parseMoneySS(interest));
            Log.i(TAG, "getProductDetailSuccessssss: " +days);
            tvMaterailTitle.setText(entity.getName());
        }
    }
    /**
     * Adds months with Calendar and divides the millisecond gap by 86,400,000, truncating. For
     * example, three months spanning 31 + 28 + 31 days gives 90.
     */
    private long getDays(Date begin,int months){
        // number of days between begin and begin plus the given months
        Log.i(TAG, "getDays: " + begin+"      "+months);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(begin);
        long beginTime=calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH,months);
        long endTime = calendar.getTimeInMillis();
        long days = (endTime - beginTime) / (1000 * 60 * 60 * 24);
        Log.i(TAG, "getDays: " + days);
        return days;
    }
    /**
     * Returns firstDate plus day days, formatted by DateUtils.setYMDTime, and stores the
     * unformatted date in DateBegin.
     */
    private String setBeginTime(Date firstDate, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDate);
        calendar.add(Calendar.DATE, day);
        DateBegin = calendar.getTime();

        return DateUtils.setYMDTime(calendar.getTime().getTime());
    }

    /**
     * Adds begin days, then day months when type is 0 or day days otherwise. For example, type 1
     * with begin 1 and day 30 lands 31 days after firstDate.
     */
    private String setOverTime(int type, Date firstDate, int day, int begin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDate);
        calendar.add(Calendar.DATE, begin);
        if (type == 0) {
            calendar.add(Calendar.MONTH, day);
        } else {
            calendar.add(Calendar.DATE, day);
        }
        return DateUtils.setYMDTime(calendar.getTime().getTime());
    }


    @Override
    public void getProductDetailFail(Exception e) {
        // The exception's message is shown to the user as a toast.
        showShortToast(e.getMessage());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deletes one leading zero, so "0" becomes empty and "05000" becomes "5000".
        if (s.toString().indexOf("0") == 0) {
            s.delete(0, 1);
        }
    }
}
