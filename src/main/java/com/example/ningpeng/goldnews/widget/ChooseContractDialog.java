/*
 * Shows a dialog with up to five contract rows; each row is a RadioButton with a matching layout,
 * image and view, and these are kept in four parallel lists indexed 0 to 4. setContractTypeArray
 * labels and shows one row per contract type and hides the rest, and showChooseContractDialog
 * resets the highlight and toggles the dialog's visibility. Pressing a row highlights it through
 * onTouch. A click records the row's position and type, then gotuWeb opens LookContractActivity
 * with the web type, the chosen type, its position, the full type list as strings and, when set,
 * the InvestDetailEntity, and closes the dialog. The constructor casts its context to Activity, so
 * the context must be an Activity.
 */
package com.example.ningpeng.goldnews.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.InvestDetailsActivity;
import com.example.ningpeng.goldnews.activity.invest.LookContractActivity;
import com.example.ningpeng.goldnews.model.entity.InvestDetailEntity;

import java.util.ArrayList;
import java.util.List;

/*********************
 *  合同选择框
 *********************/

public class ChooseContractDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "ChooseContractDialog";

    // 2 从投资详情点击进来，其他为 0
    private int mWebType = LookContractActivity.WEB_TYPE_NULL;
    /**
     * Contract types in row order, set by setContractTypeArray and read by onClick and gotuWeb, so
     * it must be set before a row is clicked.
     */
    private int[] mContractTypeArray;
    /**
     * Optional; it is passed to LookContractActivity only when it is non-null.
     */
    private InvestDetailEntity investDetailEntity;
    /**
     * The type at mContractTypePosition, copied out of mContractTypeArray when a row is clicked.
     */
    private int mContractType = 0;
    /**
     * Row index from 0 to 4, written by onTouch on press and again by onClick.
     */
    private int mContractTypePosition;
    private Context mContext;

    RadioButton dialogContract567Tv;
    RadioButton dialogContract2Tv;
    RadioButton dialogContract3Tv;
    RadioButton dialogContractNull1Tv;
    RadioButton dialogContractNull2Tv;
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;
    private View mView5;
    private LinearLayout mLinearLayout1;
    private LinearLayout mLinearLayout2;
    private LinearLayout mLinearLayout3;
    private LinearLayout mLinearLayout4;
    private LinearLayout mLinearLayout5;
    private ImageView mImageView1;
    private ImageView mImageView2;
    private ImageView mImageView3;
    private ImageView mImageView4;
    private ImageView mImageView5;

    TextView dialogContractOkTv;
    RadioGroup dialogContractRg;

    /**
     * The four lists are parallel: index i in each one refers to the same row, in the order 567,
     * 2, 3, null_1, null_2, which matches the id order in onTouch.
     */
    private List<RadioButton> radioButtonList;
    private List<LinearLayout> mLinearLayouts;
    private List<View> mViewList;
    private List<ImageView> mImageList;

    /**
     * The constructor's context cast to Activity; it is used only to pick mWebType.
     */
    private Activity mActivity;

    public ChooseContractDialog(Context context) {
        super(context);
        mContext = context;
        //去掉头部
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android requires window features to be requested before content is set, and the lookups
        // below search this layout, so this call must come after requestWindowFeature and before
        // them.
        setContentView(R.layout.dialog_choose_contract_radio_group);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContract567Tv = getView(R.id.dialog_contract_567_tv);
        dialogContract2Tv = getView(R.id.dialog_contract_2_tv);
        dialogContract3Tv = getView(R.id.dialog_contract_3_tv);
        dialogContractNull1Tv = getView(R.id.dialog_contract_null_1_tv);
        dialogContractNull2Tv = getView(R.id.dialog_contract_null_2_tv);
        mView1 = getView(R.id.view_contract_one);
        mView2 = getView(R.id.view_contract_two);
        mView3 = getView(R.id.view_contract_three);
        mView4 = getView(R.id.view_contract_four);
        mView5 = getView(R.id.view_contract_five);
        mLinearLayout1 = getView(R.id.ll_contract_one);
        mLinearLayout2 = getView(R.id.ll_contract_two);
        mLinearLayout3 = getView(R.id.ll_contract_three);
        mLinearLayout4 = getView(R.id.ll_contract_four);
        mLinearLayout5 = getView(R.id.ll_contract_five);
        mImageView1 = getView(R.id.iv_contract_one);
        mImageView2 = getView(R.id.iv_contract_two);
        mImageView3 = getView(R.id.iv_contract_three);
        mImageView4 = getView(R.id.iv_contract_four);
        mImageView5 = getView(R.id.iv_contract_five);
        dialogContractOkTv = findViewById(R.id.dialog_contract_ok_tv);
        dialogContractRg = findViewById(R.id.dialog_contract_rg);
        // Each row gets both listeners: onTouch colours it on press and release, and onClick opens
        // the contract.
        dialogContract567Tv.setOnClickListener(this);
        dialogContract2Tv.setOnClickListener(this);
        dialogContract3Tv.setOnClickListener(this);
        dialogContractNull1Tv.setOnClickListener(this);
        dialogContractNull2Tv.setOnClickListener(this);
        dialogContractOkTv.setOnClickListener(this);
        dialogContract567Tv.setOnTouchListener(this);
        dialogContract2Tv.setOnTouchListener(this);
        dialogContract3Tv.setOnTouchListener(this);
        dialogContractNull1Tv.setOnTouchListener(this);
        dialogContractNull2Tv.setOnTouchListener(this);
        // The lists are filled in the same row order as the ids array in onTouch, so a touch index
        // and a list index name the same row.
        radioButtonList = new ArrayList<>();
        radioButtonList.add(dialogContract567Tv);
        radioButtonList.add(dialogContract2Tv);
        radioButtonList.add(dialogContract3Tv);
        radioButtonList.add(dialogContractNull1Tv);
        radioButtonList.add(dialogContractNull2Tv);
        mLinearLayouts = new ArrayList<>();
        mLinearLayouts.add(mLinearLayout1);
        mLinearLayouts.add(mLinearLayout2);
        mLinearLayouts.add(mLinearLayout3);
        mLinearLayouts.add(mLinearLayout4);
        mLinearLayouts.add(mLinearLayout5);
        mViewList = new ArrayList<>();
        mViewList.add(mView1);
        mViewList.add(mView2);
        mViewList.add(mView3);
        mViewList.add(mView4);
        mViewList.add(mView5);
        mImageList = new ArrayList<>();
        mImageList.add(mImageView1);
        mImageList.add(mImageView2);
        mImageList.add(mImageView3);
        mImageList.add(mImageView4);
        mImageList.add(mImageView5);
        // Throws ClassCastException if the context is not an Activity.
        mActivity = (Activity) context;
        mWebType = isWhichActivity(mActivity);
    }

    /**
     * Generic wrapper, so each result takes the type of the field it is assigned to without a
     * cast.
     */
    protected <E extends View> E getView(int id) {
        return findViewById(id);
    }

    /**
     * 显示dialog
     */

    public void showChooseContractDialog() {
        // Colours are reset on every call, whether the dialog is then shown or hidden.
        setOldColor();
        // Acts as a toggle: calling it while the dialog is showing dismisses it.
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }


    /**
     * Only the first five types get rows; with a length of 3, for example, rows 0 to 2 are
     * labelled via Constant.getContractType and shown, while rows 3 and 4 and their layouts become
     * GONE. The full array is still kept and later sent whole to LookContractActivity.
     */
    public void setContractTypeArray(int[] contractTypeArray) {

        // This loop only logs each type.
        for (int i = 0; i < contractTypeArray.length; i++) {
            int n = contractTypeArray[i];
            Log.i(TAG, "---n===" + n);
        }
        mContractTypeArray = contractTypeArray;

        for (int i = 0; i < radioButtonList.size(); i++) {
            if (i < contractTypeArray.length) {
                radioButtonList.get(i).setText(Constant.getContractType(mContext, contractTypeArray[i]));
                radioButtonList.get(i).setVisibility(View.VISIBLE);
                Log.i(TAG, "setContractTypeArray: " + contractTypeArray.length);
                Log.i(TAG, "setContractTypeArraySS: " + i);
                mLinearLayouts.get(i).setVisibility(View.VISIBLE);
            } else {
                radioButtonList.get(i).setVisibility(View.GONE);
                mLinearLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    public void setInvestDetailEntity(InvestDetailEntity investDetailEntity) {
        this.investDetailEntity = investDetailEntity;
    }

    // 2 从投资详情点击进来，其他为 0
    private int isWhichActivity(Activity activity) {

        if (activity.getClass().equals(InvestDetailsActivity.class))  // 从投资详情点击进入
        {
            return LookContractActivity.WEB_TYPE_IS_SIGN;
        }

        return LookContractActivity.WEB_TYPE_NULL;
    }

    /**********************
     * 事件******************
     **********************/

    @Override
    public void onClick(View v) {
        // Each row maps to a fixed position from 0 to 4 that indexes mContractTypeArray; clicks
        // reach only visible rows, and those are the indices below the array length. For example,
        // with {5,6,7}, clicking dialog_contract_2_tv sets position 1 and type 6.
        switch (v.getId()) {

            case R.id.dialog_contract_567_tv:
                mContractTypePosition = 0;
                mContractType = mContractTypeArray[mContractTypePosition];
                gotuWeb();
                break;
            case R.id.dialog_contract_2_tv:
                mContractTypePosition = 1;
                mContractType = mContractTypeArray[mContractTypePosition];
                gotuWeb();
                break;
            case R.id.dialog_contract_3_tv:
                mContractTypePosition = 2;
                mContractType = mContractTypeArray[mContractTypePosition];
                gotuWeb();
                break;
            case R.id.dialog_contract_null_1_tv:
                mContractTypePosition = 3;
                mContractType = mContractTypeArray[mContractTypePosition];
                gotuWeb();
                break;
            case R.id.dialog_contract_null_2_tv:
                mContractTypePosition = 4;
                mContractType = mContractTypeArray[mContractTypePosition];
                gotuWeb();
                break;

            // The OK button only closes the dialog; it opens no contract.
            case R.id.dialog_contract_ok_tv:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * 重置颜色
     */
    private void setOldColor() {
        // Resets all five rows, visible or not, to the gray dot, hidden view and gray text, so
        // each list must hold exactly five entries.
        for (int i = 0; i < 5; i++) {
            mImageList.get(i).setImageResource(R.mipmap.dointgray);
            mViewList.get(i).setVisibility(View.GONE);
            radioButtonList.get(i).setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * 设置选中颜色
     */
    private void setColor(int contractTypePosition) {
        Log.i(TAG, "setColor: " + contractTypePosition);
        // The constructor gave each row a click listener, which makes it clickable, so the
        // condition holds for these rows.
        if (radioButtonList.get(contractTypePosition).isActivated() || radioButtonList.get(contractTypePosition).isChecked() || radioButtonList.get(contractTypePosition).isClickable()) {
            mImageList.get(contractTypePosition).setImageResource(R.mipmap.dointyellow);
            mViewList.get(contractTypePosition).setVisibility(View.VISIBLE);
            radioButtonList.get(contractTypePosition).setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.main_color));
        }
    }

    /**
     * 跳转web
     */
    private void gotuWeb() {
        // Unchecks every row before leaving, so no RadioButton keeps the checked state from this
        // click.
        setCheckFalse();
        // The types are sent as strings; {5,6,7} becomes ["5","6","7"].
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0; i < mContractTypeArray.length; i++) {
            mList.add("" + mContractTypeArray[i]);
        }
        Intent lookContractIntent = new Intent(mContext, LookContractActivity.class);
        lookContractIntent.putExtra("webType", mWebType);
        lookContractIntent.putExtra("contractType", mContractType);
        lookContractIntent.putExtra("contractTypePosition", mContractTypePosition);
        lookContractIntent.putStringArrayListExtra("contractTypeArray", mList);
        // Without a stored entity the Intent carries no InvestDetailEntity extra at all.
        if (investDetailEntity != null) {
            lookContractIntent.putExtra("InvestDetailEntity", investDetailEntity);
        }
        Log.i(TAG, "gotuWeb: " + mWebType);
        Log.i(TAG, "gotuWeb: " + mContractType);
        Log.i(TAG, "gotuWeb: " + mContractTypePosition);
        Log.i(TAG, "gotuWeb: " + mList);
        Log.i(TAG, "gotuWeb: " + investDetailEntity);
        // Started from mContext, the Activity given to the constructor; the dialog then dismisses
        // itself.
        mContext.startActivity(lookContractIntent);
        dismiss();
    }

    private void setContractType() {
    }

    private void setCheckFalse() {
        dialogContract567Tv.setChecked(false);
        dialogContract2Tv.setChecked(false);
        dialogContract3Tv.setChecked(false);
        dialogContractNull1Tv.setChecked(false);
        dialogContractNull2Tv.setChecked(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Row ids in list order, so the loop index i is the same position used by setColor and the
        // parallel lists.
        int[] rowIds = new int[]{R.id.dialog_contract_567_tv,
                R.id.dialog_contract_2_tv,
                R.id.dialog_contract_3_tv,
                R.id.dialog_contract_null_1_tv,
                R.id.dialog_contract_null_2_tv
        };
        for (int i = 0; i < rowIds.length; i++) {
            if (v.getId() == rowIds[i]){
                // Pressing a row highlights it.
                if (event.getAction()==MotionEvent.ACTION_DOWN){     //按下
                    // Pressing records the position; a following click on the same row writes the
                    // same value again.
                    mContractTypePosition = i;
                    Log.i(TAG, "onTouch: "+mContractTypePosition);
                    setColor(mContractTypePosition);

                }
                // The highlight is cleared before the click handler runs.
                if (event.getAction()==MotionEvent.ACTION_UP){     //释放抬起
                    // Release resets every row, not just the one touched.
                    setOldColor();
                }
            }
        }

        // Returning false leaves the event unconsumed, so the RadioButton still handles it and its
        // click listener fires.
        return false;
    }
}
