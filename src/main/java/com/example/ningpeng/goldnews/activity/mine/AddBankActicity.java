/*
 * Runs the add-bank-card screen: it shows the holder's name and ID number through a masking
 * helper, lets the user pick a city and a bank, and checks the card with a payment SDK before
 * submitting it. initView reads the identity data and photo URLs from the Intent and falls back to
 * cached values. initData requests merchant settings, which fill static BaseApi fields later used
 * to sign the verification. Tapping confirm validates the inputs and sends a signed verification;
 * only a success code leads to the add-card presenter call. The city arrives by EventBus, the bank
 * from a bottom dialog, and type decides where the screen goes on exit.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.BankCard;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.entity.FuyouInfo;
import com.example.ningpeng.goldnews.model.net.BaseApi;
import com.example.ningpeng.goldnews.model.net.VerifyBankCardNet;
import com.example.ningpeng.goldnews.presenter.BankAddPresenter;
import com.example.ningpeng.goldnews.presenter.FuyouInfoPresenter;
import com.example.ningpeng.goldnews.presenter.OpenBankPresenter;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.BankAddView;
import com.example.ningpeng.goldnews.view.BankCardView;
import com.example.ningpeng.goldnews.view.FuYouNumsView;
import com.example.ningpeng.goldnews.view.VerifyBankCardView;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;
import com.example.ningpeng.goldnews.widget.recyclerview.OnRecyclerItemClickListener;
import com.fuiou.pay.FyPay;
import com.fuiou.pay.util.MD5UtilString;
import com.prirotor.scaleview.ScaleTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 绑定银行卡的界面
 */

public class AddBankActicity extends BaseActivity implements BankCardView, BankAddView, VerifyBankCardView, TextWatcher, FuYouNumsView {

