/*
 * Base for the app's screens. onCreate runs a fixed order: initBegin does the shared setup
 * (version code, push start, EventBus registration, cache, status bar, portrait lock and the
 * download-complete receiver), then the subclass layout is set and bound, initView and initData
 * run, and initOver fetches the input method manager. onDestroy undoes the EventBus and receiver
 * registrations and closes open dialogs. onStop records the time when the app leaves the
 * foreground, and onResume uses the static isActive flag and that time to open GestureActivity
 * after more than 30 seconds away. Also provides toast and progress dialog helpers, a confirm
 * dialog that reports to a DialogView, and EventBus handling that finishes the screen or warns
 * about the version.
 */
package com.example.ningpeng.goldnews.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import anetwork.channel.http.NetworkSdkSetting;

import butterknife.ButterKnife;

import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.DownLoadReceiver;
import com.example.ningpeng.goldnews.activity.mine.GestureActivity;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.util.PermissionUtils;
import com.example.ningpeng.goldnews.util.SystemBarTintManager;
import com.example.ningpeng.goldnews.view.DialogView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    private DialogView mDialogView;
    private Dialog dialog;
    /**
     * Shared by all activities: onStop sets it to false when the app leaves the foreground, and
     * the next onResume that finds a stored gesture password sets it back to true.
     */
    public static boolean isActive = false;// 记录应用是否后台
    /**
     * Set in onStop when the app is no longer in the foreground and cleared in onResume after the
     * check; it is per instance, so only the activity that was stopped measures the time away.
     */
    private Date BeginDate;
    private int id;
    /**
     * Keys for Intent extras passed between screens; INVEST_ID carries the product id that the
     * invest list puts into the details screen's Intent.
     */
    public static final String PAY_RESULT = "payResult";
    public static final String PAY_PRICE = "payPrice";
    public static final String AMOUNT = "amount";
    public static final String WEB_TYPE="webType";
    public static final String INVEST_ID="investId";// 投资列表 投资批次id
    public static final String CARD_ID="card_id";//用户绑定银行卡卡号
    public static final String BANK_NAME="bank_name";//用户绑定银行卡卡名
    public static final String CARD_NO="card_no";//用户绑定银行卡卡号
    public static final String PRODUCT_ID="productId";
    public static final String PRODUCT_INFO="productInfo";//余额理财，定期理财内页信息
    public static final String ORDER_ID="orderId";
    public static final String CONTRACT_SERVICE_TYPE="contractServiceType";

    public static final String CONTRACT_TYPE="contractType";
    public static final String CONTRACT_TYPE_ARRAY="contractTypeArray";
    public static final String CONTRACT_TYPE_POSITION="contractTypePosition";
    /**
     * Assigned in initBegin; onResume reads the stored gesture password from it.
     */
    public  Acche mAcche;
    /**
     * Assigned in initOver, which runs after initView and initData; onTouchEvent uses it to hide
     * the keyboard.
     */
    private InputMethodManager manager;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBegin runs before setContentView, so window flags, orientation, EventBus and the
        // receiver are set up before the subclass builds its views.
        initBegin();
        setContentView(getLayoutId());
        // Binding follows setContentView so that the bound views exist when initView runs.
        ButterKnife.bind(this);
        initView();
        initData();
        initOver();
    }
    protected void initOver() {
        manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
    }
    /**
     * 初始化语句
     */
    public void initBegin(){
        saveVersionCode();
        PushAgent.getInstance(NetworkSdkSetting.context).onAppStart();
        // Registered here and unregistered in onDestroy; EventBus needs a @Subscribe method on the
        // class, which onEventMainThread provides.
        EventBus.getDefault().register(this);
        mAcche = Acche.get(BaseApplication.getAppContext());
        // The translucent status flag is only set on API 19 and above.
        if (Build.VERSION.SDK_INT>=19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initBroat();
    }

    @Override
    protected  void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBroat, which initBegin calls for every activity.
        unregisterReceiver(downLoadReceiver);
        EventBus.getDefault().unregister(this);
        // Open dialogs are closed so that they do not outlive the activity's window.
        dismissProgressDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 获取布局的文件ID
     * @return Activity显示的布局文件ID，非0
     */
    protected  abstract  int getLayoutId();

    /**
     * 初始化 view
     */
    public  abstract void initView();

    /**
     * 初始化 data
     */
    public  abstract void initData();


    /**
     * layout 查找 view
     * @param id
     * @param <E>
     * @return
     */
    protected  <E extends View> E getView(int id) {
        return findViewById(id);
    }


    /**
     * 使用Toast显示长时间提示消息
     * @param messageId 要显示的消息ID
     */
    protected void showLongToast(int messageId) {
        showLongToast(getString(messageId));
    }

    /**
     * 使用Toast显示长时间提示消息
     * @param message 要显示的消息
     */
    protected void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 使用Toast显示短时间提示消息
     * @param messageId 要显示的消息ID
     */
    protected void showShortToast(int messageId) {
        showShortToast(getString(messageId));
    }

    /**
     * 使用Toast显示短时间提示消息
     * @param message 要显示的消息
     */
    protected void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示 ProgressDialog
     * @param titleId 标题ID
     * @param messageId 要显示的消息ID
     */
    protected void showProgressDialog(int titleId, int messageId) {
        showProgressDialog(getString(titleId), getString(messageId));
    }

    /**
     * Creates one spinner ProgressDialog per activity on first use and reuses it; a null title or
     * message is shown as an empty string.
     */
    protected void showProgressDialog(String title, String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        String dialogTitle = title == null ? "" : title;
        String dialogMessage = message == null ? "" : message;

        mProgressDialog.setTitle(dialogTitle);
        mProgressDialog.setMessage(dialogMessage);
        mProgressDialog.show();
    }

    /**
     * 隐藏 ProgressDialog
     */
    protected void dismissProgressDialog() {
        // Only dismisses when the dialog exists and is showing, so onDestroy can call it when no
        // dialog was ever shown.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Sets or clears only the translucent-status bit, by OR or AND-NOT on the flags, and leaves
     * the other window flags as they were.
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 设置状态布与导航栏颜色
     * @param color
     */
    public void setSystemBasrColor(int color) {
        // Tints both the status bar and the navigation bar with the given color resource.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        tintManager.setNavigationBarTintEnabled(true);
        // set a custom tint color for all system bars
        tintManager.setTintResource(color);

    }

    public void getPermission(String... permission) {
        // Permissions are only requested at runtime on Android 6.0 and above, and only when at
        // least one permission is passed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!(permission.length == 0)){
                PermissionUtils.with(this)
                        .setPermission(permission)
                        .requestPermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionUtils, which handles requests made through
        // getPermission.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusBean event) {
          // MAIN_BACK finishes every registered activity. VERSON_UPDATE shows the
          // outdated-version toast.
          if(event.getPosition()==EventBusBean.MAIN_BACK){
              finish();
          }
        if(event.getPosition()==EventBusBean.VERSON_UPDATE){
            showShortToast("当前版本过低，请更新至最新版！");
        }
    }

    /**
     * Stores the callback that the OK button reports to, then builds and shows the dialog.
     */
    public void setDialog(DialogView mDialogView,String string,int position){
        this.mDialogView=mDialogView;
        toCerdialog(string,position);
    }

    /**
     * string 显示的title
     */
    private void toCerdialog(String string, final int position){
        // Any earlier dialog of this activity is cancelled, so only one is open at a time.
        if (dialog != null) {
            dialog.cancel();
        }

        // Builds a centered, titleless dialog with a transparent background from
        // dialog_clear_data; the title, cancel and OK views are looked up after its content is
        // set.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_clear_data);
        dialog.show();
        TextView tvtitle = dialog.findViewById(R.id.tv_title);
        tvtitle.setText(string);
        Button btnquxiao = dialog.findViewById(R.id.btn_dismiss);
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
                // OK passes the position given to setDialog to dialogSuccess and then dismisses
                // the dialog; the cancel button only dismisses it.
                mDialogView.dialogSuccess(v,position);
                dialog.dismiss();
            }
        });
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch-down that reaches the activity while a focused view has a window token, the
        // soft keyboard is hidden. This only happens for touches that no child view consumed.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (getCurrentFocus() != null) &&
                (getCurrentFocus().getWindowToken() != null)) {

            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 程序是否在前台运行
     * @return
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        boolean result = false;
        // Checks for a running process named like the package with foreground importance; if the
        // process list is null, it returns false.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return result;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Log.i(TAG, "onResume: "+BeginDate);
        if (!isActive) {// 如果程序返回前台,且手势密码不能为空,时间大于30秒,打开手势密码界面
            if (mAcche.getAsString("PS_gesture_pwd")!=null
                    &&!mAcche.getAsString("PS_gesture_pwd").isEmpty()&&BeginDate!=null) {
                // The time away is truncated to whole seconds and must exceed 30. For example,
                // stopping and resuming 45000 ms later gives 45, which opens the gesture screen;
                // 30999 ms gives 30, which does not.
                Date EndDate = new Date();
                long elapsedMillis =  EndDate.getTime()-  BeginDate.getTime();
                Log.i(TAG, "onResume: "+elapsedMillis);
                long time =  elapsedMillis / 1000;//(30s)
                if (time > 30) {
                    Intent intent = new Intent(this,GestureActivity.class);
                    intent.putExtra("GestureActivity",Constant.GESTURE_MODO_OUT_TO);
                    // The gesture screen opens in a new task and is kept out of the recent apps
                    // list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    this.startActivity(intent);
                }
                // Inside this branch the flag is set and the time is cleared whether or not the
                // lock opened, so the next check waits for another onStop. Without a stored
                // gesture password, isActive stays false.
                isActive = true;
                BeginDate=null;
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only records the time when the app's process is not in the foreground, so moving between
        // this app's own screens records nothing.
        if (!isAppOnForeground()) {
            BeginDate = new Date();//获取当前时间
            isActive = false;
        }
    }

    public void saveVersionCode(){
        Acche mAcche = Acche.get();
        PackageManager packageManager = BaseApplication.getAppContext().getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(BaseApplication.getAppContext().getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Stores the version code as a string under "VERSON_NUM"; for example, version code 12 is
        // saved as "12".
        mAcche.put("VERSON_NUM", packInfo.versionCode +"");
    }
    private DownLoadReceiver downLoadReceiver;
    /**
     * Each activity registers its own DownLoadReceiver for
     * DownloadManager.ACTION_DOWNLOAD_COMPLETE, and it stays registered until onDestroy.
     */
    private void initBroat() {
        downLoadReceiver =new DownLoadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downLoadReceiver, intentFilter);
    }
}
