/*
 * Shows the user's account settings and routes taps to the screens that edit them. initView sets
 * the title and, from the identifyStatus string held in mAcche, may reveal two arrow images.
 * initData creates a PersonInfoPresenter and requests the person record, which comes back through
 * personInfoSuccess or personInfoFails. personInfoSuccess fills the name, ID, phone, card, email
 * and address rows and writes the same values into mAcche, where initView and toTureName later
 * read PERSON_identifyStatus. Event-bus messages re-run initData, so the screen reloads after the
 * data changes elsewhere.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.presenter.PersonInfoPresenter;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.prirotor.scaleview.ScaleLinearLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 账户设置界面
 */

public class AccountSetUpActivity extends BaseActivity implements PersonInfoView, TextWatcher {
    private static final String TAG = AccountSetUpActivity.class.getSimpleName();
    /**
     * Fields are package-visible rather than private because the ViewBinder in the same package
     * assigns them directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_telephoto_number)
    TextView tvTelephotoNumber;
    @BindView(R.id.tv_bank_card_num)
    TextView tvBankCardNum;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.ll_site)
    LinearLayout llSite;
    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;
    @BindView(R.id.tv_main_phoot)
    TextView tvMainPhoot;
    @BindView(R.id.ll_gesture)
    ScaleLinearLayout llGesture;
    @BindView(R.id.ll_name)
    ScaleLinearLayout llName;
    @BindView(R.id.ll_idno)
    ScaleLinearLayout llIdno;
    @BindView(R.id.iv_back_name)
    ImageView ivBackName;
    @BindView(R.id.iv_back_idno)
    ImageView ivBackIdno;
    private PersonInfoPresenter mPersonInfoPresenter;
    /**
     * Set by setCard to the name of the bank that matches the default card; stays empty when no
     * bank id matches.
     */
    private String BankName = "";
    /**
     * Filled from getHandPwd on each successful load.
     */
    private String gesturePwd = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accunt_set_up;
    }

    @Override
    public void initView() {
        // The null check covers the case where no status is stored yet; the arrows are only made
        // visible for status 0, 3 or 4, the same values for which toTureName opens the
        // certification screen.
        String identifyStatus = mAcche.getAsString("PERSON_identifyStatus");
        if (identifyStatus != null) {
            if (identifyStatus.equals("0") || identifyStatus.equals("3") || identifyStatus.equals("4")) {
                ivBackIdno.setVisibility(View.VISIBLE);
                ivBackName.setVisibility(View.VISIBLE);
            }
        }
        tvMaterailTitle.setText("账户设置");
        tvSite.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        // A new presenter is made on each call, because onEventMainThread re-enters initData to
        // reload the record.
        mPersonInfoPresenter = new PersonInfoPresenter(this);
        mPersonInfoPresenter.getPerson();
    }

    @OnClick({R.id.ll_name, R.id.ll_idno, R.id.ll_id_card, R.id.ll_email, R.id.ll_site, R.id.ll_change_pwd, R.id.ll_gesture, R.id.tv_main_phoot, R.id.iv_back})
    public void onClick(View view) {
        // ll_name and ll_idno both lead to toTureName; email and address share
        // ChangePersonActivity and are told apart by the TYPE extra, 1 for email and 2 for
        // address.
        switch (view.getId()) {
            case R.id.ll_name:
                toTureName();
                break;
            case R.id.ll_idno:
                toTureName();
                break;
            case R.id.ll_id_card:
                Intent intent6 = new Intent(this, BankCardActivity.class);
                startActivity(intent6);
                break;
            case R.id.ll_email:
                Intent intent = new Intent(this, ChangePersonActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                break;
            case R.id.ll_site:
                Intent intent1 = new Intent(this, ChangePersonActivity.class);
                intent1.putExtra("TYPE", 2);
                startActivity(intent1);
                break;
            case R.id.ll_change_pwd:
                Intent intent4 = new Intent(this, ChangePwdActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_gesture:
                Intent intent5 = new Intent(this, GestureActivity.class);
                intent5.putExtra("GestureActivity", Constant.GESTURE_MODO_SET_UP);
                startActivity(intent5);
                break;

            case R.id.tv_main_phoot:
                // Whatever text the layout shows on tv_main_phoot is what PublishUtils.call
                // receives.
                PublishUtils.call(tvMainPhoot.getText().toString(), this);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void toTureName() {
        // Does nothing when no status is stored or when it is any value other than 0, 3 or 4; only
        // those three open CertificationNameActivity.
        String identifyStatus = mAcche.getAsString("PERSON_identifyStatus");
        if (identifyStatus == null) {
        } else if (identifyStatus.equals("0") || identifyStatus.equals("3") || identifyStatus.equals("4")) {
            Intent intent5 = new Intent(this, CertificationNameActivity.class);
            startActivity(intent5);
        }
    }

    @Override
    public void personInfoSuccess(PersonInfo.DataBean personInfo) {
        // A null result is ignored, so the rows keep their previous text.
        if (personInfo != null) {
            Log.i(TAG, "personInfoSuccess: " + personInfo);
            if (personInfo.getBaseInfo() != null) {
                gesturePwd = personInfo.getBaseInfo().getHandPwd();
            }
            //获取默认银行卡
            setCard(tvBankCardNum, personInfo);
            if (personInfo.getBaseInfo() != null) {
                PersonInfo.BaseInfoBean bean = personInfo.getBaseInfo();
                Log.i(TAG, "personInfoSuccess: " + personInfo.getBankList());
                // The casts need the list objects returned by getBankList and getCardList to be
                // Serializable, otherwise they throw ClassCastException.
                mAcche.put("PS_Bank_List", (Serializable) personInfo.getBankList());
                mAcche.put("PS_Card_List", (Serializable) personInfo.getCardList());
                // Stored as a string via + "" so that initView and toTureName can compare it with
                // "0", "3" and "4"; a status of 3 is stored as "3".
                mAcche.put("PERSON_identifyStatus", bean.getIdentifyStatus() + "");
                mAcche.put("PERSON_totalPrincipal", bean.getTotalPrincipal());
                mAcche.put("PERSON_totalInterest", bean.getTotalInterest());
                mAcche.put("PS_unread", bean.getUnread());
                mAcche.put("PS_adviserNo", bean.getAdviserNo());
                mAcche.put("BANK_ADD_idFront", bean.getIdFront());
                mAcche.put("BANK_ADD_idBack", bean.getIdBack());

                mAcche.put("PERSON_name", bean.getName());
                mAcche.put("PERSON_idNo", bean.getIdNo());

                // Name, ID and mobile rows change only for non-empty values; the name goes through
                // setTexts type 1, the ID number through type 2 and the mobile through type 3.
                if (bean.getName() != null && !"".equals(bean.getName())) {
                    setTexts(tvName, bean.getName(), 1);
                    mAcche.put("PERSON_name", bean.getName());
                }
                if (bean.getIdNo() != null && !"".equals(bean.getIdNo())) {
                    setTexts(tvIdCard, bean.getIdNo(), 2);
                    mAcche.put("PERSON_idNo", bean.getIdNo());
                }
                if (bean.getMobile() != null && !"".equals(bean.getMobile())) {
                    setTexts(tvTelephotoNumber, bean.getMobile(), 3);
                    mAcche.put("PERSON_mobile", bean.getMobile());
                }
                //设置邮箱
                if (bean.getEmail() != null) {
                    // Email and address are shown for any non-null value, even an empty one, then
                    // kept to one line at most 14 ems wide with an ellipsis at the end.
                    setTexts(tvEmail, bean.getEmail(), 1);
                    tvEmail.setMaxEms(14);
                    tvEmail.setSingleLine(true);
                    tvEmail.setEllipsize(TextUtils.TruncateAt.END);

                    mAcche.put("PS_email", bean.getEmail());
                }
                //设置地址
                if (bean.getAddress() != null) {
                    setTexts(tvSite, bean.getAddress(), 1);
                    tvSite.setMaxEms(14);
                    tvSite.setSingleLine(true);
                    tvSite.setEllipsize(TextUtils.TruncateAt.END);
                    mAcche.put("PS_address", bean.getAddress());
                }
            }
        }
    }

    /**
     * Walks every card, and for each one whose isFirst is true stores its number under PS_Card and
     * labels the view with the matching bank name and last four digits. For card number 12345678
     * with bankId 3 and a bank whose id is 3, the text becomes that bank's name followed by
     * （5678）. If several cards are flagged, the last one wins; if no bank id matches, the view
     * keeps its old text.
     */
    private void setCard(TextView tvBankCardNum, PersonInfo.DataBean personInfo) {
        if (personInfo.getCardList() != null) {
            List<PersonInfo.CardList> mCardList = personInfo.getCardList();
            List<PersonInfo.BankList> mBankList = personInfo.getBankList();
            Log.i(TAG, "setCard: " + personInfo.getCardList().toString());
            for (int i = 0; i < mCardList.size(); i++) {
                if (mCardList.get(i).isFirst()) {
                    String BankNum = mCardList.get(i).getCardNo();
                    mAcche.put("PS_Card", BankNum);
                    //取卡号的后四位
                    String lastFour = BankNum.substring(BankNum.length() - 4);
                    Log.i(TAG, "setCard设置卡号: ");
                    //对比ID
                    int bankId = mCardList.get(i).getBankId();
                    for (int p = 0; p < mBankList.size(); p++) {
                        if (bankId == mBankList.get(p).getId()) {
                            BankName = mBankList.get(p).getBankName();
                            tvBankCardNum.setText(BankName + "（" + lastFour + "）");
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置Name
     *
     * @param textView
     * @param value
     */
    private void setTexts(TextView textView, Object value, int type) {
        // Type 1 shows the value unchanged, while 2 and 3 pass it through PublishUtils.Texthide
        // with (3, 5) and (3, 4); any other type leaves the view untouched. The value must be a
        // String, or the cast throws.
        if (type == 1) {
            Log.i(TAG, "setTexts: " + value);
            textView.setText((String) value);
        }
        if (type == 2) {
            Log.i(TAG, "setTexts: " + value);
            textView.setText(PublishUtils.Texthide(3, 5, (String) value));
        }
        if (type == 3) {
            Log.i(TAG, "setTexts: " + value);
            textView.setText(PublishUtils.Texthide(3, 4, (String) value));
        }
    }

    @Override
    public void personInfoFails(Exception e) {
        // Shows the exception message as a short toast; the rows keep their current text.
        showShortToast(e.getMessage());
    }

    @Override
    public void onEventMainThread(EventBusBean event) {
        super.onEventMainThread(event);
        // The base class sees the event first; both a PERSON_INFO event and position 1212 reload
        // the record through initData, which ends in personInfoSuccess refreshing the rows.
        if (event.getPosition() == EventBusBean.PERSON_INFO) {
            initData();
            Log.i(TAG, "WWWonEventMainThread: 个人信息已刷新");
        }
        if (event.getPosition() == 1212) {
            initData();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
