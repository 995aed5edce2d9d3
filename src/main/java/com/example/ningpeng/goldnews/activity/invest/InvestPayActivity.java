/*
 * Runs the contract-signing and payment step for an investment order. A WebView pages through
 * three contracts with horizontal swipes and talks to the page through the ExtendJsOb bridge. The
 * page opens a signature popup, and the drawn signature is uploaded as a PNG; the returned URL is
 * pushed back into the page. The pay button then fetches order details and starts the FyPay SDK.
 * This relies on merchant data that FuYouNumsSuccess wrote earlier into static BaseApi fields. The
 * SDK callbacks pick the payResult flag and move on to InvestPayResultActivity, or cancel the
 * order and close.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.AndroidJsBridge;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.base.BaseWebActivity;
import com.example.ningpeng.goldnews.model.entity.FuyouInfo;
import com.example.ningpeng.goldnews.model.entity.InvestAmountResultEntity;
import com.example.ningpeng.goldnews.model.net.BaseApi;
import com.example.ningpeng.goldnews.presenter.CancalOrderPresenter;
import com.example.ningpeng.goldnews.presenter.FuyouInfoPresenter;
import com.example.ningpeng.goldnews.presenter.InvestAmountPresenter;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.ParseFuiouXML;
import com.example.ningpeng.goldnews.util.upLoadUtil.UploadTask;
import com.example.ningpeng.goldnews.view.CancalView;
import com.example.ningpeng.goldnews.view.FuYouNumsView;
import com.example.ningpeng.goldnews.view.InvestAmountView;
import com.example.ningpeng.goldnews.widget.SignatureView;
import com.fuiou.pay.FyPay;
import com.fuiou.pay.FyPayCallBack;
import com.fuiou.pay.util.MD5UtilString;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 表单提交
 */

public class InvestPayActivity extends BaseWebActivity implements InvestAmountView, View.OnClickListener, UploadTask.UploadListener, CancalView, FuYouNumsView {
    private TextView mTopTv;
    private TextView mNowToPayTv;
    private InvestAmountPresenter investAmountPresenter;
    private Intent toResultIntent;
    private FuyouInfoPresenter mInfoPresenter;
    private Intent getIntent;
    private Bundle getBundle;
    private static final String TAG = "InvestPayActivity";
    private int productId;
    private int orderId;
    private HashMap<String, String> xmlMap = new HashMap<String, String>();
    private String cardNo;
    private int cardId;
    private String bankName;
    private InvestAmountResultEntity investAmountResultEntity;
    private Bundle productInfoBundle;
    private float amount;
    private ImageView mTopLeftIv;
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private TextView mSignCancleTv;
    private TextView mSignClearTv;
    private TextView mSignOkTv;
    private SignatureView signatureView;
    private String mSignUploadUrl;
    /**
     * Sent as the first comma-separated field of getType's reply to the page; nothing here changes
     * it from 1.
     */
    private int mWebType = 1;
    private int mContractServiceType = 0;
    /**
     * The contracts the swipe gesture steps through, built in initData as {contractServiceType, 2,
     * 3}; mCrrentContracPosition indexes it and stays within 0..length-1.
     */
    private int[] mContractType;
    private boolean mKillOrderTYpe = false;
    /**
     * Moved only by showNextContract and showLastContract, which check the bounds first, so the
     * lookup in getType cannot go out of range.
     */
    private int mCrrentContracPosition = 0;


    @Override
    public void initBegin() {
        super.initBegin();
        // The base setup runs first, then the system bars are hidden for this screen.
        hideBottomUIMenu();
    }


