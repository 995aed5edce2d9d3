/*
 * Fetches the signed-in user's profile on an IntentService worker thread and copies its fields
 * into the Acche cache. Each start intent is queued and passed to onHandleIntent. That method
 * builds a PersonInfoPresenter with this service as its PersonInfoView and calls getPerson. The
 * presenter reports back through personInfoSuccess or personInfoFails. The other lifecycle
 * overrides only delegate to IntentService.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.presenter.PersonInfoPresenter;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.view.PersonInfoView;

import java.io.Serializable;

/**
 *    IntentService:
 *    特点：
 *    - 创建一个工作线程来处理传入的 Intent 请求；
 *    - 会创建默认的工作线程来执行 onHandleIntent() 中传递给 onStartCommand() 的 Intent，因此我们不用再创建线程来处理所有请求了；
 *    - 创建执行队列，会将每个 Intent 依次交给 onHandleIntent() 方法；
 *    - 当所有请求都处理完毕后会自动调用 stopSelf() 方法，因此我们永远不用调用 stopSelf() 方法；
 *    - 提供 onBind() 方法的默认实现，默认返回为空；
 *    - 该类提供了一个IntentService() 构造器，需要为其的构造器传递一个名称；
 *    - 为此服务实现的 onHandleIntent() 方法接收 Intent，以便执行后台工作；
 *
 *    这里用于登录成功后在后台拉取个人信息并写入缓存。
 */
public class IntentServiceDemo extends IntentService implements PersonInfoView {
    private static final String TAG = "IntentServiceDemo";
    private PersonInfoPresenter mInfoPresenter;
    public IntentServiceDemo() {
        // The name passed to super names the worker thread that IntentService creates.
        super("IntentServiceDemo");
    }
    String action;

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void setIntentRedelivery(boolean enabled) {
        super.setIntentRedelivery(enabled);
    }

    /**
     * onHandleIntent 运行在非UI线程，可以执行耗时操作。
     * @param intent 携带 "param" 参数的请求
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Expects the intent to carry extras; LoginActivity starts this service with "param" set
        // to "3".
        action = intent.getExtras().getString("param");
        // A new presenter is built for each request and bound to this service, so its results
        // arrive in the PersonInfoView callbacks below.
        mInfoPresenter = new PersonInfoPresenter(this);
        mInfoPresenter.getPerson();
        try {
            // Holding the worker thread for two seconds delays the automatic stopSelf that
            // IntentService performs once onHandleIntent returns and the queue is empty.
            Thread.sleep(2 * 1000);
        } catch ( InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        System.out.println("onDestroy");
        super.onDestroy();
    }
    @Override
    public void personInfoSuccess(PersonInfo.DataBean personInfo) {
        // A null result, or one without base info, writes nothing, so earlier cached values
        // remain.
        if (personInfo != null) {
            Acche mAcche = Acche.get();
            Log.i(TAG, "personInfoSuccess: " + personInfo);
            if (personInfo.getBaseInfo() != null) {
                PersonInfo.BaseInfoBean bean = personInfo.getBaseInfo();
                Log.i(TAG, "personInfoSuccess: " + personInfo.getBankList());
                // The casts require the bank and card lists to be Serializable at runtime;
                // otherwise a ClassCastException is thrown before any later key is written.
                mAcche.put("PS_Bank_List", (Serializable) personInfo.getBankList());
                mAcche.put("PS_Card_List", (Serializable) personInfo.getCardList());
                // Identify status is stored in its string form, so 1 becomes "1".
                mAcche.put("PERSON_identifyStatus", bean.getIdentifyStatus() + "");
                mAcche.put("PERSON_totalPrincipal", bean.getTotalPrincipal());
                mAcche.put("PERSON_totalInterest", bean.getTotalInterest());
                mAcche.put("PS_unread", bean.getUnread());
                mAcche.put("PS_adviserNo", bean.getAdviserNo());
                mAcche.put("BANK_ADD_idFront", bean.getIdFront());
                mAcche.put("BANK_ADD_idBack", bean.getIdBack());
                mAcche.put("PERSON_name", bean.getName());
                mAcche.put("PERSON_idNo", bean.getIdNo());
                mAcche.put("PERSON_mobile", bean.getMobile());
                // The gesture password key is only overwritten when the server sends one.
                if (bean.getHandPwd() != null) {
                    mAcche.put("PS_gesture_pwd", bean.getHandPwd());
                }
            }
        }
    }

    /**
     * Failures are dropped: nothing is logged or cached.
     */
    @Override
    public void personInfoFails(Exception e) {

    }
}
