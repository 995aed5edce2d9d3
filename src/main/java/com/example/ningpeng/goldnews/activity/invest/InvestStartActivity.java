/*
 * Runs the screen where a user picks a bank card and an amount for a chosen product, then starts
 * an order. Product details arrive as intent extras and are shown in a header; an
 * InvestStartPresenter loads the user's cards and banks, which fill the main card row and a
 * full-screen popup offering up to two cards or adding a new one. The pay button does not pay at
 * once: it sets PsStatue and asks for the card list again, and when that result arrives the
 * identity status is cached, the agreement box and amount rules are checked, and the presenter
 * submits the amount. A successful submission opens InvestPayActivity with the chosen card,
 * amount, order id and the original product extras.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.mine.AddBankActicity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.BankCard;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.entity.InvestAmountResultEntity;
import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.presenter.InvestStartPresenter;
import com.example.ningpeng.goldnews.util.ImageUtil;
import com.example.ningpeng.goldnews.util.MixUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.InvertMessageView;
import com.example.ningpeng.goldnews.view.InvestAmountView;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.example.ningpeng.goldnews.widget.ChooseContractDialog;
import com.prirotor.scaleview.ScaleTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view for person info, amount submission and messages, and is its own
 * click listener for the popup rows.
 */
public class InvestStartActivity extends BaseActivity implements PersonInfoView, InvestAmountView, View.OnClickListener, View.OnTouchListener, InvertMessageView {

