/*
 * Shows one investment product's details and decides whether the user may go on to invest.
 * initData reads the product id from the launching intent and asks ProductDetailsPresenter for the
 * product. When a login token is cached, it also asks for the user's eligibility. The presenter
 * reports back through the ProductDetailsView and PersonInfoView callbacks, which fill the screen
 * and store values in fields that onClick later reads. canToInvest checks login, identity status
 * and bank card before the invest screen opens with the stored product data. After a login event
 * arrives through EventBus, initData runs again so both requests are repeated with the new
 * session.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;
import com.example.ningpeng.goldnews.activity.mine.AddBankActicity;
import com.example.ningpeng.goldnews.activity.mine.CertificationNameActivity;
import com.example.ningpeng.goldnews.activity.mine.ImageActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.model.entity.ProductDetailEntity;
import com.example.ningpeng.goldnews.presenter.ProductDetailsPresenter;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.DateUtils;
import com.example.ningpeng.goldnews.util.MixUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.DialogView;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.example.ningpeng.goldnews.view.ProductDetailsView;
import com.example.ningpeng.goldnews.widget.ChooseContractDialog;
import com.prirotor.scaleview.ScaleTextView;

import org.greenrobot.eventbus.Subscribe;

/***
 * 产品详情
 */
public class ProductDetailsActivity extends BaseActivity implements ProductDetailsView, PersonInfoView, DialogView {

    private static final String TAG = ProductDetailsActivity.class.getSimpleName();


    @BindView(R.id.top_bar_title_tv)
    ScaleTextView topBarTitleTv;
    @BindView(R.id.top_bar_right_iv)
    ImageView topBarRightIv;
    @BindView(R.id.detail_year_income_tv)
    TextView detailYearIncomeTv;
    @BindView(R.id.detail_time_limit_tv)
    TextView detailTimeLimitTv;
    @BindView(R.id.detail_min_limit_tv)
    TextView detailMinLimitTv;
    @BindView(R.id.product_introduce_ll)
    LinearLayout productIntroduceLl;
    @BindView(R.id.detail_1_tv)
    TextView detail1Tv;
    @BindView(R.id.detail_2_tv)
    TextView detail2Tv;
    @BindView(R.id.detail_3_tv)
    TextView detail3Tv;
    @BindView(R.id.detail_4_tv)
    TextView detail4Tv;
    @BindView(R.id.detail_5_tv)
    TextView detail5Tv;
    @BindView(R.id.counter_iv)
    ImageView counterIv;
    @BindView(R.id.now_to_invest_tv)
    TextView nowToInvestTv;
    public static final String PRODUCT_INFO_NAME = "product_name";
    public static final String PRODUCT_INFO_YEAR_RATE = "year_rate";
    public static final String PRODUCT_INFO_TIME_LIMIT = "time_limit";
    public static final String PRODUCT_INFO_MIN_LIMIT = "min_limit";
    public static final String PRODUCT_INFO_MIN_AMOUNT = "time_type";
    public static final String PRODUCT_INFO_TAG_TYPE = "tag_type";
    public static final String PRODUCT_INFO_TIME_TYPE = "time_type";
    private String mName;
    private String mYearRate;
    private String mTimeLimit;
    private String mMinLimit;
    private String mAmount;
    private int payBackType = -1;
    private String mTagType;
    private String mTimeType;
    private String mLookMore;
    /**
     * Identity status copied in personInfoSuccess; it stays at -1 until that callback delivers
     * data, and canToInvest treats -1 as an error rather than as unverified.
     */
    private int canInvest = -1;
    /**
     * True once the user info lists at least one card; false until personInfoSuccess says
     * otherwise.
     */
    private boolean hasCard = false;