    /**
     * 隐藏虚拟按键，并且全屏
     */
    @SuppressLint("NewApi")
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // HIDE_NAVIGATION with IMMERSIVE_STICKY lets the bars come back briefly after an edge
            // swipe and hide again, instead of staying visible.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_pay;
    }

    @Override
    public void initView() {
        getIntent = getIntent();
        getBundle = getIntent.getExtras();
//投资以后返回的订单信息
        investAmountResultEntity = (InvestAmountResultEntity) getIntent.getSerializableExtra("InvestAmountResultEntity");
        Log.i(TAG, "---investAmountResultEntity===" + investAmountResultEntity.toString());
        productInfoBundle = getBundle.getBundle("productInfo");
        Log.i(TAG, "---productInfoBundle===" + productInfoBundle.toString());
        mTopTv = getView(R.id.top_bar_title_tv);

        mTopLeftIv = getView(R.id.top_bar_left_iv);
        mTopLeftIv.setVisibility(View.VISIBLE);
        mTopLeftIv.setOnClickListener(this);

        mWebView = getView(R.id.invest_pay_wv);
        mWebView.setOnClickListener(this);

        mNowToPayTv = getView(R.id.now_to_pay_tv);
        mNowToPayTv.setOnClickListener(this);
        mTopTv.setText("合同详情");

        investAmountPresenter = new InvestAmountPresenter();
        investAmountPresenter.setInvestAmountView(this);
    }

    @Override
    public void initData() {
        //获取fui信息
        mInfoPresenter = new FuyouInfoPresenter(this);
        // Asynchronous; FuYouNumsSuccess must fill BaseApi.MCHNTCD, SIGN and FUYOU_ORDER_URL
        // before toFuiouPay runs, or the payment signature is built from whatever those statics
        // held before.
        mInfoPresenter.getFuyouInfo();

        mWebView.getSettings().setDisplayZoomControls(false);

        cardNo = getBundle.getString("card_no");
        bankName = getBundle.getString("bank_name");
        cardId = getBundle.getInt("card_id");
        amount = getBundle.getFloat("amount");
        productId = getBundle.getInt("productId");
        orderId = getBundle.getInt("orderId");

        mContractServiceType = getBundle.getBundle("productInfo").getInt("contractServiceType");
        // Index 0 is the product's own contract service type and indexes 1 and 2 are fixed types,
        // so the swipe order is always product contract, then 2, then 3.
        mContractType = new int[]{mContractServiceType, 2, 3};
        toResultIntent = new Intent(this, InvestPayResultActivity.class);
        toResultIntent.putExtra("productId", productId);
        // Stored as a string extra, so the result screen receives the float's text form, for
        // example "1000.0" for 1000.
        toResultIntent.putExtra("amount", amount + "");
        mSignUploadUrl = "";

        initWeb(mWebView);
        // The bridge is added before loadUrl so that the first page load can already call getType,
        // getSign and get1stContractParams.
        addJsMethod(new ExtendJsOb());

        loadUrl("https://app.contract-host.example");

        mPopupView = LayoutInflater.from(this).inflate(R.layout.popup_sign_layout, null);
        // Full-screen popup holding the signature pad; JavaScript getSign shows or hides it, and
        // the cancel and OK buttons dismiss it.
        mPopupWindow = new PopupWindow(mPopupView);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable(getResources().getColor(R.color.transparent_background)));

        mSignCancleTv = mPopupView.findViewById(R.id.popup_cancle_sign_tv);
        mSignClearTv = mPopupView.findViewById(R.id.popup_clear_sign_tv);
        mSignOkTv = mPopupView.findViewById(R.id.popup_ok_sign_tv);
        signatureView = mPopupView.findViewById(R.id.popup_signature_view);

        mTopTv.setOnClickListener(this);
        mSignCancleTv.setOnClickListener(this);
        mSignClearTv.setOnClickListener(this);
        mSignOkTv.setOnClickListener(this);

        // 水平滑动切换上一份/下一份合同
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release counts as a swipe only when vertical travel stays under
                        // UpDownLimit. Then a rightward travel beyond LeftRightLimit goes to the
                        // previous contract and a leftward one to the next. For example, down at
                        // x=300 and up at x=100 with little vertical drift moves forward.
                        if (event.getY() >= startY && event.getY() - startY < LookContractActivity.UpDownLimit ||
                                (event.getY() < startY && (startY - event.getY()) < LookContractActivity.UpDownLimit)) {
                            if (event.getX() > startX && (event.getX() - startX) > LookContractActivity.LeftRightLimit) {
                                showLastContract();
                            }
                            if (event.getX() < startX && (startX - event.getX()) > LookContractActivity.LeftRightLimit) {
                                showNextContract();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unconsumed, so the WebView still scrolls and
                // handles taps normally.
                return false;
            }
        });
        presenter = new CancalOrderPresenter(this);
    }

    public void showNextContract() {
        // The last valid index is length-1; with three contracts, positions 0 and 1 can advance
        // and position 2 only shows the toast.
        if (mCrrentContracPosition < mContractType.length - 1) {
            showShortToast("显示下一份合同");
            mCrrentContracPosition++;
            showOtherContract();
        } else {
            showShortToast("这是最后一份合同");
            return;
        }

    }

    private void showLastContract() {
        if (mCrrentContracPosition > 0) {
            showShortToast("显示上一份合同");
            mCrrentContracPosition--;
            showOtherContract();
        } else {
            showShortToast("这是第一份合同");
            return;
        }

    }

    private void showOtherContract() {
        // Reloads the same page rather than a per-contract URL; the page can read the new position
        // through the bridge's getType after it loads.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "---showOtherContract===");
                mWebView.loadUrl("https://app.contract-host.example");
            }
        });
    }

    private void sendParamsToWeb(final String signUrl) {

        Log.i(TAG, "sendParamsToWeb: " + signUrl);
        // JavascriptInterface calls arrive on a WebView background thread, so the script call is
        // posted to the view's UI thread. A null URL reaches the page as the text null.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // 转义，避免地址中的字符破坏脚本
                String escapedUrl = signUrl == null ? null
                        : signUrl.replace("\\", "\\\\").replace("'", "\\'");
                mWebView.loadUrl("javascript:sendSignUrl('" + escapedUrl + "')");
            }
        });
    }

    @Override
    public void FuYouNumsSuccess(FuyouInfo.DataBean data) {
        Log.i(TAG, "FuYouNumsSuccess: " + data);
        // The received values go into static BaseApi fields that toFuiouPay and verifyPayResult
        // read later; a null result leaves the earlier values in place.
        if (data != null) {
            //商户帐号
            BaseApi.MCHNTCD = data.getMchnt();

            //sign
            BaseApi.SIGN = data.getKey();
            //是否生产环境
            if (data.getType().equals("0")) {
                // Type "0" chooses the production card-check address and true for FyPay.setDev;
                // any other type chooses the test address and false.
                BaseApi.FUYOU_ADD_BANK = "https://mpay.fuiou.com:16128/checkCard/checkCard01.pay";
                BaseApi.FUYOU_ORDER_URL = true;
            } else {
                BaseApi.FUYOU_ADD_BANK = "http://www-1.fuiou.com:18670/mobile_pay/checkCard/checkCard01.pay";
                BaseApi.FUYOU_ORDER_URL = false;
            }
        }
    }

    @Override
    public void FuYouNumsFails(Exception e) {
        showShortToast(e.getMessage());
    }

    /**
     * 富友支付接口回调成功,投资接口的回调
     *
     * @param result
     */
    @Override
    public void getInvestAmountResultSuccess(InvestAmountResultEntity result) {
        // Only logs; the payment path continues through getOrderDetails instead.
        Log.i(TAG, "---getInvestAmountResultSuccess===" + result.toString());
    }

    /**
     * 订单详情回调成功
     *
     * @param result
     */
    @Override
    public void getOrderDetails(InvestAmountResultEntity result) {
        // The fetched order replaces the one from the intent, so the payment signature and bundle
        // use the server's latest order numbers and amount.
        investAmountResultEntity = result;
        Log.i(TAG, "---getOrderDetails===" + result.toString());
        toFuiouPay();
    }

    @Override
    public void getInvestAmountResultFail(Exception e) {
        // Re-enables the pay button that onClick disabled, so the user can retry after a failed
        // order lookup.
        mNowToPayTv.setClickable(true);
        showShortToast(e.getMessage());
    }

    /**
     * 去支付结果界面
     */
    private void toResultActivity() {
        // Product info and the order id travel with the payResult flag already set by the pay
        // callback. finish removes this page so back does not return to the payment step.
        toResultIntent.putExtras(productInfoBundle);
        toResultIntent.putExtra("orderId", investAmountResultEntity.getId());
        startActivity(toResultIntent);

        finish();
    }

    private Bitmap createViewBitmap(View v) {
        // Draws the view at its current size; a view not yet laid out has zero width or height,
        // and Bitmap.createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private byte[] parseBitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            投资金额页面提交按钮
            case R.id.now_to_pay_tv:
                // Disabled first so repeated taps cannot start several order lookups. It is turned
                // back on when signing is missing, when the lookup fails, or once toFuiouPay has
                // handed off to the SDK.
                mNowToPayTv.setClickable(false);
                if (!TextUtils.isEmpty(mSignUploadUrl)) {
                    //投资 先接口
                    investAmountPresenter.getOrderDetail(orderId, mSignUploadUrl);
                } else {
                    showShortToast("请先签名");
                    mNowToPayTv.setClickable(true);
                }

                break;
            case R.id.top_bar_left_iv:
                // Leaving via the top-left icon asks the server to cancel this order and closes
                // the screen without waiting for the reply.
                presenter.getCancal("", orderId + "");
                finish();
                break;
            case R.id.popup_cancle_sign_tv:
                mPopupWindow.dismiss();
                break;
            case R.id.popup_clear_sign_tv:
                signatureView.clear();
                break;
            case R.id.popup_ok_sign_tv:
                byte[] bytes;
                try {
                    // The signature is captured by drawing the whole SignatureView, background
                    // included, into a bitmap and encoding it as PNG.
                    bytes = parseBitmapToByteArray(createViewBitmap(signatureView));
                    // The token is URL-encoded because it goes into a query parameter;
                    // UnsupportedEncodingException is an IOException, so the catch below also
                    // covers a failed encode.
                    UploadTask uploadTask = new UploadTask(this, BaseApi.UPLOAD_FILE.getSuffixURL() + "1?token="
                            + URLEncoder.encode(Acche.get().getToken(), "UTF-8") + Constant.Base_Url);
                    uploadTask
                            .addByte("file", bytes)
                            .setUploadListener(this)
                            .execute();
                    // The popup closes as soon as the upload starts; the outcome arrives later in
                    // onUploadSuccess or onUploadError.
                    mPopupWindow.dismiss();
                } catch (IOException e) {
                    Log.i(TAG, "onClickIOException: ");
                    e.printStackTrace();
                }
                break;
            default:

                break;

        }
    }

    @Override
    public void onUploadSuccess(File file, String response) {

        Log.i(TAG, "---onUploadSuccess===" + response);
        Gson gson = new Gson();
        BaseJson baseJson = gson.fromJson(response, BaseJson.class);
        if (baseJson != null) {
            JsonElement element = baseJson.getData();
            if (element != null) {
                // Expects a response of the form {"data":{"url":...}}; when data is missing,
                // mSignUploadUrl keeps its previous value, which is empty until a first upload
                // succeeds.
                mSignUploadUrl = gson.fromJson(element.getAsJsonObject().get("url"), String.class);
            }
        }
        // The button is restyled and the pad cleared even when no URL was parsed; only the push to
        // the page waits for a non-empty URL.
        mNowToPayTv.setBackgroundResource(R.mipmap.register_button);
        mNowToPayTv.setTextColor(getResources().getColor(R.color.white));
        showShortToast("签名成功");
        signatureView.clear();
        Log.i(TAG, "---mSignUploadUrl===" + mSignUploadUrl);
        if (!TextUtils.isEmpty(mSignUploadUrl)) {
            // Hands the signature image URL to the page's sendSignUrl function so the contract can
            // show it.
            sendParamsToWeb(mSignUploadUrl);
        }
    }

    @Override
    public void onUploadError(File file, VolleyError error) {
        Log.i(TAG, "---onUploadError===" + error.getMessage());
        showShortToast("签名失败，请检查网络并重新签名");
        dismissProgressDialog();
    }

    private ProgressDialog mProgressDialog;

    /**
     * 富友支付方法
     */
    private void toFuiouPay() {
        Log.i(TAG, "toFuiouPay: ");
        // The SDK environment flag must be set before init and pay, and it comes from the type
        // value read in FuYouNumsSuccess.
        FyPay.setDev(BaseApi.FUYOU_ORDER_URL);
        FyPay.init(this);
        // The request signature is an MD5 of the fields joined by "|", in this fixed order, with
        // the merchant key appended last. Each value must equal what the bundle below sends,
        // including the amount times 100 and the callback URL built from the order number.
        String Sing = MD5UtilString.MD5Encode("02|2.0|" + BaseApi.MCHNTCD + "|" + investAmountResultEntity.getOrdersNo() +
                "|" + investAmountResultEntity.getUserId() + "|" + investAmountResultEntity.getAmount() * 100
                + "|" + investAmountResultEntity.getPayNo() + "|" + BaseApi.DOMAIN_CALLBACK+ "/pay/fuyou/back/"
                + investAmountResultEntity.getOrdersNo() + "|" + investAmountResultEntity.getUserName()
                + "|" + investAmountResultEntity.getUserIdNo() + "|0|" + BaseApi.SIGN);

        Bundle bundle = new Bundle();
        bundle.putString("mchnt_cd", BaseApi.MCHNTCD);//商户号
        // Converted to fen by multiplying by 100, matching the value placed in the signature
        // string above.
        bundle.putString("mchnt_amt", investAmountResultEntity.getAmount() * 100 + "");//订单金额，单位：分
        bundle.putString("mchnt_url", BaseApi.DOMAIN_CALLBACK+ "/pay/fuyou/back/"
                + investAmountResultEntity.getOrdersNo());//回调地址
        bundle.putString("mchnt_bank_number", investAmountResultEntity.getPayNo());//银行卡号
        bundle.putString("mchnt_order_id", investAmountResultEntity.getOrdersNo());//订单号
        bundle.putString("mchnt_user_idcard_type", "" + 0);//证件号类型 0为身份证号
        bundle.putString("mchnt_user_id", investAmountResultEntity.getUserId() + "");//用户号
        bundle.putString("mchnt_user_idnu", investAmountResultEntity.getUserIdNo());//身份证号
        bundle.putString("mchnt_user_name", investAmountResultEntity.getUserName());
        bundle.putString("mchnt_sing_key", Sing);//sign
        bundle.putString("mchnt_sdk_signtp", "MD5");//签名规则固定值
        bundle.putString("mchnt_sdk_type", "02");//sdk 种类固定值
        bundle.putString("mchnt_SDK_version", "2.0");//sdk版本号固定值


        // The SDK reports back through two callbacks: onPayComplete leads to cancelling the order
        // and closing, and onPayBackMessage leads to the result screen.
        FyPay.pay(this, bundle, new FyPayCallBack() {

            @Override
            public void onPayComplete(String rspCode, String rspDesc, Bundle extraData) {
                Log.e("fuiou", "-----onPayComplete-----rspCode:" + rspCode);
                Log.e("fuiou", "-----onPayComplete-----rspDesc:" + rspDesc);
                Log.e("fuiou", "-----onPayComplete-----extraData:" + extraData.toString());
                // Records a failed result, asks the server to cancel the order and closes this
                // screen, which does not open the result screen.
                toResultIntent.putExtra("payResult", 0);
                presenter.getCancal("", orderId + "");
                finish();

            }

            @Override
            public void onPayBackMessage(String arg0) {
                Log.e("fuiou", "-----onPayBackMessage-----extraData:" + arg0.length());
                Log.e("fuiou", "ARG0" + ParseFuiouXML.parse(arg0).keySet());
                mKillOrderTYpe = true;
                // The XML reply is parsed into a map; payResult is 1 only when verifyPayResult
                // accepts both the response code and the signature.
                if (verifyPayResult(ParseFuiouXML.parse(arg0))) {
                    toResultIntent.putExtra("payResult", 1);
                } else {
                    toResultIntent.putExtra("payResult", 0);
                    // The response message is cached under FAILS_INFO for later display of the
                    // failure reason.
                    mAcche.put("FAILS_INFO", ParseFuiouXML.parse(arg0).get("responseMsg"));
                }
                showShortToast(ParseFuiouXML.parse(arg0).get("responseMsg"));
                toResultActivity();
            }
        });

        // Runs right after FyPay.pay returns, not after the payment finishes, so the button is
        // usable again while the SDK handles the payment.
        mNowToPayTv.setClickable(true);

    }

    private boolean verifyPayResult(HashMap<String, String> map) {
        // Rebuilds the reply signature from the response fields in a fixed order plus the merchant
        // key. A missing key becomes the text null through string concatenation, so that signature
        // will not match.
        String signature = map.get("type")
                + "|" + map.get("version")
                + "|" + map.get("responseCode")
                + "|" + map.get("mchntCd")
                + "|" + map.get("mchntOrderId")
                + "|" + map.get("orderId")
                + "|" + map.get("amt")
                + "|" + map.get("bankCard")
                + "|" + BaseApi.SIGN;
        signature = MD5UtilString.MD5Encode(signature);

        // Both checks must pass: a code of "0000" with a wrong signature, or a right signature
        // with any other code, gives false. The hex comparison ignores letter case.
        boolean isPaySuccess = "0000".equals(map.get("responseCode")) && signature.equalsIgnoreCase(map.get("sign"));

        Log.i(TAG, "verifyPayResult: " + isPaySuccess);
        Log.i(TAG, "---isPaySuccess===" + isPaySuccess);
        return isPaySuccess;
    }

    /**
     * 订单取消
     */
    private CancalOrderPresenter presenter;

    @Override
    public void cancalOrderSuccess(BaseJson baseJson) {
        Log.i(TAG, "cancalOrderSuccess: " + baseJson.getCode());
    }

    @Override
    public void cancalOrderFails(Exception e) {
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // The first press of the back key cancels the order and closes the screen and returns
            // false. Key repeats and every other key go to the superclass.
            presenter.getCancal("", orderId + "");
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Methods the contract page calls through the JavaScript bridge. They run off the UI thread,
     * which is why getSign and sendParamsToWeb post their view work to the main thread.
     */
    private class ExtendJsOb extends AndroidJsBridge {

        @JavascriptInterface
        public String getType() {
            Log.i(TAG, "getType: ");
            if ("".equals(mSignUploadUrl)) {
                sendParamsToWeb(mSignUploadUrl);
            }
            // Reply format is "webType,contractType,token", for example "1,2,<token>" while the
            // second contract is shown; the page splits it on commas.
            return mWebType + "," + mContractType[mCrrentContracPosition] + "," + Acche.get().getToken();
        }

        @JavascriptInterface
        public void getSign() {
            Log.i(TAG, "getSign: ");
            // The popup is toggled on the UI thread: a call while it is open closes it, and
            // otherwise it opens below the title bar.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    } else {
                        mPopupWindow.showAsDropDown(mTopTv, 0, 0);
                    }
                }
            });
        }

        @JavascriptInterface
        public String get1stContractParams() {
            Log.i(TAG, "get1stContractParams: ");
            // Resends an existing signature URL so a reloaded contract page shows the signature
            // again.
            if (!TextUtils.isEmpty(mSignUploadUrl)) {
                sendParamsToWeb(mSignUploadUrl);
            }

            // Comma-joined, in this order: contract number, current time in milliseconds, amount,
            // credit number, pay info and pay number. A field that contains a comma would shift
            // the fields after it.
            return investAmountResultEntity.getContractNo() + ","
                    + System.currentTimeMillis() + ","
                    + (investAmountResultEntity.getAmount()) + ","
                    + investAmountResultEntity.getCreditNo() + ","
                    + investAmountResultEntity.getPayInfo() + ","
                    + investAmountResultEntity.getPayNo();
        }
    }

}