    private static final String TAG = "InvestStartActivity";
    /**
     * -1 means no popup row has been picked yet, so reloads may apply the default-card highlight;
     * 1 or 2 records the row the user chose.
     */
    private int visibleType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_start;
    }

    @BindView(R.id.top_bar_left_iv)
    ImageView topBarLeftIv;
    @BindView(R.id.top_bar_title_tv)
    ScaleTextView topBarTitleTv;
    @BindView(R.id.invest_start_bank_logo_iv)
    ImageView investStartBankLogoIv;
    @BindView(R.id.invest_start_which_bank_tv)
    TextView investStartWhichBankTv;
    @BindView(R.id.invest_start_choose_bank_card_ll)
    LinearLayout investStartChooseBankCardLl;
    @BindView(R.id.invest_start_money_input_et)
    EditText investStartMoneyInputEt;
    @BindView(R.id.invest_start_check_box)
    CheckBox investStartCheckBox;
    @BindView(R.id.invest_start_check_box_tv)
    ScaleTextView investStartCheckBoxTv;
    @BindView(R.id.invest_start_agreement_tv)
    TextView investStartAgreementTv;
    @BindView(R.id.invest_start_need_pay_tv)
    TextView investStartNeedPayTv;
    @BindView(R.id.invest_start_ok_to_pay_tv)
    TextView investStartOkToPayTv;

    private InvestStartPresenter investStartPresenter;

    @BindView(R.id.top_bar_right_iv)
    ImageView topBarRightIv;


    @BindView(R.id.item_home_money_title_tv)
    ScaleTextView itemHomeMoneyTitleTv;
    @BindView(R.id.item_home_money_tag_iv)
    TextView itemHomeMoneyTagIv;
    @BindView(R.id.item_home_money_income_tv)
    ScaleTextView itemHomeMoneyIncomeTv;
    @BindView(R.id.scaleTextView)
    ScaleTextView scaleTextView;
    @BindView(R.id.item_home_money_time_tv)
    ScaleTextView itemHomeMoneyTimeTv;
    @BindView(R.id.item_home_money_min_tv)
    ScaleTextView itemHomeMoneyMinTv;



    /**
     * Builds the popup once from its own layout and looks up its rows; the popup ids are not bound
     * by the binder, so their clicks reach onClick(View) through setOnClickListener(this).
     */
    @Override
    public void initView() {
        //获取所有传递进来的数据
        initIntentData();

        topBarTitleTv.setText(R.string.invest_start_top_title);
        topBarLeftIv.setVisibility(View.VISIBLE);


        // The agreement starts ticked; toPay refuses to continue if the user unticks it.
        investStartCheckBox.setChecked(true);

        mChooseCardView = LayoutInflater.from(this).inflate(R.layout.popup_window_choose_bank_list, null);
        mChooseCardPopup = new PopupWindow(mChooseCardView);


        /**
         * popup window view
         */
        mChooseCardView.findViewById(R.id.popup_window_backgruoud).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseCardPopup.dismiss();
            }
        });
        mPopCloseIv = mChooseCardView.findViewById(R.id.popup_window_close_iv);

        mPop1stItemIv = mChooseCardView.findViewById(R.id.popup_choose_bank_first_item_iv);
        mPop2ndItemIv = mChooseCardView.findViewById(R.id.popup_choose_bank_second_item_iv);

        mPop1stBankNameTv = mChooseCardView.findViewById(R.id.popup_choose_bank_first_name_tv);
        mPop2ndBankNameTv = mChooseCardView.findViewById(R.id.popup_choose_bank_second_name_tv);

        mPop1stBankLimitTv = mChooseCardView.findViewById(R.id.popup_choose_bank_first_limit_tv);
        mPop2ndBankLimitTv = mChooseCardView.findViewById(R.id.popup_choose_bank_second_limit_tv);

        mPop1stLl = mChooseCardView.findViewById(R.id.popup_choose_bank_first_item_ll);
        mPop2ndLl = mChooseCardView.findViewById(R.id.popup_choose_bank_second_item_ll);
        mPopAddNewCardLl = mChooseCardView.findViewById(R.id.popup_choose_bank_add_new_item_ll);

        mTvOverNum = mChooseCardView.findViewById(R.id.tv_id_num_over);
        mTvOneDayMoney = mChooseCardView.findViewById(R.id.tv_one_day_money);
        mIvSelectOk = mChooseCardView.findViewById(R.id.iv_select_ok);

        mTvOverNumTwo = mChooseCardView.findViewById(R.id.tv_id_num_over_two);
        mTvOneDayMoneyTwo = mChooseCardView.findViewById(R.id.tv_one_day_money_two);
        mIvSelectOkTwo = mChooseCardView.findViewById(R.id.iv_select_ok_two);


        chooseContractDialog = new ChooseContractDialog(this);

        mPopCloseIv.setOnClickListener(this);
        mPop1stLl.setOnClickListener(this);
        mPop2ndLl.setOnClickListener(this);
        mPopAddNewCardLl.setOnClickListener(this);
        // Recomputes payMoney and the amount-to-pay label on every edit of the amount field.
        investStartMoneyInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading zero is deleted; editing the Editable fires this watcher again with
                // the shortened text, e.g. "05" becomes "5" and the next pass sets payMoney to 5,
                // while a lone "0" becomes empty and takes the zero branch.
                if (s.toString().indexOf("0")==0){
                    s.delete(0,1);
                }else if (!s.toString().isEmpty()){
                    payMoney = Float.valueOf(s.toString());
                    // The label is built from the integer value of the input, formatted by
                    // PublishUtils and MixUtils as an amount in yuan.
                    investStartNeedPayTv.setText(MixUtils.getRMBformat(PublishUtils.parseMoneySS(String.valueOf(Long.parseLong(s.toString())))));
                    Log.i(TAG, "---payMoney===" + payMoney);
                } else {
                    // An empty field counts as zero, which checkUpMoney later rejects.
                    payMoney = 0;
                    investStartNeedPayTv.setText(MixUtils.getRMBformat(PublishUtils.parseMoneySS("0")));
                }
            }
        });

    }

    /**
     * Creates the presenter, registers this activity for its results and requests the card list,
     * whose result is then shown as the default card because PsStatue is still false.
     */
    @Override
    public void initData() {
        investStartPresenter = new InvestStartPresenter();
        investStartPresenter.setPersonInfoView(this);
        investStartPresenter.setInvestAmountView(this);
        investStartPresenter.getChooseCardList();
        investStartPresenter.setMessageView(this);
        // Reused for every submission; getInvestAmountResultSuccess overwrites its keys each time.
        toPayBundle = new Bundle();
    }


    /**
     * One switch serves both the annotated layout views and the popup rows registered in initView.
     */
    @Override
    @OnClick({R.id.top_bar_left_iv, R.id.invest_start_choose_bank_card_ll, R.id.invest_start_check_box, R.id.invest_start_agreement_tv, R.id.invest_start_ok_to_pay_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invest_start_choose_bank_card_ll:
                showPopupWindow();
                break;

            case R.id.invest_start_agreement_tv:
                showChooseContractDialog();
                break;

            // Paying first reloads the person info; PsStatue makes personInfoSuccess route that
            // result to the identity check and toPay instead of redrawing the card.
            case R.id.invest_start_ok_to_pay_tv:
                PsStatue = true;
                investStartPresenter.getChooseCardList();

                break;

            case R.id.top_bar_left_iv:
                finish();
                break;

            case R.id.popup_window_close_iv:
                mChooseCardPopup.dismiss();
                break;

            case R.id.popup_choose_bank_first_item_ll:
                // Without a default card the row is empty and there is nothing to choose.
                if (m1stEntity == null) {
                    break;
                }
                Log.i(TAG, "onClickSASA: "+m1stEntity);
                Log.i(TAG, "onClickSASA: "+m1stCardEntity);
                Log.i(TAG, "onClickSASA: "+m1stEntity);
                visibleType = 1;
                setVisAndColor(1);
                investStartWhichBankTv.setText(m1stEntity.getBankName());
                // Shows only the last four digits of the card number, e.g. a card ending in 5678
                // displays "(5678)".
                String str =m1stCardEntity.getCardNo().substring(m1stCardEntity.getCardNo().length() - 4);
                tvBankOverNum.setText("("+ str +")");
                // Quotas are stored as yuan strings and shown in units of ten thousand, e.g.
                // single quota "50000" and daily "200000" give 5 and 20; integer division drops
                // any remainder.
                investStartWhichBankTipTv.setText("单笔限额" + String.valueOf(Long.parseLong(m1stEntity.getSingleQuota()) / 10000) + "万元，单日限额" + String.valueOf(Long.parseLong(m1stEntity.getDailyQuota()) / 10000) + "万元");
                // mSingleQuota is the ceiling checkUpMoney applies to the amount.
                mSingleQuota = Integer.valueOf(m1stEntity.getSingleQuota());
                ImageUtil.GlidegetRoundImage(this, investStartBankLogoIv, m1stEntity.getLogo());
                bankName = m1stEntity.getBankName();
                cardId = m1stCardEntity.getId();
                cardNo = m1stCardEntity.getCardNo();

                mChooseCardPopup.dismiss();

                break;

            // Mirrors the first-row case with the second card, which setPopupData fills only when
            // the user has exactly two cards.
            case R.id.popup_choose_bank_second_item_ll:

                visibleType = 2;
                setVisAndColor(2);
                investStartWhichBankTv.setText(m2ndEntity.getBankName());
                investStartWhichBankTipTv.setText("单笔限额" + String.valueOf(Long.parseLong(m2ndEntity.getSingleQuota()) / 10000) + "万元，单日限额" + String.valueOf(Long.parseLong(m2ndEntity.getDailyQuota()) / 10000) + "万元");
                mSingleQuota = Integer.valueOf(m2ndEntity.getSingleQuota());
                ImageUtil.GlidegetRoundImage(this, investStartBankLogoIv, m2ndEntity.getLogo());
                bankName = m2ndEntity.getBankName();
                cardId = m2ndCardEntity.getId();
                cardNo = m2ndCardEntity.getCardNo();

                mChooseCardPopup.dismiss();
                String lastFour =m2ndCardEntity.getCardNo().substring(m2ndCardEntity.getCardNo().length() - 4);
                tvBankOverNum.setText("("+ lastFour +")");

                break;

            // After a card is added elsewhere, the card list is reloaded when an EventBus event
            // with the matching position arrives.
            case R.id.popup_choose_bank_add_new_item_ll:

                mChooseCardPopup.dismiss();
                Intent intent = new Intent(this, AddBankActicity.class);
                startActivity(intent);

                break;

            default:
                break;
        }
    }

    /**
     * Final stage of the pay flow, reached only from initPsStatue after fresh person info has been
     * cached.
     */
    private void toPay() {
        // The identity status must equal "2" in the cache written by initPsStatue; any other value
        // stops here with a toast.
        if (!mAcche.getAsString("PERSON_identifyStatus").equals("2")) {
            showShortToast("实名认证未审核");
        } else {
            // The pay button is disabled during validation and submission; every failing path
            // below, and both amount-result callbacks, turn it back on.
            investStartOkToPayTv.setClickable(false);

            if (!investStartCheckBox.isChecked()) {
                showShortToast("请阅读并同意协议");
                investStartOkToPayTv.setClickable(true);
            } else {
                // checkUpMoney shows its own toast and re-enables the button when it rejects the
                // amount.
                if (checkUpMoney()) {
                    Log.i(TAG, "onClick: " + payMoney);
                    investStartPresenter.sendInvestAmount(cardNo, bankName, cardId, mId, (int) payMoney);
                }
            }
        }
    }

    //接受另外一个界面给他的信息

    private String mName, mYearRate, mTimeLimit, mMinLimit, mTimeType, mAmount,mTagType;
    private int mId;
    private int mContractServiceType;
    private int[] mContractArray;
    /**
     * True only between a pay click and the next person-info result or failure.
     */
    private boolean PsStatue = false;

    /**
     * Clears both popup rows to white with no check mark, then highlights the given row; any type
     * other than 1 or 2 leaves both cleared.
     */
    private void setVisAndColor(int type) {
        mPop1stLl.setBackgroundResource(R.color.white);
        mPop2ndLl.setBackgroundResource(R.color.white);

        mIvSelectOk.setVisibility(View.GONE);
        mIvSelectOkTwo.setVisibility(View.GONE);

        if (type==1){
            mPop1stLl.setBackgroundResource(R.color.gray_money_popup);
            mIvSelectOk.setVisibility(View.VISIBLE);
        }
        if (type==2){
            mPop2ndLl.setBackgroundResource(R.color.gray_money_popup);
            mIvSelectOkTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus subscriber; a pay-result event closes this screen, and the other listed position
     * reloads the cards.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventBusBean busBean) {
        if (busBean.getPosition()==2354){
            investStartPresenter.getChooseCardList();
        }
        if (busBean.getPosition()==EventBusBean.INVERT_PAY_RESHOULT){
            finish();
        }
    }

    // 金额需为10000的整数倍，且不超过单笔限额、不低于起投金额
    private boolean checkUpMoney() {
        // payMoney is a float, so e.g. 20000 passes the multiple test and then must be no more
        // than mSingleQuota and no less than the product minimum mAmount, while 15000 fails at
        // once.
        if (payMoney % 10000 == 0 && payMoney >= 1) {
            if (payMoney > mSingleQuota) {
                Log.i(TAG, "checkUpMoney: " + mSingleQuota);
                Log.i(TAG, "checkUpMoney: " + payMoney);

                showShortToast("投资金额必须小于银行卡单笔限额");
                investStartOkToPayTv.setClickable(true);
                return false;
            } else if (payMoney < Integer.parseInt(mAmount)) {
                showShortToast("投资金额不小于起投金额");
                investStartOkToPayTv.setClickable(true);
                return false;
            } else {
                return true;
            }
        } else {
            showShortToast("请输入10000的整数倍");
            investStartOkToPayTv.setClickable(true);
        }
        return false;
    }


    @BindView(R.id.tv_bank_overNum)
    ScaleTextView tvBankOverNum;

    @BindView(R.id.tv_timelimittype)
    ScaleTextView tvTimelimittype;

    /**
     * 从intent中接受数据
     */
    private void initIntentData() {
        Intent intent = this.getIntent();
        // Defaults to 0 when the launcher passed no product id.
        mId = intent.getIntExtra("productId", 0);

        getBundle = intent.getExtras();
        mContractServiceType = getBundle.getInt("contractServiceType");
        // The contract dialog receives the product's contract service type followed by the fixed
        // values 2 and 3.
        mContractArray = new int[]{mContractServiceType, 2, 3};
        Log.i(TAG, "---getBundle===" + getBundle.toString());

        mName = intent.getStringExtra("product_name");
        mYearRate = intent.getStringExtra("year_rate");
        mTimeLimit = intent.getStringExtra("time_limit");
        mMinLimit = intent.getStringExtra("min_limit");
        mTagType = intent.getStringExtra("tag_type");
        mTimeType = intent.getStringExtra("mTimeType");
        mAmount = intent.getStringExtra("mAmount");

        Log.i(TAG, "initIntentData: "+mTagType);
        Log.i(TAG, "SADSAD: "+mAmount);

        Log.i(TAG, "--bundle===" + mName + "|" + mYearRate + "|" + mTimeLimit + "|" + mMinLimit + "|" + mTagType);
        itemHomeMoneyTitleTv.setText(mName);
        itemHomeMoneyIncomeTv.setText(mYearRate);
        itemHomeMoneyTimeTv.setText(mTimeLimit);
        itemHomeMoneyMinTv.setText(mMinLimit);
        // mTimeType "0" labels the term in months; any other value, including a missing one,
        // labels it in days.
        if ("0".equals(mTimeType)) {
            tvTimelimittype.setText("理财期限（月）");
        } else {
            tvTimelimittype.setText("理财期限（天）");
        }
        // Both tags are hidden first so that a reload never leaves a stale tag visible; each is
        // shown only if the tag text contains its character.
        ivTagre.setVisibility(View.GONE);
        ivTagxin.setVisibility(View.GONE);
        if (PublishUtils.containsString(mTagType, "新")) {
            ivTagxin.setVisibility(View.VISIBLE);
        }
        if (PublishUtils.containsString(mTagType, "热")) {
            ivTagre.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Extras are read again on each resume, redrawing the product header from the same intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initIntentData();
    }

    //---------- util area ----------

    private PopupWindow mChooseCardPopup;

    private ImageView mPopCloseIv, mPop1stItemIv, mPop2ndItemIv;
    private TextView mPop1stBankNameTv, mPop2ndBankNameTv, mPop1stBankLimitTv, mPop2ndBankLimitTv;

    private ChooseContractDialog chooseContractDialog;
    private LinearLayout mPop1stLl, mPop2ndLl, mPopAddNewCardLl;

    private View mChooseCardView;

    private Bundle getBundle, toPayBundle;

    private void showChooseContractDialog() {
        chooseContractDialog.setContractTypeArray(mContractArray);
        chooseContractDialog.showChooseContractDialog();
    }

    /**
     * Fills the whole screen over a transparent background; the background view inside the layout
     * dismisses it when tapped.
     */
    private void showPopupWindow() {
        mChooseCardPopup.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.transparent_background)));
        mChooseCardPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mChooseCardPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mChooseCardPopup.showAtLocation(investStartOkToPayTv, Gravity.NO_GRAVITY, 0, 0);
    }

    private void showDefBankInfo(PersonInfo.DataBean dataBean) {
        /**
         *
         * 判断不是为空
         *
         * 将list数据转入，判断isfirst状态，编号
         *
         * 传入额后，将要用的数据先输入textview
         *
         * 完成
         *
         */
        if (dataBean.getCardList() != null) {
            // When the response has no card list, the previous lists are kept and only
            // setPopupData runs.
            Log.i(TAG, "---personInfo.getCardList=!=null=");
            Log.i(TAG, "---personInfo.getCardList.size===" + dataBean.getCardList().size());

            mCardList = dataBean.getCardList();
            mBankList = dataBean.getBankList();
            Log.i(TAG, "showDefBankInfo: " + mCardList.toString());
            Log.i(TAG, "showDefBankInfo: " + mBankList.toString());

            // Only the card marked first becomes the default; its card id and number become what a
            // payment uses until a popup row is picked.
            for (int i = 0; i < mCardList.size(); i++) {
                if (mCardList.get(i).isFirst()) {
                    m1stCardEntity = mCardList.get(i);
                    //默认用户选择的银行
                    setTexet();
                    //mDefBankId 当默认选取银行的compaynameId
                    mDefBankId = m1stCardEntity.getBankId();
                    //下面赋值传参使用
                    cardId = m1stCardEntity.getId();
                    cardNo = m1stCardEntity.getCardNo();


                    // Once the user has picked a row, reloads keep that row's highlight instead of
                    // re-marking the default row.
                    if (visibleType==-1){
                        mPop1stLl.setBackgroundResource(R.color.gray_money_popup);
                    }

                    //查找默认银行里的内容
                    for (int p = 0; p < mBankList.size(); p++) {
                        // The default card's bank details are found by matching the card's bank id
                        // against the bank list.
                        if (mDefBankId == mBankList.get(p).getId()) {
                            mDefBankPositionInList = p;
                            m1stEntity = mBankList.get(mDefBankPositionInList);
                            //传参使用
                            bankName = m1stEntity.getBankName();

                            investStartWhichBankTv.setText(m1stEntity.getBankName());
                            investStartWhichBankTipTv.setText("单笔限额" + String.valueOf(Long.parseLong(m1stEntity.getSingleQuota()) / 10000) + "万元，单日限额" + String.valueOf(Long.parseLong(m1stEntity.getDailyQuota()) / 10000) + "万元");
                            mSingleQuota = Integer.valueOf(m1stEntity.getSingleQuota());

                            ImageUtil.GlidegetRoundImage(this, investStartBankLogoIv, m1stEntity.getLogo());

                            //---------- popup window store area -----------

                            mPop1stBankLimitTv.setText(String.valueOf(Long.parseLong(m1stEntity.getSingleQuota()) / 10000) + "万元, ");
                            // Popup rows label the last four digits as "(尾号1234)", unlike the
                            // "(1234)" form the popup click writes on the main screen.
                            String str =m1stCardEntity.getCardNo().substring(m1stCardEntity.getCardNo().length() - 4);
                            mTvOverNum.setText("(尾号" + str +")");
                            String dailyQuota = m1stEntity.getDailyQuota();
                            mTvOneDayMoney.setText(String.valueOf(Long.parseLong(dailyQuota) / 10000) + "万元");


                            //---------- popup window store area -----------

                            if (visibleType==-1) {
                                mIvSelectOk.setVisibility(View.VISIBLE);
                                mIvSelectOkTwo.setVisibility(View.GONE);
                            }


                        }

                    }
                }
            }
        }
        // Runs even when no default card matched, so the popup rows still follow the current list
        // size.
        setPopupData(dataBean);
    }

    /**
     * Writes the default card's last four digits, with the same prefix the popup uses, to the main
     * card row.
     */
    private void setTexet() {
        String str = m1stCardEntity.getCardNo().substring(m1stCardEntity.getCardNo().length() - 4);
        this.tvBankOverNum.setText("(尾号" + str + ")");
    }

    /**
     * With one card the second row is hidden and "add new card" is shown; with two the second row
     * is filled from the card not marked first and "add new card" is hidden; other sizes leave
     * visibility as it was.
     */
    private void setPopupData(PersonInfo.DataBean dataBean) {
        if (m1stEntity != null) {
            ImageUtil.GlidegetRoundImage(this, mPop1stItemIv, m1stEntity.getLogo());
            mPop1stBankNameTv.setText(m1stEntity.getBankName());
        }
        /**
         * 当cardlist为2时，允许使用
         */
        if (mCardList.size() == 1) {
            mPop2ndLl.setVisibility(View.GONE);
            mPopAddNewCardLl.setVisibility(View.VISIBLE);
        } else if (mCardList.size() == 2) {
            mPop2ndLl.setVisibility(View.VISIBLE);
            mPopAddNewCardLl.setVisibility(View.GONE);

            for (int i = 0; i < mCardList.size(); i++) {
                if (!mCardList.get(i).isFirst()) {
                    m2ndCardEntity = mCardList.get(i);
                    m2ndId = mCardList.get(i).getBankId();
                    for (int p = 0; p < mBankList.size(); p++) {
                        if (m2ndId == mBankList.get(p).getId()) {
                            m2ndEntity = mBankList.get(p);
                            Log.i(TAG, "---m2ndEntity===" + m2ndEntity);

                            Glide.with(this).load(m2ndEntity.getLogo()).into(mPop2ndItemIv);
                            mPop2ndBankNameTv.setText(m2ndEntity.getBankName());
                            mPop2ndBankLimitTv.setText(String.valueOf(Long.parseLong(m2ndEntity.getSingleQuota()) / 10000) + "万元, ");
                            String str =m2ndCardEntity.getCardNo().substring(m2ndCardEntity.getCardNo().length() - 4);
                            mTvOverNumTwo.setText("(尾号" + str +")");
                            mTvOneDayMoneyTwo.setText(String.valueOf(Long.parseLong(m2ndEntity.getDailyQuota()) / 10000) + "万元");
                        }
                    }
                }
            }
        }
    }

    private int mDefBankId;

    /**
     * Index in mBankList of the default card's bank, or -1 before a match is found.
     */
    private int mDefBankPositionInList = -1;

    private List<BankCard.ListBean> bankCardList = new ArrayList<>();
    private PersonInfo.CardList m1stCardEntity, m2ndCardEntity;
    private PersonInfo.BankList m1stEntity, m2ndEntity;
    private List<PersonInfo.CardList> mCardList = new ArrayList<>();
    private List<PersonInfo.BankList> mBankList = new ArrayList<>();
    /**
     * m2ndId is the bank id of the second card; mSingleQuota is the single-payment limit of the
     * bank currently selected.
     */
    private int m2ndId, mSingleQuota;

    /**
     * user info
     */
    @Override
    public void personInfoSuccess(PersonInfo.DataBean personInfo) {
        Log.i(TAG, "---personInfoSuccess===");
        // PsStatue is set only by the pay button and cleared by the result it asked for, so any
        // other result just redraws the default card.
        if (PsStatue) {
            PsStatue = false;
            Log.i(TAG, "personInfSSSSSSss: ");
            initPsStatue(personInfo);
        } else {
            showDefBankInfo(personInfo);
        }
    }

    /**
     * Caches the identity status as a string for toPay to compare; a null info leaves the pay flow
     * stopped with the button still enabled.
     */
    private void initPsStatue(PersonInfo.DataBean personInfo) {
        if (personInfo != null) {
            int psStatue = personInfo.getBaseInfo().getIdentifyStatus();
            mAcche.put("PERSON_identifyStatus", "" + psStatue);
            toPay();
        }
    }

    /**
     * Clears PsStatue so a later card reload is not mistaken for a pay request.
     */
    @Override
    public void personInfoFails(Exception e) {
        PsStatue = false;
        showShortToast(e.getMessage());
    }

    private int cardId;
    private String cardNo, bankName;
    private float payMoney;

    /**
     * Passes the chosen card, product id, amount and the new order id to the pay screen.
     */
    @Override
    public void getInvestAmountResultSuccess(InvestAmountResultEntity result) {
        toPayBundle.putString("card_no", cardNo);
        toPayBundle.putString("bank_name", bankName);
        toPayBundle.putInt("card_id", cardId);
        toPayBundle.putInt("productId", mId);
        toPayBundle.putFloat("amount", payMoney);
        toPayBundle.putInt("orderId", result.getId());
        // The whole bundle of extras that launched this screen goes along under "productInfo".
        toPayBundle.putBundle("productInfo", getBundle);//把借款标信息丢过去

        Intent intent = new Intent(this, InvestPayActivity.class);

        intent.putExtras(toPayBundle);
        Log.i(TAG, "getInvestAmountResultSuccess: " + toPayBundle.toString());
        intent.putExtra("InvestAmountResultEntity", result);
        investStartOkToPayTv.setClickable(true);
        startActivity(intent);
    }

    @Override
    public void getOrderDetails(InvestAmountResultEntity result) {
    }

    /**
     * Re-enables the pay button that toPay disabled, so the user can retry.
     */
    @Override
    public void getInvestAmountResultFail(Exception e) {
        investStartOkToPayTv.setClickable(true);
        showShortToast(e.getMessage());
    }

    @BindView(R.id.iv_tagre)
    ImageView ivTagre;
    @BindView(R.id.iv_tagxin)
    ImageView ivTagxin;


    private TextView mTvOverNum, mTvOneDayMoney, mTvOverNumTwo, mTvOneDayMoneyTwo;
    private ImageView mIvSelectOk, mIvSelectOkTwo;

    /**
     * Registered as a touch listener type but consumes nothing, so touches are handled normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Tapping the agreement label clicks the check box, toggling it as a direct tap would.
     */
    @OnClick(R.id.invest_start_check_box_tv)
    public void onClick() {
        investStartCheckBox.performClick();

    }

    @BindView(R.id.invest_start_which_bank_tip_tv)
    TextView investStartWhichBankTipTv;

    /**
     * A zero code is treated as success and shown silently; any other code shows the server
     * message.
     */
    @Override
    public void InvertMessageSuccess(BaseJson baseJson) {
        investStartOkToPayTv.setClickable(true);
        Log.i(TAG, "InvertMessageSuccess: "+baseJson);
        if (baseJson.getCode()!=0){
            showShortToast(baseJson.getMessage());
        }
    }

    @Override
    public void InvertMessageFails(Exception e) {
        showShortToast(e.getMessage());
    }

    /**
     * Re-applies the hidden-navigation flags whenever the system UI visibility changes, so bars
     * that reappear are hidden again.
     */
    private void setHildVir() {

        Window window = getWindow();
        final View decorView = window.getDecorView();

        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                setHideVirtualKey(window);

            }
        });

    }
    /**
     * 设置隐藏虚拟按键全面屏显示
     * @param window
     */
    public void setHideVirtualKey(Window window) {

        // Hides the navigation and status bars and lays the content out behind them with stable
        // insets.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The immersive-sticky flag is added only from KITKAT on; older releases get LOW_PROFILE instead.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }
}
