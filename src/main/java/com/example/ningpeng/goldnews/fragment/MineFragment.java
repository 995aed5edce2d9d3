package com.example.ningpeng.goldnews.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.mine.AccountSetUpActivity;
import com.example.ningpeng.goldnews.activity.mine.BankCardActivity;
import com.example.ningpeng.goldnews.activity.mine.MoreActivity;
import com.example.ningpeng.goldnews.activity.mine.NewsActivity;
import com.example.ningpeng.goldnews.activity.mine.RedPointService;
import com.example.ningpeng.goldnews.activity.mine.TrancationActivity;
import com.example.ningpeng.goldnews.base.BaseFragment;
import com.example.ningpeng.goldnews.model.entity.IsNews;
import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.model.net.IsNewsNet;
import com.example.ningpeng.goldnews.presenter.PersonInfoPresenter;
import com.example.ningpeng.goldnews.util.NetUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.IsNewsView;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.prirotor.scaleview.ScaleLinearLayout;

import java.io.Serializable;

public class MineFragment extends BaseFragment implements PersonInfoView, IsNewsView {
    private static final String TAG = "MineFragment";

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_v)
    ImageView tvV;
    @BindView(R.id.tv_all_harvest)
    TextView tvAllHarvest;
    @BindView(R.id.iv_setup)
    ImageView ivSetup;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_continurse_harvest)
    TextView tvContinurseHarvest;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R.id.ll_acount_setup)
    LinearLayout llAcountSetup;
    @BindView(R.id.tv_photo_manager)
    TextView tvPhotoManager;
    @BindView(R.id.ll_acount_news)
    ScaleLinearLayout llAcountNews;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;
    @BindView(R.id.iv_to_back)
    ImageView ivToBack;
    private PersonInfoPresenter mPersonInfoPresenter;
    private IsNewsNet mIsNewsNet;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    protected void initData(View view) {

        mIsNewsNet = new IsNewsNet(this);
        mIsNewsNet.IsNews();
        staryIntentRed(getActivity());
        tvV.setVisibility(View.GONE);

        mPersonInfoPresenter = new PersonInfoPresenter(this);
        if (NetUtils.isConnected(getActivity())) {
            mPersonInfoPresenter.getPerson();
        } else {
            showShortToast("请检查网络连接！！！");
        }
    }

    @OnClick({R.id.iv_setup, R.id.ll_bank_card, R.id.ll_bank_info, R.id.ll_acount_news, R.id.ll_acount_setup, R.id.tv_photo_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setup:
                startActivity(new Intent(getActivity(), MoreActivity.class));
                break;
            case R.id.ll_bank_card:
                startActivity(new Intent(getActivity(), BankCardActivity.class));
                break;
            case R.id.ll_bank_info:
                startActivity(new Intent(getActivity(), TrancationActivity.class));
                break;
            case R.id.ll_acount_news:
                startActivity(new Intent(getActivity(), NewsActivity.class));


                break;
            case R.id.ll_acount_setup:
                startActivity(new Intent(getActivity(), AccountSetUpActivity.class));
                break;
            case R.id.tv_photo_manager:
                Log.i(TAG, "onClick: "+tvPhotoManager.getText().toString());
                PublishUtils.call(tvPhotoManager.getText().toString(),getActivity());
                break;
        }
    }

    @Override
    public void personInfoSuccess(PersonInfo.DataBean personInfo) {
        if (personInfo != null) {
            Log.i(TAG, "personInfoSuccess: " + personInfo);
            if (personInfo.getBaseInfo() != null) {
                PersonInfo.BaseInfoBean bean = personInfo.getBaseInfo();
                mAcche.put("PS_Bank_List", (Serializable) personInfo.getBankList());
                mAcche.put("PS_Card_List", (Serializable) personInfo.getCardList());
                mAcche.put("PERSON_identifyStatus", "" + bean.getIdentifyStatus());
                mAcche.put("PERSON_totalPrincipal", bean.getTotalPrincipal());
                mAcche.put("PERSON_totalInterest", bean.getTotalInterest());
                mAcche.put("PS_unread", bean.getUnread());
                mAcche.put("PS_adviserNo", bean.getAdviserNo());
                mAcche.put("BANK_ADD_idFront", bean.getIdFront());
                mAcche.put("BANK_ADD_idBack", bean.getIdBack());
                mAcche.put("PERSON_name", bean.getName());
                mAcche.put("PERSON_idNo",bean.getIdNo());
                if (bean.getIdentifyStatus() >= 1) {
                    tvV.setVisibility(View.VISIBLE);
                }
                tvName.setText(PublishUtils.Texthide(3, 4, bean.getMobile()));
                if (!"".equals(bean.getName())) {
                    tvName.setText(PublishUtils.Texthide(1, 1, bean.getName()));
                }
                if (!"".equals(bean.getTotalPrincipal())) {
                    tvAllHarvest.setText(PublishUtils.parseMoney(",###,##0.00", bean.getTotalPrincipal()));
                }

                String totalInterest = bean.getTotalInterest();
                if ("".equals(totalInterest)) {
                    totalInterest = "0";
                }
                tvContinurseHarvest.setText(PublishUtils.parseMoney(",###,##0.00", totalInterest));
            }
        }
    }


    @Override
    public void personInfoFails(Exception e) {
        showShortToast(e.getMessage());
    }

    //开启服务
    public void staryIntentRed(Context context) {
        context.startService(new Intent(context, RedPointService.class));
    }


    @Override
    public void IsNewsSuccess(IsNews isNews) {
        if (isNews != null) {
            if (isNews.getData() != null) {
                int type = isNews.getData().getStatus();
                if (type == 1) {//有消息
                    ivRedPoint.setVisibility(View.VISIBLE);
                    ivToBack.setVisibility(View.GONE);
                } else if (type == 2) {//无
                    ivRedPoint.setVisibility(View.GONE);
                    ivToBack.setVisibility(View.VISIBLE);
                }


            }
        }
    }

    @Override
    public void IsNewsFails(Exception e) {
        Log.i(TAG, "IsNewsFails: ");
    }
}
