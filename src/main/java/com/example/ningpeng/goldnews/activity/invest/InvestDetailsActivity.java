/*
 * Shows one investment's details: initData reads the investment id from the Intent and asks
 * InvestDetailsPresenter for it, and the presenter reports back through getInvestDetailSuccess or
 * getInvestDetailFail. On success the entity fills each text view and sets the list of contract
 * type codes. Tapping the contract row hands that list to ChooseContractDialog and opens it, while
 * the back arrow finishes the activity. The dialog is created in initView, so initView must run
 * before a tap or a success callback reaches it.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.InvestDetailEntity;
import com.example.ningpeng.goldnews.presenter.InvestDetailsPresenter;
import com.example.ningpeng.goldnews.util.DateUtils;
import com.example.ningpeng.goldnews.util.MixUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.InvestDetailsView;
import com.example.ningpeng.goldnews.widget.ChooseContractDialog;
import com.prirotor.scaleview.ScaleTextView;

import java.util.Arrays;

public class InvestDetailsActivity extends BaseActivity implements InvestDetailsView {
    private static final String TAG = InvestDetailsActivity.class.getSimpleName();
    @BindView(R.id.top_bar_left_iv)
    ImageView topBarLeftIv;
    @BindView(R.id.top_bar_title_tv)
    ScaleTextView topBarTitleTv;
    @BindView(R.id.invest_detail_real_income_tv)
    TextView investDetailRealIncomeTv;
    @BindView(R.id.invest_detail_year_rate_tv)
    TextView investDetailYearRateTv;
    @BindView(R.id.invest_detail_capital_tv)
    TextView investDetailCapitalTv;
    @BindView(R.id.invest_detail_income_start_tv)
    TextView investDetailIncomeStartTv;
    @BindView(R.id.invest_detail_income_stop_tv)
    TextView investDetailIncomeStopTv;
    @BindView(R.id.invest_detail_read_contract_ll)
    LinearLayout investDetailReadContractLl;
    @BindView(R.id.invest_detail_pay_off_way_tv)
    TextView investDetailPayOffWayTv;
    @BindView(R.id.invest_detail_which_bank_tv)
    TextView investDetailWhichBankTv;
    @BindView(R.id.invest_detail_bank_card_last_num_tv)
    TextView investDetailBankCardLastNumTv;
    @BindView(R.id.invest_detail_min_tv)
    TextView investDetailMinTv;
    @BindView(R.id.invest_detail_status_tv)
    TextView investDetailStatusTv;
    @BindView(R.id.invest_detail_not_manage_tv)
    TextView investDetailNotManageTv;
    @BindView(R.id.invest_detail_is_manage_tv)
    TextView investDetailIsManageTv;
    private ChooseContractDialog chooseContractDialog;
    /**
     * Stays 0 unless the entity carries a non-empty pay-back type.
     */
    private int mContractServiceType = 0;
    /**
     * Empty until the detail arrives, so a tap on the contract row before then passes an empty
     * list to the dialog.
     */
    private int[] mContractArray = new int[0];
    private InvestDetailsPresenter investDetailsPresenter;
    private int mId;//投资id
    private Bundle toLookContractBundle = new Bundle();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_details;
    }

    @Override
    public void initView() {
        setSystemBasrColor(R.color.details_top_bg);
        //设置标题
        topBarTitleTv.setText(R.string.invest_details);
        chooseContractDialog = new ChooseContractDialog(this);
    }

    @Override
    public void initData() {
        // Falls back to -1 when the extra is missing, and that value is still sent to the
        // presenter.
        mId = getIntent().getIntExtra("investId", -1);
        investDetailsPresenter = new InvestDetailsPresenter();
        investDetailsPresenter.setInvestDetailsView(this);
        investDetailsPresenter.getProductDetail(mId);
    }

    @OnClick({R.id.top_bar_left_iv, R.id.invest_detail_read_contract_ll})
    public void onClick(View view) {
        // Both bound click views share this handler, so the view id picks the action; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.top_bar_left_iv://点击回退
                finish();
                break;
            case R.id.invest_detail_read_contract_ll://点击查看合同
                Log.i(TAG, "onClickSSS: "+Arrays.toString(mContractArray));
                chooseContractDialog.setContractTypeArray(mContractArray);
                chooseContractDialog.showChooseContractDialog();
                break;
        }
    }

    @Override
    public void getInvestDetailSuccess(InvestDetailEntity data) {
        topBarTitleTv.setText(data.getProductName());
        Log.i(TAG, "getInvestDetailSuccess: "+(data.getAlreadyInterest()+data.getNotYetInterest()));
        // When both interest getters return numbers, Java adds them before the trailing empty
        // string turns the sum into text, so 12.5 and 7.5 show as a formatted 20.0 rather than
        // joined digits.
        investDetailRealIncomeTv.setText(PublishUtils.parseMoneySS(data.getAlreadyInterest()+data.getNotYetInterest()+""));
        investDetailYearRateTv.setText(MixUtils.changeIncomeYearRateNoSuffix(data.getYearRate()));
        investDetailCapitalTv.setText(PublishUtils.parseMoneySS(data.getAmount()+""));
        investDetailIncomeStartTv.setText("起息：" + DateUtils.setTime(Long.valueOf(data.getInterestBeginAt())));
        investDetailIncomeStopTv.setText("到息：" + DateUtils.setTime(Long.valueOf(data.getInterestEndAt())));
        // An empty pay-back type skips both the repayment label and the contract service code,
        // leaving the code from before; a non-numeric one makes parseInt throw.
        if (!data.getPayBackType().isEmpty()) {
            investDetailPayOffWayTv.setText(Constant.getRepaymentWay(Integer.parseInt(data.getPayBackType())));//还款方式
            mContractServiceType = MixUtils.getContractServiceType(Integer.parseInt(data.getPayBackType()), data.isIsBuyLimit());//根据产品类型和还款方式，获取合同服务码
        }
        investDetailWhichBankTv.setText(data.getPayInfo());//“银行 + 卡类型”
        investDetailBankCardLastNumTv.setText("(尾号" + MixUtils.getLastFourChar(data.getPayNo()) + ")");//银行卡尾号
        investDetailMinTv.setText(MixUtils.getRMBformat(PublishUtils.parseMoneySS(data.getMinAmount()+"")));//起购
        investDetailStatusTv.setText(Constant.getInvestStatus(data.getStatus()));//状态
        investDetailNotManageTv.setText(MixUtils.getRMBformat(PublishUtils.parseMoneySS(data.getNotYetInterest()+"")));
        investDetailIsManageTv.setText(MixUtils.getRMBformat(PublishUtils.parseMoneySS(data.getAlreadyInterest()+"")));

        //根据投资收益状态和合同服务码，拼接合同类型列表
        long begin = data.getInterestBeginAt();//从接口获取的起息时间
        long now = System.currentTimeMillis();//当前时间
        Log.i(TAG, "---begin===" + begin);
        Log.i(TAG, "---now===" + now);
        // Interest start is compared with System.currentTimeMillis(); only an investment whose
        // interest began before now gets code 4 appended after the same four-code prefix.
        if (begin < now) {//投资已收益
            mContractArray = new int[]{mContractServiceType, 2, 3, 1, 4};
        } else {//投资未收益
            mContractArray = new int[]{mContractServiceType, 2, 3, 1};
        }

        Log.i(TAG, "getInvestDetailSuccessSSS: "+data);
        // The dialog receives the full entity here, while the contract codes are set on it only
        // when the row is tapped.
        chooseContractDialog.setInvestDetailEntity(data);
    }

    @Override
    public void getInvestDetailFail(Exception e) {
        // Failure only shows the exception message, and the view keeps whatever it displayed
        // before.
        showShortToast(e.getMessage());
    }
}