    private int mId;
    private ProductDetailsPresenter productDetailsPresenter;
    private ChooseContractDialog mChooseContractDialog;
    private int[] mContractArray;
    /**
     * Stays 0 until product details arrive, then is derived from payback type and buy limit and
     * passed to both the invest screen and the contract dialog.
     */
    private int mContractServiceType = 0;
    @BindView(R.id.tv_mores)
    ScaleTextView tvMores;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_timetype)
    ScaleTextView tvTimetype;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    ImageView topBarLeftIv;

    @Override
    public void initView() {
        // The back arrow is looked up by hand because it is not among the ButterKnife-bound
        // fields; tapping it just closes this screen.
        topBarLeftIv = findViewById(R.id.top_bar_left_iv);
        topBarLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSystemBasrColor(R.color.details_top_bg);
    }

    @Override
    public void initData() {

        // The dialog and presenter are rebuilt on every call, since onEventMainThread calls
        // initData again after a login; the earlier instances are simply replaced.
        mChooseContractDialog = new ChooseContractDialog(this);
        // A missing extra yields id 0, which is still sent to the presenter.
        mId = getIntent().getIntExtra("productId", 0);
        Log.i(TAG, "---id===" + mId);
        productDetailsPresenter = new ProductDetailsPresenter();
        productDetailsPresenter.setProductDetailsView(this);
        productDetailsPresenter.setPersonInfoView(this);

        productDetailsPresenter.getProductDetail(mId);

        // Eligibility is requested only with a non-empty cached token; otherwise canInvest stays
        // -1 and hasCard false, and canToInvest sends the user to log in anyway.
        if (Acche.get().getToken() != null && !Acche.get().getToken().isEmpty()) {
            productDetailsPresenter.isCanToInvest();
        }
    }

    @OnClick({R.id.product_introduce_ll, R.id.detail_5_tv, R.id.counter_iv, R.id.now_to_invest_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_introduce_ll:
                Intent lookMoreIntent = new Intent(this, ImageActivity.class);
                // mLookMore is null until the detail request succeeds; once loaded with an empty
                // URL, this row is made non-clickable.
                lookMoreIntent.putExtra("URL", mLookMore);
                lookMoreIntent.putExtra("TITLE", "更多产品");
                startActivity(lookMoreIntent);
                break;
            case R.id.detail_5_tv:
                showChooseContractDialog();
                break;
            case R.id.counter_iv:
                Intent intent = new Intent(this, CalculatorActivity.class);//计算器
                intent.putExtra("ID", mId);
                startActivity(intent);
                break;
            case R.id.now_to_invest_tv:
                // canToInvest may itself open the login, identity or bank card screen and return
                // false, in which case nothing more happens for this click.
                if (canToInvest()) {
                    Intent toStartInvestIntent = new Intent(this, InvestStartActivity.class);//去投资
                    Bundle mBundle = new Bundle();
                    mBundle.putString(PRODUCT_INFO_NAME, mName);
                    mBundle.putString(PRODUCT_INFO_YEAR_RATE, mYearRate);
                    mBundle.putString(PRODUCT_INFO_TIME_LIMIT, mTimeLimit);
                    mBundle.putString(PRODUCT_INFO_MIN_LIMIT, mMinLimit);
                    mBundle.putString(PRODUCT_INFO_TAG_TYPE, mTagType);
                    mBundle.putInt("contractServiceType", mContractServiceType);
                    mBundle.putString(PRODUCT_INFO_TIME_TYPE, mTimeType);
                    mBundle.putString(PRODUCT_INFO_MIN_AMOUNT, mAmount);
                    toStartInvestIntent.putExtras(mBundle);
                    // The same values are then added again as plain extras, with time type and
                    // amount under the keys mTimeType and mAmount instead of the constants.
                    toStartInvestIntent.putExtra("productId", mId);
                    toStartInvestIntent.putExtra(PRODUCT_INFO_NAME, mName);
                    toStartInvestIntent.putExtra(PRODUCT_INFO_YEAR_RATE, mYearRate);
                    toStartInvestIntent.putExtra(PRODUCT_INFO_TIME_LIMIT, mTimeLimit);
                    toStartInvestIntent.putExtra(PRODUCT_INFO_MIN_LIMIT, mMinLimit);
                    toStartInvestIntent.putExtra(PRODUCT_INFO_TAG_TYPE, mTagType);
                    toStartInvestIntent.putExtra("contractServiceType", mContractServiceType);
                    toStartInvestIntent.putExtra("mTimeType", mTimeType);
                    toStartInvestIntent.putExtra("mAmount", mAmount);
                    Log.i(TAG, "SADSAD: " + mAmount);
                    startActivity(toStartInvestIntent);
                }

                break;
        }
    }

    /**
     * Returns true only when the user may invest now; each false path either shows a message or
     * opens the screen that clears the blocker. Example: a token is cached, canInvest is 2 and
     * hasCard is false, so the bank card screen opens with TYPE 4 and false is returned; with
     * hasCard true the result is true. Status values other than -1 and 0 to 4 also return true.
     */
    private boolean canToInvest() {
        boolean isToInvest = false;
        if (Acche.get().getToken() != null && !Acche.get().getToken().isEmpty()) {
            if (canInvest == 0 || canInvest == 3 || canInvest == 4) {
                Intent intent = new Intent(this, CertificationNameActivity.class);
                intent.putExtra("TYPE", 4);
                startActivity(intent);
                showShortToast("请先实名认证");
            } else if (canInvest == 1 || canInvest == 2) {
                if (hasCard) {
                    isToInvest = true;
                } else {
                    Intent intent = new Intent(this, AddBankActicity.class);
                    intent.putExtra("TYPE", 4);
                    startActivity(intent);
                    showShortToast("请先实名绑卡");
                }
            } else if (canInvest == -1) {
                showShortToast("个人信息错误,无法投资");
            } else {
                isToInvest = true;
            }
        } else {
            Intent toLoginIntent = new Intent(this, LoginActivity.class);
            //投资项目
            toLoginIntent.putExtra("productId", mId);
            toLoginIntent.putExtra("LOGIN_TYYE", 6);
            startActivity(toLoginIntent);
        }
        return isToInvest;
    }

    private void showChooseContractDialog() {
        // mContractArray is null until product details have loaded, so a tap before then hands the
        // dialog null.
        mChooseContractDialog.setContractTypeArray(mContractArray);
        mChooseContractDialog.showChooseContractDialog();
    }

    @Override
    public void getProductDetailSuccess(ProductDetailEntity entity) {
        Log.i(TAG, "getProductDetailSuccess: " + entity);
        //设置数据 年化收益率，期限，起步金额
        mName = entity.getName();
        // mYearRate and mMinLimit are formatted for display, while mAmount keeps the raw minimum
        // amount as text; both forms are later passed to the invest screen.
        mYearRate = MixUtils.changeIncomeYearRateNoSuffix(entity.getYearRate());
        // Concatenating with an empty string turns the numbers into text; whether this term counts
        // months or days depends on timeLimitType, labeled at the end of this method.
        mTimeLimit = entity.getMonthLimit() + "";
        mMinLimit = PublishUtils.parseMoneySS(String.valueOf(entity.getMinAmount()));
        mTimeType = entity.getTimeLimitType() + "";
        Log.i(TAG, "---mMinLimit===" + mMinLimit);
        Log.i(TAG, "SADSAD: " + mTimeType);
        mAmount = entity.getMinAmount() + "";
        mTagType = entity.getTag();

        detailYearIncomeTv.setText(mYearRate);
        detailTimeLimitTv.setText(mTimeLimit);
        detailMinLimitTv.setText(mMinLimit);


        payBackType = entity.getPayBackType();
        detail1Tv.setText(Constant.getRepaymentWay(entity.getPayBackType()));//还款方式
        detail2Tv.setText("T+" + entity.getInterestBeginAt() + "自然日");//起息方式
        detail3Tv.setText(DateUtils.setTime(entity.getInterestEndAt()));//到期日期
        detail4Tv.setText(entity.getComment());
        //跳转更多产品
        mLookMore = entity.getImgUrl();

        // With no image URL the more-products row is disabled and its label and arrow hidden,
        // though INVISIBLE rather than GONE keeps their space in the layout.
        if (TextUtils.isEmpty(mLookMore)) {
            productIntroduceLl.setClickable(false);
            tvMores.setVisibility(View.INVISIBLE);
            ivGo.setVisibility(View.INVISIBLE);
        }

        mContractServiceType = MixUtils.getContractServiceType(entity.getPayBackType(), entity.isIsBuyLimit());
        // The contract choices are the computed service type followed by the fixed values 2 and 3;
        // for example, a service type of 1 gives {1, 2, 3}.
        mContractArray = new int[]{mContractServiceType, 2, 3};
        topBarTitleTv.setText(entity.getName());
        if (entity.getTimeLimitType() == 0) {
            tvTimetype.setText("理财期限（月）");
        } else {
            tvTimetype.setText("理财期限（天）");
        }

    }

    @Override
    public void getProductDetailFail(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void personInfoSuccess(PersonInfo.DataBean personInfo) {
        Log.i(TAG, "personInfSoSuccess: " + personInfo);

        // A null payload leaves canInvest and hasCard as they were, so canToInvest keeps using the
        // earlier or default values.
        if (personInfo != null) {
            canInvest = personInfo.getBaseInfo().getIdentifyStatus();
            if (personInfo.getCardList().size() == 0) {
                hasCard = false;
            } else {
                hasCard = true;
            }
        }
    }

    @Override
    public void personInfoFails(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void dialogSuccess(View view, int position) {
        // Opens login whichever dialog item was chosen; view and position are ignored.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventBusBean event) {
        // A login success reruns initData, so the eligibility request that was skipped without a
        // token now goes out along with fresh details.
        if (event.getPosition() == LoginActivity.LOGIN_SUCCESS) {
            Log.i(TAG, "---LOGIN_SUCCESS===");
            initData();
        }

        if (event.getPosition() == EventBusBean.LOGIN_PRODUCT) {
            // The event string must hold a decimal integer; anything else makes parseInt throw
            // NumberFormatException here.
            mId = Integer.parseInt(event.getStr());
            // initData reads the product id from the intent
            getIntent().putExtra("productId", mId);
            initData();
        }
    }
}
