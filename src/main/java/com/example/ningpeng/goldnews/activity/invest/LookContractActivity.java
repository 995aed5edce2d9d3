/*
 * Shows the contracts of an invest in a WebView and lets the user swipe between them. initData
 * reads the sign state, the current position, the list of contract types and the
 * InvestDetailEntity from the intent. It copies the list into an array and loads one fixed page
 * with a JavaScript bridge attached. The page reads its context through the bridge: getType
 * returns the sign state, the type at the current position and the user token, and two other
 * methods return invest fields. A horizontal swipe moves mCrrentContracPosition and reloads the
 * same page, so a page that asks getType again gets the neighbouring contract.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.AndroidJsBridge;
import com.example.ningpeng.goldnews.base.BaseWebActivity;
import com.example.ningpeng.goldnews.model.entity.InvestDetailEntity;
import com.example.ningpeng.goldnews.util.Acche;

import java.util.ArrayList;

/**
 * 投资成功后查看 合同  页面处理
 */

public class LookContractActivity extends BaseWebActivity {
    private static final String TAG = "LookContractActivity";
    private String mUrl;
    /**
     * Sign states sent as the first field of getType; mWebType itself comes from the webType extra
     * and is -1 when absent.
     */
    public static final int WEB_TYPE_NULL = 0;
    public static final int WEB_TYPE_NO_SIGN = 1; //未签名
    public static final int WEB_TYPE_IS_SIGN = 2; //已经签名了

    public static final int CONTRACT_TYPE_1 = 1;
    public static final int CONTRACT_TYPE_2 = 2;
    public static final int CONTRACT_TYPE_3 = 3;
    public static final int CONTRACT_TYPE_4 = 4;
    public static final int CONTRACT_TYPE_5 = 5;
    public static final int CONTRACT_TYPE_6 = 6;
    public static final int CONTRACT_TYPE_7 = 7;

    private WebView mWeb;
    private int mWebType = 0;

    private TextView mTitleTv;
    private ImageView mTopLeftIv;

