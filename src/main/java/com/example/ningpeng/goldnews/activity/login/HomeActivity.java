/*
 * Hosts the main screen, where four bottom radio buttons swap a fragment into
 * fl_fragment_container. The invest and mine tabs redirect to LoginActivity when the cached TOKEN
 * is missing. On start it may open the gesture lock, starts the red-point and profile services,
 * and registers the push device token when logged in. It also asks IsVersionUpPresenter for update
 * info once, guarded by the static Constant.VERSION_INTO flag; the answer arrives in
 * IsVersionUpSuccess and opens a dialog whose OK button downloads the new apk. EventBus events
 * toggle the red dot or re-route tabs, and shared-dialog confirmations, keyed by position, exit or
 * switch server environment.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.mine.GestureActivity;
import com.example.ningpeng.goldnews.activity.mine.RedPointService;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.fragment.InsvestFragment;
import com.example.ningpeng.goldnews.fragment.MineFragment;
import com.example.ningpeng.goldnews.fragment.MoneyFragment;
import com.example.ningpeng.goldnews.fragment.RecommendFragment;
import com.example.ningpeng.goldnews.model.entity.BannerList;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.model.entity.IsVersionUp;
import com.example.ningpeng.goldnews.model.entity.VersionContent;
import com.example.ningpeng.goldnews.model.net.AlterDeviceTokenNet;
import com.example.ningpeng.goldnews.model.net.BaseApi;
import com.example.ningpeng.goldnews.presenter.IsVersionUpPresenter;
import com.example.ningpeng.goldnews.util.DataCleanUtil;
import com.example.ningpeng.goldnews.util.DownLoadSaUtils;
import com.example.ningpeng.goldnews.view.BannerView;
import com.example.ningpeng.goldnews.view.BaseJsonView;
import com.example.ningpeng.goldnews.view.DialogView;
import com.example.ningpeng.goldnews.view.IsVersionUpView;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, DialogView,
        BaseJsonView, BannerView, IsVersionUpView {
    private static final String TAG = HomeActivity.class.getSimpleName();

    private RadioButton mRBMoney;
    private RadioButton mRBInvest;
    private RadioButton mRBMine;
    private RadioButton mRBRcommend;

    /**
     * Tab code from the HOMEACTIVITY extra: 1 money, 2 recommend, 3 invest, 4 mine, anything else
     * recommend. It keeps the launch value even after the user switches tabs, and
     * onEventMainThread tests it against 4.
     */
    private int type;

    private LinearLayout llContener;//内容布局

    private ImageView ivRed;
    /**
     * Apk url used by the update dialog's OK button. It is set by IsVersionUpSuccess or
     * bannerSuccess just before the dialog is built.
     */
    private String DownLoadUrl="";
    /**
     * True means a forced update: the dialog is not cancelable and shows the prompt instead of the
     * dismiss button. It stays true until IsVersionUpSuccess receives type 2.
     */
    private Boolean IsCompulsory=true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        initJSOn();
        llContener = getView(R.id.ll_conteneter);
        mRBMoney = getView(R.id.rb_manager_money);
        mRBInvest = getView(R.id.rb_invest);
        mRBMine = getView(R.id.rb_mine);
        mRBRcommend = getView(R.id.rb_recommend);
        ivRed = getView(R.id.iv_red_point);
        // Listeners are attached here, before initData, so the setChecked calls made by
        // setComeInFragment already reach onCheckedChanged.
        mRBMine.setOnCheckedChangeListener(this);
        mRBInvest.setOnCheckedChangeListener(this);
        mRBRcommend.setOnCheckedChangeListener(this);
        mRBMoney.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        staryIntentRed(this);
        ObtainPerson();
        setComeInFragment();//设置进入的页面
        initYOUMENG();
        DetectionVersion();
    }

    /**
     * 检测更新
     */
    private void DetectionVersion() {

        // The check runs only while the flag is false. Setting it true stops repeat requests until
        // dialogSuccess position 1 clears it again on exit.
        if (!Constant.VERSION_INTO) {

            IsVersionUpPresenter presenter = new IsVersionUpPresenter(this);
            presenter.getVersion();
            Constant.VERSION_INTO = true;
        }
    }

    /**
     * 初始化友盟推送（用户登录之后设置）
     */
    private void initYOUMENG() {
        // The push device token is sent only when a login token exists; the null check comes first
        // so isEmpty is never called on null.
        if (mAcche.getToken() != null && !mAcche.getToken().isEmpty()) {

            AlterDeviceTokenNet net=new AlterDeviceTokenNet(this);
            net.getUm(mAcche.getAsString("deviceToken"));
        }
    }

    /**
     * 登录成功获取个人信息
     */
    private void ObtainPerson() {
        String token = mAcche.getAsString("TOKEN");
        // The service is started with param "1" only for a logged-in user, meaning a non-null,
        // non-empty TOKEN.
        if (token != null && !("").equals(token)) {
            Intent intent = new Intent(this, IntentServiceDemo.class);
            intent.putExtra("param", "1");
            startService(intent);
        }
    }

    /**
     * 根据传入类型进入对应页面，默认进入精选
     */
    private void setComeInFragment() {
        // A missing extra yields -1, which falls to the default branch and opens the recommend
        // tab.
        type = getIntent().getIntExtra("HOMEACTIVITY", -1);
        switch (type) {
            case 1://进入理财
                toMoneyFregment();
                break;
            case 2://进入精选
                toRecommendFregment();
                break;
            case 3://进入投资
                toInvestFregment();
                break;
            case 4://进入我的
                toMineFregment();
                break;
            default:
                toRecommendFregment();
                break;
        }
    }


    /**
     * 进入理财
     */
    private void toMoneyFregment() {
        // setChecked fires onCheckedChanged when the button was unchecked, which re-enters this
        // method. The inner call finds the button already checked, so the nesting stops there and
        // the replace then runs again in the outer call.
        mRBMoney.setChecked(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new MoneyFragment()).commit();
        // Pads the content by the status bar height, which is 0 if the lookup fails. Only the mine
        // tab sets the top padding back to 0.
        llContener.setPadding(0, getWindowsPadd(), 0, 0);
    }

    /**
     * 进入我的
     */
    private void toMineFregment() {

        String token = mAcche.getAsString("TOKEN");
        if (token == null || ("").equals(token)) {

            // Without a token the user goes to login and this activity finishes, so the mine
            // fragment is never attached.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            mRBMine.setChecked(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new MineFragment()).commit();
            llContener.setPadding(0, 0, 0, 0);
        }


    }

    /**
     * 进入投资
     */
    private void toInvestFregment() {
        String token = mAcche.getAsString("TOKEN");
        if (token == null || ("").equals(token)) {

            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            mRBInvest.setChecked(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new InsvestFragment()).commit();

            llContener.setPadding(0, getWindowsPadd(), 0, 0);
        }


    }

    /**
     * 进入精选
     */
    private void toRecommendFregment() {
        mRBRcommend.setChecked(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new RecommendFragment()).commit();
        llContener.setPadding(0, getWindowsPadd(), 0, 0);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Callbacks with isChecked false are ignored, so only a button turning on starts the
        // red-point service and navigates.
        if (isChecked) {
            staryIntentRed(this);
            if (mRBMoney == buttonView) {
                toMoneyFregment();
            } else if (mRBRcommend == buttonView) {
                toRecommendFregment();
            } else if (mRBInvest == buttonView) {
                toInvestFregment();
            } else if (mRBMine == buttonView) {
                toMineFregment();
            }
        }

    }

    /**
     * 从启动页进入时检查手势密码
     */
    private void initJSOn() {
        // Value 1 marks a launch from the splash screen; a missing extra gives -1 and skips the
        // gesture check.
        if (getIntent().getIntExtra("SplashActivity", -1) == 1) {
            lisenterHand();
        }
    }

    /**
     * 监听手势是否设置
     */
    private void lisenterHand() {
        String handPwd = mAcche.getAsString("PS_gesture_pwd");
        if (handPwd == null || handPwd.isEmpty()) {
            return;
        } else {
            Intent intent = new Intent(this, GestureActivity.class);
            intent.putExtra("GestureActivity", Constant.GESTURE_MODO_OUT_TO);
            // NEW_TASK with EXCLUDE_FROM_RECENTS starts the gesture screen in its own task and
            // keeps it out of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }
    }


    @Override
    public void onEventMainThread(EventBusBean event) {
        super.onEventMainThread(event);
        Log.i(TAG, "onEventMainThread: " + event.getPosition());
        // Code 1212 reloads the mine tab only when this screen was launched with type 4. Codes
        // 4443 and the red-point constants are checked regardless of type.
        if (type == 4) {//如果是我的
            if (event.getPosition() == 1212) {
                toMineFregment();
            }
        }
        if (event.getPosition() == 4443) {
            toRecommendFregment();
        }
        // The two red-point codes keep the static Constant.redIsVisible in step with the dot's
        // visibility.
        if (event.getPosition()==EventBusBean.SERVICE_RED){
            Constant.redIsVisible=true;
            ivRed.setVisibility(View.VISIBLE);
        }
        if (event.getPosition()==EventBusBean.SERVICE_RED_black){
            Constant.redIsVisible=false;
            ivRed.setVisibility(View.GONE);
        }
        if (event.getPosition()==EventBusBean.TO_MYFRAGMENT_RED){
            Constant.redIsVisible=false;
            toMineFregment();
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getWindowsPadd() {
        Class<?> c;
        int statusBarHeight = 0;
        try {
            // Looks up the internal status_bar_height field by reflection and converts that
            // resource id to pixels for this display. Any failure is printed and leaves the result
            // at 0.
            c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getWindowsPadd: " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * 点击确定
     */
    @Override
    public void dialogSuccess(View view, int position) {
        // Position equals the code given to setDialog: 1 comes from the back-key exit prompt, and
        // 3 to 5 from the environment prompts. Position 1 clears the version flag so a later
        // launch checks again, then posts MAIN_BACK.
        if (position == 1) {
            Constant.VERSION_INTO=false;
            EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_BACK));
        }
        if (position == 2) {
            // Position 2 opens login but leaves this activity running.
            startActivity(new Intent(this, LoginActivity.class));

        }
        if (position == 3) {//切换网络环境为 测试
            BaseApi.DOMAIN = "http://203.0.113.10:10580";
            BaseApi.DOMAIN_CALLBACK = "http://203.0.113.10:10630";
            // clear drops TOKEN and every other cached value. GUIDE is put back at once, and the
            // user restarts at login against the new static domains.
            mAcche.clear();
            mAcche.put("GUIDE", "GUIDE");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        if (position == 4) {//切换网络环境为 开发
            BaseApi.DOMAIN = "http://203.0.113.20:10580";
            BaseApi.DOMAIN_CALLBACK = "http://203.0.113.20:10630";
            mAcche.clear();
            mAcche.put("GUIDE", "GUIDE");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        if (position == 5) {//切换网络环境为 开发
            BaseApi.DOMAIN = "http://203.0.113.20:10580";
            BaseApi.DOMAIN_CALLBACK = "http://203.0.113.20:10630";
            mAcche.clear();
            mAcche.put("GUIDE", "GUIDE");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press opens the exit prompt, so holding the key does
        // not stack dialogs. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setDialog(this, "确定退出吗？", 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置切换环境，长按底部按钮弹出切换对话框
     */
    private void setHUANJIN() {
        mRBMoney.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setDialog(HomeActivity.this, "切换为测试环境？", 3);
                return false;
            }
        });
        mRBRcommend.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setDialog(HomeActivity.this, "切换为开发环境？", 4);
                return false;
            }
        });
        mRBInvest.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setDialog(HomeActivity.this, "切换为线上环境？", 5);
                return false;
            }
        });
    }

    /**
     * Called at start and on every tab change. Starting an already running service delivers
     * another start request to it rather than a second instance.
     */
    public void staryIntentRed(Context context) {
        Intent intent = new Intent(context, RedPointService.class);
        startService(intent);
    }


    @Override
    public void baseJsonSuccess(BaseJson baseJson) {

    }

    @Override
    public void baseJsonFails(Exception e) {

    }

    @Override
    public void bannerSuccess(List<BannerList.ArticleListBean> data, String masege) {
        Log.i(TAG, "bannerSuccess: "+data);
        // Only the first entry is used: its url becomes the download target and its content the
        // dialog's change list.
        DownLoadUrl=data.get(0).getUrl();
        toCerdialog(data.get(0).getContent());

    }

    @Override
    public void Fails(Exception e) {
        showShortToast(e.getMessage());
    }

    /**
     * 检测更新的弹框
     *
     *
     * @param string 更新内容
     */
    private void toCerdialog(String string) {
        final Dialog dialog = new Dialog(this);
        // Cancelable only for optional updates; a forced update leaves no back-key dismissal and
        // no dismiss button.
        dialog.setCancelable(!IsCompulsory);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_verson_update);
        dialog.show();
        RecyclerView mRecyclview= dialog.findViewById(R.id.rl_content);

        mRecyclview.setLayoutManager(new LinearLayoutManager(this));
        // The content string is parsed as a JSON array, giving one row per VersionContent.
        VersionAdapter mAdapter=new VersionAdapter(BaseApplication.getAppContext(),R.layout.item_version,getListContent(string));
        mRecyclview.setAdapter(mAdapter);


        TextView tvPrompt= dialog.findViewById(R.id.tv_prompt);
        Button btnquxiao = dialog.findViewById(R.id.btn_dismiss);
        if (!IsCompulsory){
            btnquxiao.setVisibility(View.VISIBLE);
            tvPrompt.setVisibility(View.GONE);
        }else {
            btnquxiao.setVisibility(View.GONE);
            tvPrompt.setVisibility(View.VISIBLE);
        }
        btnquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the fixed download folder, then starts downloading DownLoadUrl.
                // DownLoadReceiver installs the apk when DownloadManager's completion broadcast
                // arrives.
                DataCleanUtil.deleteFileCache(new File("/storage/emulated/0/app/apk/download"));
                DownLoadSaUtils util = new DownLoadSaUtils(HomeActivity.this);
                util.downLoad(DownLoadUrl);
                showLongToast("程序正在后台下载...");
                dialog.dismiss();

            }
        });
    }

    private List<VersionContent>getListContent(String string){

        Gson gson=new Gson();
        // Brackets are stripped only for this log line; the string parsed below is unchanged.
        Log.i(TAG, "getListContent: "+string.replace("[","").replace("]",""));
        // The anonymous TypeToken subclass carries the generic List<VersionContent> type, so Gson
        // builds VersionContent objects rather than plain maps.
        List<VersionContent> data=gson.fromJson(string,new TypeToken<List<VersionContent>>() {}.getType());
        Log.i(TAG, "getListContent: "+data);
        return data;
    }

    @Override
    public void IsVersionUpSuccess(IsVersionUp data) {
        // Type 1 means forced and 2 optional; any other value shows no dialog, though DownLoadUrl
        // is still replaced.
        int UpDateType=data.getData().getIsForceUpdate();
        String content=data.getData().getArticle().getContent();
        DownLoadUrl=data.getData().getArticle().getUrl();
        if (UpDateType==1){
            IsCompulsory=true;
            // Backslashes are removed so escaped quotes such as [{\"content\":\"a\"}] become valid
            // JSON for getListContent.
            toCerdialog(content.replace("\\",""));
        }
        if (UpDateType==2){
            IsCompulsory=false;
            toCerdialog(content.replace("\\",""));
        }
    }

    @Override
    public void IsVersionUpFails(Exception e) {
        showShortToast(e.getMessage());
    }

    /**
     * Shows one row per parsed entry, each placing that entry's content text into tv_content; the
     * row count is the list size.
     */
    private class VersionAdapter extends BaseRecyAdapter{
       private  List<VersionContent> data;
        public VersionAdapter(Context context, int layoutId,List<VersionContent>data) {
            super(context, layoutId);
            this.data=data;
        }

        @Override
        public void onBindViewHolder(MYViewholder holder, int position) {
            Log.i(TAG, "onBindViewHolder: "+data.get(position).getContent());
            holder.setText(R.id.tv_content,data.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public boolean setRecyclable() {
            return false;
        }
    }
}
