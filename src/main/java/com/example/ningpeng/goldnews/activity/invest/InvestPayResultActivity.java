/*
 * Shows the result of an invest payment described by the starting intent and offers follow-up
 * navigation. initView reads orderId, payResult, productId and the whole extras bundle. A
 * payResult of 1 shows the paid amount; 0 swaps in a failure image, leaves only the pay-again
 * button and asks CancalOrderPresenter to cancel the order. initData posts a pay-result event on
 * the default EventBus and asks InvestPayResultPresenter for the invest record behind orderId,
 * whose answer fills investStatus and investId via getInvestIdSuccess. onClick reads that state:
 * view order opens details only for status 1 with a known id, and pay again replays the saved
 * bundle into InvestStartActivity.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.presenter.CancalOrderPresenter;
import com.example.ningpeng.goldnews.presenter.InvestPayResultPresenter;
import com.example.ningpeng.goldnews.view.CancalView;
import com.example.ningpeng.goldnews.view.InvestPayResultView;
import com.prirotor.scaleview.ScaleTextView;

import org.greenrobot.eventbus.EventBus;

//投资支付结果页面
public class InvestPayResultActivity extends BaseActivity implements InvestPayResultView ,CancalView{
    private static final String TAG = "InvestPayResultActivity";
    @BindView(R.id.top_bar_left_iv)
    ImageView topBarLeftIv;
    @BindView(R.id.top_bar_title_tv)
    ScaleTextView topBarTitleTv;
    @BindView(R.id.top_bar_right_iv)
    ImageView topBarRightIv;
    @BindView(R.id.pay_result_iv)
    ImageView payResultIv;
    @BindView(R.id.pay_result_tip_tv)
    TextView payResultTipTv;
    @BindView(R.id.pay_result_look_order_tv)
    TextView payResultLookOrderTv;
    @BindView(R.id.pay_result_back_to_list_tv)
    TextView payResultBackToListTv;
    @BindView(R.id.pay_result_pay_agein_tv)
    TextView payResultPayAgeinTv;
    /**
     * -1 when the intent carries no payResult; only 1 and 0 lead to a result layout.
     */
    private int payResult;
    private CancalOrderPresenter mOrderPresenter;

    private String payPrice;
    private int orderId;
    private InvestPayResultPresenter investPayResultPresenter;

    /**
     * These defaults mean the invest record has not arrived; onClick treats status -1 or an empty
     * id as "still being generated".
     */
    private int investStatus = -1;
    private String investId = "";
    /**
     * The full extras are kept so the pay-again path can hand the same product fields back to
     * InvestStartActivity.
     */
    private Bundle productInfoBundle;
    private int productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_pay_result;
    }

    @Override
    public void initView() {
        mOrderPresenter = new CancalOrderPresenter(this);
        setSystemBasrColor(R.color.white);
        //初始化控件
        topBarLeftIv.setVisibility(View.VISIBLE);
        topBarTitleTv.setText(R.string.pay_result);

        //接收传递的内容
        Intent getIntent = getIntent();
        productInfoBundle = getIntent.getExtras();
        // Missing int extras default to -1, so an absent orderId would be sent as the text "-1" in
        // the cancel call below.
        orderId = getIntent.getIntExtra("orderId", -1);
        payResult = getIntent.getIntExtra("payResult", -1);
        productId = getIntent.getIntExtra("productId",-1);
        Log.i(TAG, "initVieAAAAw: " + payResult);
        if (payResult == 1) {
            //支付成功
            payPrice = getIntent.getStringExtra("amount");

            Log.i(TAG, "---productId===" + productId);
            Log.i(TAG, "---payPrice===" + payPrice);
            payResultTipTv.setText("您已成功支付" + payPrice + "元");
        } else if (payResult == 0){
            // A failed payment cancels the order at once, with orderId turned into text (42
            // becomes "42"); the outcome only reaches cancalOrderSuccess or cancalOrderFails,
            // which just log it.
            mOrderPresenter.getCancal("fail",orderId+"");
            //支付失败
            payResultIv.setImageResource(R.mipmap.pay_fail);
            payResultLookOrderTv.setVisibility(View.GONE);
            payResultBackToListTv.setVisibility(View.GONE);
            payResultPayAgeinTv.setVisibility(View.VISIBLE);
        }else {
            showShortToast("吃屎了");
        }

    }

    @Override
    public void initData() {
        // Posted before the invest id lookup, for subscribers that react to a finished payment.
        EventBus.getDefault().post(new EventBusBean(EventBusBean.INVERT_PAY_RESHOULT));

        investPayResultPresenter = new InvestPayResultPresenter();
        investPayResultPresenter.setInvestPayResultView(this);
        // Depends on orderId having been read in initView.
        investPayResultPresenter.getInvestId(orderId);
    }

    @OnClick({R.id.top_bar_left_iv, R.id.pay_result_look_order_tv, R.id.pay_result_back_to_list_tv, R.id.pay_result_pay_agein_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_bar_left_iv:
                finish();
                break;
            case R.id.pay_result_look_order_tv:
                //查看订单
                Log.i(TAG, "onClick: "+investStatus);
                if(investStatus == 1){
                    //是完成的订单
                    if (!investId.isEmpty()) {
                        Intent toInvestDetailIntent = new Intent(this, InvestDetailsActivity.class);
                        Log.i(TAG, "onClickSS: "+investId);
                        // parseInt needs investId to be decimal text, e.g. "57" becomes 57, which
                        // the details screen receives as an int extra.
                        toInvestDetailIntent.putExtra("investId", Integer.parseInt(investId));
                        startActivity(toInvestDetailIntent);
                        finish();
                    }else {
                        showShortToast("订单详情正在生成，请稍后再试");
                    }

                }else {
                    showShortToast("订单详情正在生成，请稍后再试");
                }


                break;
            case R.id.pay_result_back_to_list_tv:
                //回到首页
                Intent toHomeIntent = new Intent(this, HomeActivity.class);
                // HomeActivity receives HOMEACTIVITY set to 1, and finish removes this result
                // screen from the back stack.
                toHomeIntent.putExtra("HOMEACTIVITY",1);
                startActivity(toHomeIntent);
                finish();
                break;
            case R.id.pay_result_pay_agein_tv:
                //重新支付
                //回退到重新支付页面
                Intent toInvestStartIntent = new Intent(this, InvestStartActivity.class);
                // The five product strings are read only for the log line; the whole bundle, which
                // contains them, is forwarded below.
                String name = productInfoBundle.getString("product_name");
                String mYearRate = productInfoBundle.getString("year_rate");
                String mTimeLimit = productInfoBundle.getString("time_limit");
                String mMinLimit = productInfoBundle.getString("min_limit");
                String mTagType = productInfoBundle.getString("tag_type");
                Log.i(TAG, "--bundle===" + name + "|" + mYearRate + "|" + mTimeLimit + "|" + mMinLimit + "|" + mTagType);
                toInvestStartIntent.putExtras(productInfoBundle);
                // Put after putExtras, so this productId replaces any productId already in the
                // bundle.
                toInvestStartIntent.putExtra("productId",productId);
                startActivity(toInvestStartIntent);
                finish();
                break;
        }
    }

    @Override
    public void getInvestIdSuccess(int status, String id) {
        Log.i(TAG, "getInvestIdSuccess: "+id+"   "+status);
        // Called back by the presenter; stores exactly the two values that the view-order branch
        // of onClick checks.
        investStatus = status;
        investId = id;

    }

    @Override
    public void getInvestIdFail(Exception e) {
        // Lookup errors only show a toast; investStatus stays -1, so view order keeps reporting
        // that the record is not ready.
        showShortToast(e.getMessage());
    }

    @Override
    public void cancalOrderSuccess(BaseJson baseJson) {
        Log.i(TAG, "cancalOrderSuccess: "+baseJson.toString());
    }

    @Override
    public void cancalOrderFails(Exception e) {
        Log.i(TAG, "cancalOrderFails: "+e.getMessage());
    }
}
