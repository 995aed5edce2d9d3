/*
 * Shows one transaction-flow entry that TrancationActivity passes in the "DATA" extra. initData
 * sets the title, reads the entry and fills the text views through setText, which formats the
 * amount, masks the card number and maps the status code to a label.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.TransactionFlow;
import com.example.ningpeng.goldnews.util.DateUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.scaleview.ScaleTextView;

/**
 * 交易详情界面
 */
public class TranscationDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    ScaleTextView tvMaterailTitle;
    @BindView(R.id.tv_money_num)
    ScaleTextView tvMoneyNum;
    @BindView(R.id.tv_product_name)
    ScaleTextView tvProductName;
    @BindView(R.id.tv_card_num)
    ScaleTextView tvCardNum;
    @BindView(R.id.tv_water_num)
    ScaleTextView tvWaterNum;
    @BindView(R.id.tv_time)
    ScaleTextView tvTime;
    @BindView(R.id.tv_transcation_statue)
    ScaleTextView tvTranscationStatue;
    @BindView(R.id.tv_times)
    ScaleTextView tvTimes;
    /**
     * The entry chosen in the list screen; every value shown on this screen is read from it.
     */
    private TransactionFlow.BeanList data;
    private static final String TAG = TranscationDetailsActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_details;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        tvMaterailTitle.setText("交易流水");
        // Read as a Serializable and cast back to BeanList, matching the object TrancationActivity
        // put under "DATA".
        data = (TransactionFlow.BeanList) getIntent().getSerializableExtra("DATA");
        Log.i(TAG, "initData: " + data);
        setText();
    }

    private void setText() {

        // The amount becomes a string before PublishUtils formats it for display.
        tvMoneyNum.setText(PublishUtils.parseMoneySS(String.valueOf(data.getAmount())));
        tvProductName.setText(data.getProductName());
        // Keeps only the last four characters, so a number ending in 7890 shows as 7890; a number
        // shorter than four characters makes substring throw.
        String typeNo = data.getTypeNo().substring(data.getTypeNo().length() - 4);
        tvCardNum.setText(data.getTypeInfo() + "(尾号" + typeNo + ")");
        tvWaterNum.setText(data.getTransactNo());
        // The same creation time fills two views in two formats, one from DateUtils.setTime and
        // one from setMMDDTime.
        tvTimes.setText(DateUtils.setTime(data.getCreateAt()));
        tvTime.setText(DateUtils.setMMDDTime(data.getCreateAt()));
        // Status 0 shows payment failed, 1 payment succeeded, and any other value payment in
        // progress.
        if (data.getStatus() == 0) {
            tvTranscationStatue.setText("付款失败");
        } else if (data.getStatus() == 1) {
            tvTranscationStatue.setText("付款成功");
        } else {
            tvTranscationStatue.setText("付款进行中");
        }

    }
}