    private static final String TAG = AddBankActicity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.ll_select_city)
    LinearLayout llSelectCity;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.et_photo)
    EditText etPhoto;
    @BindView(R.id.fl_ok)
    FrameLayout flOk;
    @BindView(R.id.tv_open_bank_name)
    TextView tvOpenBankName;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_btn)
    ImageView tvBtn;
    @BindView(R.id.bbtv_btn)
    ScaleTextView bbtvBtn;
    private BankAddPresenter mAddPresenter;
    /**
     * Set from the TYPE extra. 30 sends the user to HomeActivity on exit; after a successful add,
     * 4 also posts the login-success event; any other value, including the default -1, posts event
     * 2354 and finishes.
     */
    private int type = -1;
    private Dialog bankDialog;
    /**
     * The bank list shown in the dialog. Each successful bank request replaces it, and the
     * item-click handler reads it by position.
     */
    private List<BankCard.ListBean> data;
    private RecyclerView mRecyclerview;
    private MyBankAdapter adapter;
    private OpenBankPresenter mBankPresenter;
    /**
     * Filled by the city-selection event; while it stays empty, validation asks the user to choose
     * a city.
     */
    private String cityId = "";
    private String cityName = "";
    /**
     * -1 means no bank chosen yet; a tap on a dialog row sets it to that row's id.
     */
    private int openBankId = -1;
    private String idNo = "";
    private String name = "";
    private String urlFront = "";
    private String urlBack = "";
    /**
     * The card number without spaces, refreshed by gettexts.
     */
    private String BankNum = "";
    private String mobile = "";
    /**
     * The MD5 signature of the most recent verification request.
     */
    private String sign = "";
    private FuyouInfoPresenter mInfoPresenter ;
    private VerifyBankCardNet verifyBankCardNet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void initView() {
        Intent  in = getIntent();
        idNo = in.getStringExtra("IDNUM");
        // Each extra falls back to the cache when it is missing or empty, so the screen can also
        // be opened without identity extras.
        if (in.getStringExtra("IDNUM")==null||"".equals(in.getStringExtra("IDNUM"))){
            idNo= mAcche.getAsString("PERSON_idNo");
        }
        name = in.getStringExtra("NAME");
        if (in.getStringExtra("NAME")==null||"".equals(in.getStringExtra("NAME"))){
            name = mAcche.getAsString("PERSON_name");
        }
        urlFront = in.getStringExtra("URLFRONT");
        urlBack = in.getStringExtra("URLBACK");
        if (urlFront==null||urlFront.isEmpty()){
            urlFront =mAcche.getAsString("BANK_ADD_idFront");

        }
        if(urlBack==null||urlBack.isEmpty()){
            urlBack=mAcche.getAsString("BANK_ADD_idBack");
        }
         // -1 when the caller passed no TYPE extra.
         type = in.getIntExtra("TYPE",-1);
        Log.i(TAG, "initView: idNo"+ idNo + "      name" +name+"      urlfront"+urlFront +"     urlback"+urlBack);
        tvMaterailTitle.setText("添加银行卡");
    }

    @Override
    public void initData() {
         // Merchant settings are requested first because FuYouNumsSuccess must set BaseApi.MCHNTCD
         // and SIGN before initVerifyBank can sign a request.
         mInfoPresenter = new FuyouInfoPresenter(this);
        mInfoPresenter.getFuyouInfo();
        // Reads idNo and name, which initView has already filled.
        settexts();
        data = new ArrayList<>();
        mAddPresenter = new BankAddPresenter(this);
        mBankPresenter = new OpenBankPresenter(this);
        // Both fields report to afterTextChanged, so the button look is recomputed on every edit
        // to either one.
        etPhoto.addTextChangedListener(this);
        etBankNum.addTextChangedListener(this);
        // The card field is passed to PublishUtils.bankCardNumAddSpace; gettexts strips spaces
        // from its text before the number is used.
        PublishUtils.bankCardNumAddSpace(etBankNum);
    }

    private void settexts() {
        tvIdCard.setText(PublishUtils.Texthide(3,3,idNo));
        tvName.setText(PublishUtils.Texthide(1,1,name));
    }

    private void setRclLisener() {
        // The tapped row's layout position indexes data, which bankCardSuccess set to the same
        // list the adapter displays.
        mRecyclerview.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerview) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                BankCard.ListBean bean = data.get(vh.getLayoutPosition());
                openBankId = bean.getId();
                tvOpenBankName.setText(bean.getBankName());
                // Dismissing ends the choice; the next tap on the bank row builds a fresh dialog.
                bankDialog.dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same exit routing as the back arrow in onClick.
        if(type==30){
            toHomeActive();
        }else{
            EventBus.getDefault().post(new EventBusBean(2354));
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_select_city, R.id.ll_select_bank, R.id.fl_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_city:
                Intent in = new Intent(this, SelectCityActivity.class);
                startActivity(in);
                break;
            case R.id.ll_select_bank:
                // The bank row stays disabled until bankCardSuccess or Fails turns it back on, so
                // a second tap cannot start a parallel request.
                llSelectBank.setClickable(false);
                selectBank();
                Log.i(TAG, "onClick: ll_select_bank");
                break;
            case R.id.fl_ok:
                FyPay.setDev(false);
                FyPay.init(this);
                // Confirm stays disabled until a validation failure, a verification result or an
                // add-card result turns it back on.
                flOk.setClickable(false);
                verifyBankCardNet=new VerifyBankCardNet(this);
                initVerifyBank();

                break;
            case R.id.iv_back:
                if(type==30){
                    toHomeActive();
                }else{
                    EventBus.getDefault().post(new EventBusBean(2354));
                    finish();
                }
                break;
        }
    }

    private void showPopupBank() {

    }

    // Builds the bottom dialog for choosing the bank; the list is filled in bankCardSuccess
    private String selectBank() {
        bankDialog = new Dialog(this);
        bankDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bankDialog.setContentView(R.layout.dialog_open_bank);
        bankDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The list is requested before the dialog is shown; bankCardSuccess shows it only after
        // the list arrives, so a failed request shows nothing.
        mBankPresenter.getBank();
        Window mWindow = bankDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        return "开户行";
    }


    @Override
    public void bankCardSuccess(List<BankCard.ListBean> data) {
        // A null list only re-enables the bank row and leaves the dialog hidden.
        if (data != null) {
            Log.i(TAG, "bankCardSuccess: " + data.toString());
            this.data = data;
            // The RecyclerView is looked up in the dialog built by selectBank, so selectBank must
            // have run before this callback; each response attaches a new adapter and touch
            // listener.
            mRecyclerview = bankDialog.findViewById(R.id.rcl_Bank);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MyBankAdapter(this, R.layout.item_bank_list, data);
            setRclLisener();
            mRecyclerview.setAdapter(adapter);
            bankDialog.show();
            llSelectBank.setClickable(true);
        } else {
            llSelectBank.setClickable(true);

        }

    }

    @Override
    public void Fails(Exception e) {
        flOk.setClickable(true);
        showShortToast(e.getMessage());
        llSelectBank.setClickable(true);
    }

    @Override
    public void bankaddSuccess(BaseJson data) {
        flOk.setClickable(true);
        if (data != null) {
            Log.i(TAG, "bankaddSuccess: " + data.toString());
            // Code 0 counts as success and triggers the type-based navigation; any other code only
            // shows the server message, and confirm was already re-enabled above.
            if (data.getCode() == 0) {
                if (type == 30) {
                    toHomeActive();
                } else {
                    if(type==4){
                        EventBus.getDefault().post(new EventBusBean(2354));
                        EventBus.getDefault().post(new EventBusBean(LoginActivity.LOGIN_SUCCESS));
                        finish();
                    }else{
                        EventBus.getDefault().post(new EventBusBean(2354));
                        finish();
                    }
                }
                // The toast is shown after finish has been requested on every success path.
                showShortToast("添加成功");
            } else {
                showShortToast(data.getMessage());
            }
        }
    }

    /**
     * Opens HomeActivity with extra HOMEACTIVITY = 2, then closes this screen.
     */
    private void toHomeActive() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("HOMEACTIVITY", 2);
        startActivity(intent);
        showShortToast("成功");
        finish();
    }

    /**
     * The dialog adapter keeps its own reference to the list it was given; this is the same object
     * stored in the activity's data.
     */
    private class MyBankAdapter extends BaseRecyAdapter {

        private List<BankCard.ListBean> data;

        public MyBankAdapter(Context context, int layoutId, List<BankCard.ListBean> data) {
            super(context, layoutId);
            this.data = data;
        }


        @Override
        public void onBindViewHolder(MYViewholder holder, int position) {
            // Rows are filled only when the list has entries; otherwise the holder is left as
            // inflated.
            if (data != null && data.size() != 0) {
                BankCard.ListBean bean = data.get(position);
                holder.GlideImageYuan(R.id.iv_icon, bean.getLogo(), R.mipmap.bank_icon);
                holder.setText(R.id.tv_bank_name, bean.getBankName());
            }
        }

        @Override
        public int getItemCount() {
            // The adapter is built only in bankCardSuccess, after its null check, so data is
            // non-null here.
            return data.size();
        }

        @Override
        public boolean setRecyclable() {
            return false;
        }


    }

    public void gettexts(){
        // Spaces are removed so the length checks and the requests use the bare number; for
        // example, "6222 0200 1234 5678" becomes a 16-character string.
        BankNum = etBankNum.getText().toString().replace(" ", "");
        mobile = etPhoto.getText().toString();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        gettexts();
        // Only the button's look changes here; clicks are not blocked, and initVerifyBank repeats
        // the real checks. Example: a name, an 18-character ID, a 16-digit card and an 11-digit
        // mobile give the register image and white text; a 10-digit mobile keeps it gray.
        if(!"".equals(name)&&idNo.length()>=15&&BankNum.length()>=15&&mobile.length()==11){
            tvBtn.setBackgroundResource(R.mipmap.register_button);
            bbtvBtn.setTextColor(getResources().getColor(R.color.white));
        }else{
            tvBtn.setBackgroundResource(R.mipmap.btn_gray);
            bbtvBtn.setTextColor(getResources().getColor(R.color.button_text_gray));
        }

    }

    @Override
    public void FuYouNumsSuccess(FuyouInfo.DataBean bean) {
        Log.i(TAG, "FuYouNumsSuccess: "+bean);
        if(bean!=null){
            // The BaseApi fields are static and shared across the app; initVerifyBank reads
            // MCHNTCD and SIGN. Type "0" selects the first endpoint and sets FUYOU_ORDER_URL to
            // true; any other type selects the second and sets it to false.
            BaseApi.MCHNTCD =bean.getMchnt();
            BaseApi.SIGN=bean.getKey();
            if(bean.getType().equals("0")){
                BaseApi.FUYOU_ADD_BANK ="https://mpay.fuiou.com:16128/checkCard/checkCard01.pay";
                BaseApi.FUYOU_ORDER_URL = true;
            }else{
                BaseApi.FUYOU_ADD_BANK ="http://www-1.fuiou.com:18670/mobile_pay/checkCard/checkCard01.pay";
                BaseApi.FUYOU_ORDER_URL = false;
            }

        }
    }

    @Override
    public void FuYouNumsFails(Exception e) {
        // Only warns; confirm stays usable and the BaseApi fields keep whatever values they held
        // before.
        showShortToast("密匙错误，请勿支付");
    }

    @Override
    public void onEventMainThread(EventBusBean event) {
        super.onEventMainThread(event);
        // Only ADDBACK_ACTIVITY events are handled: str carries the city id used in requests and
        // str2 the name shown.
        if(event.getPosition()==EventBusBean.ADDBACK_ACTIVITY){
           cityId=event.getStr();
            cityName =event.getStr2();
            Log.i(TAG, "onEventMainThread: "+cityId);
            tvCityName.setText(cityName);
        }
    }
    //点击下一步验证银行卡
    private void initVerifyBank() {
        // Card number and mobile are re-read from the fields before checking. Every failed check
        // re-enables confirm, because onClick disabled it.
        gettexts();
        if (name.length() == 0) {
            showShortToast("姓名不能为空");
            flOk.setClickable(true);
            return;

        }
        if (idNo.length() == 0) {
            showShortToast("身份证号不能为空");
            flOk.setClickable(true);
            return;
        }
        // For example, a 16-character ID passes the empty check above but fails here.
        if (idNo.length() != 15 && idNo.length() != 18) {
            showShortToast("身份证位数错误");
            flOk.setClickable(true);
            return;

        }

        if (mobile.length() != 11) {
            showShortToast("手机号位数错误");
            flOk.setClickable(true);
            return;
        }
        if ("".equals(cityId)) {
            showShortToast("请选择城市");
            flOk.setClickable(true);
            return;
        }
        if (openBankId == -1) {
            showShortToast("请选择开户行");
            flOk.setClickable(true);
            return;
        }
        // The cached UID followed by the current time in milliseconds; a UID of "7" at time 1000
        // gives "71000". It appears in the signature and is also sent as the last argument.
        String stre = mAcche.getAsString("UID") + String.valueOf(new Date().getTime());
        // MD5 of the merchant code, "1.30", stre, the card number, "0" and the ID number joined by
        // "|", with BaseApi.SIGN appended last. The same "1.30" and "0" go to VerifyBankNet, so
        // the signed values and the sent values must stay in step.
        sign = MD5UtilString.MD5Encode(BaseApi.MCHNTCD + "|1.30|" + stre+"|"+BankNum+"|0|"+idNo+"|"+ BaseApi.SIGN);
        Log.i(TAG, "initVerifyBank: "+stre);
        // The card number passed here is the space-free form from gettexts.
        verifyBankCardNet.VerifyBankNet(BaseApi.MCHNTCD,BankNum,name,"0",idNo,mobile,sign,"1.30",stre);
        Log.i(TAG, "initVerifyBank: "+idNo.length());
    }

    @Override
    public void VerifyBankCardSuccess(Map<String, String> xml) {
        Log.i(TAG, "VerifyBankCardSuccess: "+(xml == null ? null : xml.keySet()));
        if(xml!=null){
            // Rcd "0000" is handled as success; any other code shows RDesc and re-enables confirm.
            if("0000".equals(xml.get("Rcd"))){
                // The fields are read again because they may have changed while verification ran.
                // Confirm stays disabled only when the add request goes out; bankaddSuccess or
                // Fails re-enables it later.
                gettexts();
                if (openBankId == -1) {
                    showShortToast("未选择开户行");
                    flOk.setClickable(true);
                } else if ("".equals(cityId)) {
                    showShortToast("未选择城市");
                    flOk.setClickable(true);
                } else if ("".equals(mobile)) {
                    showShortToast("未输入手机号");
                    flOk.setClickable(true);
                } else if ("".equals(BankNum)) {
                    showShortToast("未输入银行卡号");
                    flOk.setClickable(true);
                } else {
                       // The bank id is sent as a string; the photo URLs are the ones resolved in
                       // initView.
                       mAddPresenter.getBankAdd("" + openBankId, cityId, BankNum, mobile, name, idNo, urlFront, urlBack);
                }
            }else{
                showShortToast(xml.get("RDesc"));
                flOk.setClickable(true);
            }
        }else{
            showShortToast("系统错误");
            flOk.setClickable(true);
        }
    }

    @Override
    public void VerifyBankCardFails(Exception e) {
        // Any verification error re-enables confirm and shows the exception's message.
        Log.i(TAG, "VerifyBankCardFails: "  + e  );
        flOk.setClickable(true);
        showShortToast(e.getMessage());
    }
}