    /**
     * Swipe thresholds in MotionEvent pixels: up/down drift must stay under 100 and sideways
     * travel must exceed 300.
     */
    public static final int UpDownLimit = 100;
    public static final int LeftRightLimit = 300;
    private int mContractType;
    private String[] mContractTypeArray;
    private ArrayList<String> mList = new ArrayList<>();
    private int mCrrentContracPosition;
    private InvestDetailEntity investDetailEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_contract;
    }

    @Override
    public void initView() {
        mWeb = getView(R.id.look_contract_wv);
        mTitleTv = getView(R.id.top_bar_title_tv);
        mTopLeftIv = getView(R.id.top_bar_left_iv);

        mTopLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setText("合同详情");

        mTopLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookContractActivity.this.finish();
            }
        });

        mWeb.setOnTouchListener(new View.OnTouchListener() {
            // Start point of the current gesture, kept in the listener between the down and the up
            // event.
            float startX, startY;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Both halves test that the vertical distance is under 100. Example: down
                        // at (500,400), up at (120,450) gives dy 50 and a leftward dx of 380,
                        // beyond 300, so the next contract shows; the same swipe to the right
                        // shows the previous one.
                        if ((motionEvent.getY() >= startY && motionEvent.getY() - startY < UpDownLimit) ||
                                motionEvent.getY() < startY && startY - motionEvent.getY() < UpDownLimit
                                ) {
                            //纵向偏移较小时按左右滑动切换合同
                            if ((motionEvent.getX() > startX) && motionEvent.getX() - startX > LeftRightLimit) {
                                showLastContract();
                            }

                            if ((motionEvent.getX() < startX) && startX - motionEvent.getX() > LeftRightLimit) {
                                showNextContract();
                            }
                        }

                        break;

                }
                // Returning false leaves the event to the WebView, so normal scrolling and taps
                // still work alongside swipes.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        mWeb.getSettings().setDisplayZoomControls(false);

        mWebType = getIntent().getIntExtra("webType", -1);
        mContractType = getIntent().getIntExtra("contractType", -1);
        // Index into mContractTypeArray read by getType; showNextContract and showLastContract
        // keep it within 0 to length-1 once it is inside that range.
        mCrrentContracPosition = getIntent().getIntExtra("contractTypePosition", -1);
        //投资详情
        investDetailEntity = (InvestDetailEntity) getIntent().getSerializableExtra("InvestDetailEntity");

        mList.clear();
        mList.addAll(getIntent().getStringArrayListExtra("contractTypeArray"));

        Log.i(TAG, "---mWebType===" + mWebType);
        // The array copy is what getType indexes and what showNextContract checks its bound
        // against.
        if (mList != null) {
            Log.i(TAG, "---mList===" + mList.size());
            mContractTypeArray = new String[mList.size()];
            mList.toArray(mContractTypeArray);


        }
            // Every contract uses this same address; which contract appears depends on what the
            // page reads through the bridge.
            mUrl = "https://app.contracts.example";
        Log.i(TAG, "initData: " + investDetailEntity);

        initWeb(mWeb);
        // The bridge is registered before the page loads, so script on the first load can already
        // call it.
        addJsMethod(new ExtendJsOb());
        loadUrl(mUrl);
    }

    private class ExtendJsOb extends AndroidJsBridge {

        @JavascriptInterface
        public String getType() {
            Log.i(TAG, "---getType===" + mWebType);
            Log.i(TAG, "---getType===" + mContractTypeArray[mCrrentContracPosition]);
            // For example, mWebType 2 and type "3" give "2,3," followed by the token.
            return (mWebType + "," + mContractTypeArray[mCrrentContracPosition] + "," + Acche.get().getToken());

        }

        @JavascriptInterface
        public String get1stContractParams() {

            // An empty signature image is skipped; any other value is pushed to the page through
            // sendSignUrl before the fields are returned.
            if (!"".equals(investDetailEntity.getSignatureImg())) {
                sendParamsToWeb(investDetailEntity.getSignatureImg());
            }
            Log.i(TAG, "get1stContractParams: " + investDetailEntity.getContractNo());

            // Field order: contract number, creation time, amount, credit number.
            return investDetailEntity.getContractNo()+","+investDetailEntity.getCreateAt()+","+
            investDetailEntity.getAmount()+","+investDetailEntity.getCreditNo();
        }
        @JavascriptInterface
        public String getInvestInfo () {
            Log.i(TAG, "getInvestInfo: "+investDetailEntity.getId()+"    "+investDetailEntity.getCreateAt());
            // Field order: invest id, then creation time.
            return investDetailEntity.getId()+","+investDetailEntity.getCreateAt();

        }



    }

    private void sendParamsToWeb(final String signUrl) {
        //转义后再拼进脚本，避免破坏 JS 字符串
        final String safeUrl = String.valueOf(signUrl).replace("\\", "\\\\").replace("'", "\\'");
        // Bridge methods run off the UI thread, so the script call is posted to the WebView's
        // thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:sendSignUrl('" + safeUrl + "')");
            }
        });
    }

    /**
     * 显示下一个合同
     */
    public void showNextContract() {
        // Moves forward only while a later entry exists; at the last index it only shows a toast.
        if (mCrrentContracPosition < mContractTypeArray.length - 1) {
            showShortToast("显示下一份合同");
            mCrrentContracPosition++;
            showOtherContract();
        } else {
            showShortToast("这是最后一份合同");
        }

    }

    /**
     * 显示上一份合同
     */
    private void showLastContract() {
        // Moves back only while above index 0; at the first contract it only shows a toast.
        if (mCrrentContracPosition > 0) {
            showShortToast("显示上一份合同");
            mCrrentContracPosition--;
            showOtherContract();
        } else {
            showShortToast("这是第一份合同");
        }

    }

    /**
     * 显示其他合同
     */
    private void showOtherContract() {
        // Reloads the same mUrl rather than a per-contract address, posted so that it runs on the
        // UI thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "---showOtherContract===");
                mWebView.loadUrl(mUrl);
            }
        });
    }


}
