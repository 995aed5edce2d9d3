/*
 * Shows the user's bank cards and lets them add one or pick a default card. initData asks
 * PersonInfoPresenter for the profile, and personInfoSuccess writes the card list, bank list,
 * identity status and other profile values into the mAcche cache. setRecycler reads the two lists
 * back from that cache, styles the add button and fills the list through BankAdapter. Adding a
 * card first checks the cached identity status and then the card count. Tapping a row opens a
 * confirm dialog, and dialogSuccess sends that row's card id to BankDefultPresenter.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.presenter.BankDefultPresenter;
import com.example.ningpeng.goldnews.presenter.PersonInfoPresenter;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.BankDefaultView;
import com.example.ningpeng.goldnews.view.DialogView;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;
import com.example.ningpeng.goldnews.widget.recyclerview.OnRecyclerItemClickListener;
import com.prirotor.scaleview.ScaleTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 2354 关闭 身份证页面
 */
public class BankCardActivity extends BaseActivity implements BankDefaultView, DialogView,PersonInfoView {
    private static final String TAG = BankCardActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.rcl_bank)
    RecyclerView rclBank;
    @BindView(R.id.fl_add_bank)
    FrameLayout flAddBank;
    @BindView(R.id.tv_main_phoot)
    TextView tvMainPhoot;
    @BindView(R.id.ll_bank_list_back)
    LinearLayout llBankListBack;
    @BindView(R.id.ll_contener)
    LinearLayout llContener;
    @BindView(R.id.iv_backgraund)
    ImageView ivBackgraund;
    @BindView(R.id.tv_btn)
    ScaleTextView tvBtn;

    /**
     * Created in initData and used by dialogSuccess, so the dialog path relies on initData having
     * run first.
     */
    private BankDefultPresenter mDefultPresenter;
    private PersonInfoPresenter mPersonInfoPresenter;
    /**
     * Both lists are replaced by setRecycler with whatever the cache holds, so they can be null
     * until a profile reply, success or failure, has been handled.
     */
    List<PersonInfo.CardList> cardLists;//银行卡
    List<PersonInfo.BankList> bankLists;//银行

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("银行卡管理");
        // The touch listener is attached once to the RecyclerView itself, so it keeps working each
        // time setRecycler installs a new adapter.
        setRclLisener();
    }

    @Override
    public void initData() {
        // Also called from onEventMainThread on event 2354, which rebuilds both presenters and
        // fetches the profile again.
        mDefultPresenter = new BankDefultPresenter(this);
        mPersonInfoPresenter = new PersonInfoPresenter(this);
        mPersonInfoPresenter.getPerson();
    }

    @OnClick({R.id.iv_back, R.id.fl_add_bank, R.id.tv_main_phoot,R.id.ll_contener})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Posts event 1212 before closing; onKeyDown does the same for the back key, so
                // both ways out send it.
                EventBus.getDefault().post(new EventBusBean(1212));
                finish();
                break;
            case R.id.fl_add_bank:
                // Runs the same checks as the ll_contener branch; the status read afterwards is
                // only logged.
                IstoAddBank();
                String identifyStatus = mAcche.getAsString("PERSON_identifyStatus");
                Log.i(TAG, "onClick: " + identifyStatus);
                break;
            case R.id.tv_main_phoot:
                // The number dialled is whatever text the view currently shows.
                PublishUtils.call(tvMainPhoot.getText().toString(), this);
                break;
            case R.id.ll_contener://添加银行卡
                IstoAddBank();
                break;
        }
    }

    /**
     * 添加银行卡前判断
     */
    private void IstoAddBank() {
        String identifyStatus = mAcche.getAsString("PERSON_identifyStatus");
        Log.i(TAG, "IstoAddBank: "+identifyStatus);
        // "1" and "2" go on to the card count check; "0", "3" and "4" open
        // CertificationNameActivity; any other value, or none cached yet, does nothing.
        switch (String.valueOf(identifyStatus)) {
            case "0":
                startActivity(new Intent(this, CertificationNameActivity.class));
                break;
            case "1":
                IsBankSize();
                break;
            case "2":
                IsBankSize();
                break;
            case "3":
                startActivity(new Intent(this, CertificationNameActivity.class));
                break;
            case "4":
                startActivity(new Intent(this, CertificationNameActivity.class));
                break;
        }
    }

    /**
     * 判断银行卡数量
     */
    private void IsBankSize() {//提前判断银行卡个数
        // Only a count of exactly two shows the limit toast. A null list, such as before any
        // profile has been cached, goes straight to AddBankActicity.
        if (cardLists!=null&&cardLists.size() == 2) {
            showShortToast("最多添加两张银行卡");
        } else {//去添加银行卡
            startActivity(new Intent(this, AddBankActicity.class));
        }
    }

    /**
     * 设置 Rcl
     */
    private void setRecycler() {
        // These empty lists are overwritten at once by the cache reads below, and the checks that
        // follow allow for those reads giving null.
        cardLists = new ArrayList<>();
        bankLists = new ArrayList<>();
        cardLists = (List<PersonInfo.CardList>) mAcche.getAsObject("PS_Card_List");
        bankLists = (List<PersonInfo.BankList>) mAcche.getAsObject("PS_Bank_List");
        // With two or more cards the add button gets the grey image and grey text, otherwise the
        // normal image and white text. Only the look changes, because the click is still decided
        // by IsBankSize.
        if (cardLists != null && cardLists.size()>=2){
            ivBackgraund.setBackgroundResource(R.mipmap.btn_gray);
            tvBtn.setTextColor(getResources().getColor(R.color.button_text_gray));
        }else {
            ivBackgraund.setBackgroundResource(R.mipmap.register_button);
            tvBtn.setTextColor(getResources().getColor(R.color.white));
        }

        // The branch is chosen by bankLists, not cardLists. With no bank data, the container
        // becomes the clickable empty-state image and llBankListBack is hidden. Otherwise the
        // container stops taking clicks and a new BankAdapter is built over the cached lists.
        if (bankLists == null || bankLists.size() == 0) {
            llContener.setClickable(true);//设置可点击
            llContener.setBackgroundResource(R.mipmap.null_bank_lists);//设置显示背景图
            llBankListBack.setVisibility(View.GONE);//设置不显示
        } else {//展示银行卡list
            llContener.setClickable(false);//设置不可点击
            llContener.setBackgroundResource(0);//清除背景图
            llBankListBack.setVisibility(View.VISIBLE);//设置显示

            rclBank.setLayoutManager(new LinearLayoutManager(this));
            rclBank.setAdapter(new BankAdapter(this, R.layout.item_bank_car,cardLists,bankLists));
        }
    }

    /**
     * 请求失败
     *
     * @param e
     */
    @Override
    public void Fails(Exception e) {
        showShortToast(e.getMessage());
    }

    /**
     * 设置默认银行卡回调
     */
    @Override
    public void bankDefaultSuccess(BaseJson data) {

        if (data != null) {
            // Code 0 shows a success toast and any other code shows the reply's own message; a
            // null reply shows nothing.
            if (data.getCode() == 0) {
                showShortToast("成功");
            } else {
                showShortToast(data.getMessage());
            }
        }
    }

    /**
     * dialog 回调
     *
     * @param position
     */
    @Override
    public void dialogSuccess(View view, int position) {
        // The card at this index in cardLists is the one made default, and its id is sent as a
        // string.
        String cardId = String.valueOf(cardLists.get(position).getId());
        Log.i(TAG, "onClick: " + cardId);
        mDefultPresenter.getBankDefault(cardId);
    }

    /**
     * 设置Rcl侦听
     */
    private void setRclLisener() {
        rclBank.addOnItemTouchListener(new OnRecyclerItemClickListener(rclBank) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Log.i(TAG, "onItemClick: " + vh.getLayoutPosition());
                // The layout position doubles as the index into cardLists, since BankAdapter shows
                // one row per card in list order.
                setDialog(BankCardActivity.this, "默认使用该银行卡？", vh.getLayoutPosition());
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    /**
     * 消息订阅EventBus
     *
     * @param event
     */
    @Override
    public void onEventMainThread(EventBusBean event) {
        super.onEventMainThread(event);
        // Only event 2354 is acted on here, after the base class has handled the event, and it
        // reloads the profile through initData.
        if (event.getPosition() == 2354) {
            Log.i(TAG, "WWW 关闭 身份证页面: ");
            initData();
        }
    }

    /**
     * 个人中心获取成功
     * @param data
     */
    @Override
    public void personInfoSuccess(PersonInfo.DataBean data) {
        if (data != null) {
            Log.i(TAG, "personInfoSuccess: "+data);
            if (data.getBaseInfo() != null) {
                PersonInfo.BaseInfoBean baseInfoBean = data.getBaseInfo();//个人信息
                Log.i(TAG, "personInfoSuccessssss: " + data.getBankList());
                // The lists are cast to Serializable for the cache, so the list objects must be
                // serializable; setRecycler reads them back under these same keys.
                mAcche.put("PS_Bank_List", (Serializable) data.getBankList());
                mAcche.put("PS_Card_List", (Serializable) data.getCardList());
                // Stored as a string because IstoAddBank switches on string values.
                mAcche.put("PERSON_identifyStatus", baseInfoBean.getIdentifyStatus() + "");//实名状态
                mAcche.put("PERSON_totalPrincipal", baseInfoBean.getTotalPrincipal());//累计金额
                mAcche.put("PERSON_totalInterest", baseInfoBean.getTotalInterest());//累计收益
                mAcche.put("PS_unread", baseInfoBean.getUnread());//未读消息
                mAcche.put("PS_adviserNo", baseInfoBean.getAdviserNo());//顾问编号
                mAcche.put("BANK_ADD_idFront", baseInfoBean.getIdFront());//身份证正
                mAcche.put("BANK_ADD_idBack", baseInfoBean.getIdBack());//身份证反面
                mAcche.put("PERSON_name",baseInfoBean.getName());//姓名
                mAcche.put("PERSON_idNo",baseInfoBean.getIdNo());//身份证
                setRecycler();
                // Posted only after the cache has been updated with the new values.
                EventBus.getDefault().post(new EventBusBean(3353));
            }
        }
        // Runs even for a null reply or missing base info, so the screen is still built from
        // whatever the cache already held.
        setRecycler();
    }

    /**
     * 个人中心获取失败
     * @param e
     */
    @Override
    public void personInfoFails(Exception e) {
        showShortToast(e.getMessage());
        // Falls back to the cached lists, so the screen still shows the last saved cards or the
        // empty state.
        setRecycler();
    }


    /**
     * One row per card; each card's bank is looked up in bankLists to supply its name, logo and
     * limits.
     */
    private class BankAdapter extends BaseRecyAdapter {


        private String mBankNum;
        List<PersonInfo.CardList> cardLists ;//银行卡
        List<PersonInfo.BankList> bankLists;//银行
        public BankAdapter(Context context, int layoutId, List<PersonInfo.CardList> cardLists, List<PersonInfo.BankList> bankLists) {
            super(context, layoutId);
            this.bankLists = bankLists;
            this.cardLists = cardLists;
        }

        @Override
        public int getItemCount() {
            // Counts cards only; bankLists serves purely as lookup data.
            return cardLists.size();
        }

        @Override
        public boolean setRecyclable() {
            return false;
        }


        @Override
        public void onBindViewHolder(MYViewholder holder, int position) {

            if (cardLists == null || cardLists.size() == 0){return;}
            Log.i(TAG, "onBindViewHolder:bankLists " + bankLists.toString());
            Log.i(TAG, "onBindViewHolder:cardLists " + cardLists.toString());
            PersonInfo.CardList card = cardLists.get(position);
            PersonInfo.BankList bank = null;
            // A linear scan compares the card's bankId with each bank's id, and if several match
            // the last one is kept.
            for (int i = 0; i <bankLists.size() ; i++) {
                if (card.getBankId() == bankLists.get(i).getId()) {
                   bank= bankLists.get(i);
                }
            }

            int bankId = card.getBankId();//银行卡类型id
            String logo = bank.getLogo();//logo地址
            String bankName = bank.getBankName();//银行名字
            holder.setText(R.id.tv_bank_name, bankName);//银行名字
            // The quota strings are parsed and divided by 10000, then shown with 万; a quota of
            // "50000" is shown as "5.0万".
            holder.setText(R.id.tv_one_all_money, String.valueOf(Double.parseDouble(bank.getSingleQuota()) / 10000) + "万");//单笔限额
            holder.setText(R.id.tv_one_day_money, String.valueOf(Double.parseDouble(bank.getDailyQuota()) / 10000) + "万");
            mBankNum = card.getCardNo();
            mBankNum = PublishUtils.Texthide(4, 3, mBankNum);
            //每4位空格
            mBankNum = mBankNum.replaceAll("(.{4})", "$1 ");
            // The regex adds a space after every full group of four characters, including a
            // trailing space when the length is a multiple of four: "abcdefghij" becomes "abcd
            // efgh ij".
            holder.setText(R.id.tv_bank_card_num, mBankNum);
            holder.GlideImageYuan(R.id.iv_bank_head, logo, R.mipmap.bank_app);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
                // The first press of back is handled here and reported as handled. A repeated back
                // event from a held key, and every other key, goes to the base class.
                boolean onKeyDown =true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(new EventBusBean(1212));
            finish();
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }
}
