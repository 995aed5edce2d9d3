/*
 * Screen for entering, checking or setting a gesture password on the gesturelock widget, with nine
 * indicator views that light up in the drawn order. initView reads the "GestureActivity" intent
 * extra into intentStatue and shows either the enter-existing layout or the verify-old-password
 * layout. initData creates the presenters, asks mInfoPresenter for the person record and installs
 * the gesture listeners; personInfoSuccess then hands the stored hand password to setPwd, which
 * either loads it into gesturelock for matching or, when empty, starts first-time setup. A match
 * or a correct account password through the forget dialog finishes the screen in the login modes
 * and otherwise switches to setting a new gesture, which is saved to mAcche and sent through
 * mGesturePresenter. Five mismatches or a confirmed account switch clear mAcche and open
 * LoginActivity.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.PersonInfo;
import com.example.ningpeng.goldnews.presenter.GesturePresenter;
import com.example.ningpeng.goldnews.presenter.LoginPresenter;
import com.example.ningpeng.goldnews.presenter.PersonInfoPresenter;
import com.example.ningpeng.goldnews.view.DialogView;
import com.example.ningpeng.goldnews.view.GestureView;
import com.example.ningpeng.goldnews.view.LoginView;
import com.example.ningpeng.goldnews.view.PersonInfoView;
import com.prirotor.scaleview.ScaleLinearLayout;
import com.syd.oden.gesturelock.view.GestureLockViewGroup;
import com.syd.oden.gesturelock.view.listener.GestureEventListener;
import com.syd.oden.gesturelock.view.listener.GesturePasswordSettingListener;
import com.syd.oden.gesturelock.view.listener.GestureUnmatchedExceedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements four view callbacks so each presenter can report back to this one screen.
 */
public class GestureActivity extends BaseActivity implements DialogView, PersonInfoView, GestureView, LoginView {
    private static final String TAG = "GestureActivity";

    @BindView(R.id.gesturelock)
    GestureLockViewGroup gesturelock;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    /**
     * Last hand password received from personInfoSuccess; empty until that callback arrives.
     */
    private String handPwd = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_forget_gesture_pwd)
    TextView tvForgetGesturePwd;
    @BindView(R.id.tv_change_acount)
    TextView tvChangeAcount;
    @BindView(R.id.btn_change)
    Button btnChange;
    private PersonInfoPresenter mInfoPresenter;
    private GesturePresenter mGesturePresenter;
    private LoginPresenter mLoginPresenter;
    /**
     * Indicator views in order view1 to view9, so index n-1 is the point numbered n in a gesture
     * password.
     */
    private List<View> mViewList;
    /**
     * Entry mode from the intent extra; -1 when the extra is absent, which falls into the
     * verify-old-password branch of setIvBackVisible.
     */
    private int intentStatue = -1;
    @BindView(R.id.ll_linearLayout)
    ScaleLinearLayout llLinearLayout;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.view7)
    View view7;
    @BindView(R.id.view8)
    View view8;
    @BindView(R.id.view9)
    View view9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("设置手势密码");
        setIvBackVisible();

    }
    @Override
    public void initData() {
        // The indicator list must exist before any gesture callback, since lightPoint indexes into
        // it.
        initVewsList();
        mInfoPresenter = new PersonInfoPresenter(this);
        mGesturePresenter=new GesturePresenter(this);
        mLoginPresenter=new LoginPresenter(this);
        // Result arrives later through personInfoSuccess or personInfoFails; until then
        // gesturelock has no saved password from this screen.
        mInfoPresenter.getPerson();
        initGesture();
    }

    private void initVewsList() {
        mViewList = new ArrayList<>();
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        mViewList.add(view4);
        mViewList.add(view5);
        mViewList.add(view6);
        mViewList.add(view7);
        mViewList.add(view8);
        mViewList.add(view9);


    }


    /**
     * 绘制点之后，会获取手势密码的顺序，会使对应的点变亮
     */
    private void lightPoint() {
        // Reads the sequence just drawn; nothing changes when it is empty.
        String pwd = gesturelock.getPassword();
        if (!pwd.isEmpty()) {
            // Resets all nine points to grey first so points from an earlier, longer drawing do
            // not stay lit.
            for (int j = 0; j < mViewList.size(); j++) {
                mViewList.get(j).setBackgroundResource(R.mipmap.point_gesture_gray);
            }
            for (int i = 0; i < pwd.length(); i++) {
                char c = pwd.charAt(i);
                // Each character is read as a digit from 1 to 9 and minus one gives the list
                // index, e.g. "1235" lights view1, view2, view3 and view5.
                mViewList.get(Integer.parseInt(String.valueOf(c)) - 1).setBackgroundResource(R.mipmap.yellow_point_gesture);
            }
        }
    }


    /**
     * One handler for the four clickable views; the binder routes their debounced clicks here and
     * the switch picks by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_forget_gesture_pwd, R.id.tv_change_acount, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_gesture_pwd:
                showPop();
                break;
            case R.id.tv_change_acount:
                setDialog(GestureActivity.this, "切换账号将会注销已登录账号，是否继续？", 1);
                break;
            case R.id.btn_change:
                // Clears the drawing and, with state 5, hides the retry button and shows the
                // indicator row again.
                gesturelock.resetView();
                setBtnChange(5);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Installs the match, setting and retry-limit listeners on gesturelock; all three run
     * callbacks on this activity's views.
     */
    private void initGesture() {
        gestureEventListener();
        gesturePasswordSettingListener();
        gestureRetryLimitListener();
    }

    /**
     * 手势回调事件
     */

    private void gestureEventListener() {
        gesturelock
                .setGestureEventListener(new GestureEventListener() {
                    @Override
                    public void onGestureEvent(boolean matched) {
                        Log.i(TAG, "onGestureEvent matched: "+matched);
                        // Lights the points for every attempt, matched or not, so the user sees
                        // what was drawn.
                        lightPoint();
                        if (!matched) {
                            setBtnChange(4);
                            showShortToast("手势密码错误");
                        } else {
                            // In either login mode a match ends the screen; in any other mode a
                            // match proves the old gesture and moves on to setting a new one.
                            if (intentStatue == Constant.GESTURE_MODO_OUT_TO || intentStatue == Constant.GESTURE_MODO_LOGIN) {
                                finish();
                            } else {
                                FristSetUpGesture();
                            }

                        }

                    }
                });
    }

    /**
     * 设置手势
     */
    private void gesturePasswordSettingListener() {
        gesturelock
                .setGesturePasswordSettingListener(new GesturePasswordSettingListener() {
                    @Override
                    public boolean onFirstInputComplete(int len) {
                        lightPoint();
                        Log.i(TAG, "onFirstInputComplete: ");
                        boolean isFour = false;
                        if (len > 3) {
                            showShortToast("再次绘制手势密码");
                            isFour = true;
                        } else {
                            setBtnChange(4);
                            showShortToast("最少连接4个点，请重新输入!");
                            isFour = false;
                        }
                        return isFour;
                    }

                    @Override
                    public void onSuccess() {
                        showShortToast("密码设置成功!");
                        // Read after the second drawing matched the first, so this is the
                        // confirmed new gesture.
                        String password = gesturelock.getPassword();
                        Log.i(TAG, "onSuccess: ");
                        // Stored locally under "PS_gesture_pwd" before the server call;
                        // gestureSuccess finishes the screen once mGesturePresenter reports back.
                        mAcche.put("PS_gesture_pwd", password);
                        mGesturePresenter.getGestures(password);
                    }

                    @Override
                    public void onFail() {
                        Log.i(TAG, "onFail: ");
                        setBtnChange(4);
                        showShortToast("与上一次绘制不一致，请重新绘制");

                    }
                });
    }

    /**
     * 超出重试次数
     */
    private void gestureRetryLimitListener() {
        // The first argument sets the limit of 5 unmatched attempts, which matches the "5
        // failures" hint shown in state 2.
        gesturelock.setGestureUnmatchedExceedListener(5,
                new GestureUnmatchedExceedListener() {
                    @Override
                    public void onUnmatchedExceedBoundary() {
                        showShortToast("错误次数过多，请重新登录");
                        goLogin();

                    }
                });
    }



    /**
     * 清除手势
     */
    private void clearGesture() {
        // Removes the saved password and resets the drawing so the next gesture is treated as a
        // new setting.
        gesturelock.removePassword();
        gesturelock.resetView();

    }


    /**
     * Dialog for a forgotten gesture: the typed text is sent as the account password with the
     * mobile stored under "PERSON_mobile", and loginSuccess decides what follows.
     */
    private void showPop() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_gesture_forget);
        dialog.show();
        final EditText etContent = dialog.findViewById(R.id.et_pwd);
        Button btnquxiao = dialog.findViewById(R.id.btn_dismiss);
        btnquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: ");
                String pwd = etContent.getText().toString();
                mLoginPresenter.getLoginInfo(mAcche.getAsString("PERSON_mobile"), pwd);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void dialogSuccess(View view, int position) {
        goLogin();
    }

    private void goLogin() {
        // Clears everything in mAcche, then puts back only "GUIDE", before opening LoginActivity
        // and closing this screen.
        mAcche.clear();
        mAcche.put("GUIDE", "GUIDE");
        startActivity(new Intent(GestureActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * 获取到手势密码之后
     */
    public void setPwd(String pwd) {
        Log.i(TAG, "setPwd: ");
        // A null or empty hand password means none is set: both recovery links are hidden and
        // setup starts at once.
        if (pwd == null || pwd.isEmpty()) {
            tvForgetGesturePwd.setVisibility(View.INVISIBLE);
            tvChangeAcount.setVisibility(View.INVISIBLE);
            // Saves the literal text "null", and FristSetUpGesture then removes the saved password
            // again through clearGesture.
            gesturelock.savePassword("null");
            FristSetUpGesture();
        } else {
            // Loads the stored gesture so the next drawing is matched against it.
            gesturelock.savePassword(pwd);
        }

    }


    /**
     * 切换到输入手势密码的界面
     */
    private void changeGesture() {
        //正常绘制
        setBtnChange(2);
    }

    /**
     * 第一次设置手势密码
     */
    private void FristSetUpGesture() {
        tvState.setText("绘制手势密码，至少连接4个点");
        clearGesture();
        // Hides the retry button so setup starts from a clean screen.
        btnChange.setVisibility(View.GONE);

    }

    /**
     * 根据状态切换界面显示
     */
    private void setBtnChange(int state) {
        if (state == 2) { //输入已有的手势密码
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("请绘制手势密码");
            tvState.setText("5次失败后需要重写登录");
            tvChangeAcount.setVisibility(View.VISIBLE);
            tvForgetGesturePwd.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.GONE);
        }
        if (state == 3) {//验证原密码
            tvTitle.setVisibility(View.INVISIBLE);
            tvState.setText("请绘制原密码");
            tvChangeAcount.setVisibility(View.INVISIBLE);
            tvForgetGesturePwd.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.GONE);
        }

        if (state == 4) {
            btnChange.setVisibility(View.VISIBLE);//密码错误之后显示
            llLinearLayout.setVisibility(View.INVISIBLE);
        }

        if (state == 5) {
            btnChange.setVisibility(View.INVISIBLE);
            llLinearLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void personInfoSuccess(PersonInfo.DataBean personInfo) {
        Log.i(TAG, "personInfoSuccess: " + personInfo);
        // A null record leaves handPwd and gesturelock unchanged, so no setup or matching password
        // is loaded.
        if (personInfo != null) {
            handPwd = personInfo.getBaseInfo().getHandPwd();
            setPwd(handPwd);
        }
    }

    @Override
    public void personInfoFails(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void gestureSuccess(BaseJson baseJson) {
        Log.i(TAG, "gestureSuccess: " + baseJson);
        finish();
    }

    @Override
    public void gestureFails(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only in GESTURE_MODO_OUT_TO mode, where the back arrow is also hidden;
        // in every other mode it behaves as usual.
        if (intentStatue != Constant.GESTURE_MODO_OUT_TO) {
            super.onBackPressed();
        }
    }

    /**
     * 判断intent传过来的参数，手势密码视图显示
     */
    private void setIvBackVisible() {
        // Must run before any gesture callback, since onGestureEvent, loginSuccess and
        // onBackPressed branch on intentStatue.
        intentStatue = getIntent().getIntExtra("GestureActivity", -1);
        // Both login modes hide the back arrow and show the enter-existing layout; any other
        // value, including -1, shows the arrow and asks for the old gesture first.
        if (intentStatue == Constant.GESTURE_MODO_LOGIN || intentStatue == Constant.GESTURE_MODO_OUT_TO) {
            ivBack.setVisibility(View.INVISIBLE);
            tvMaterailTitle.setText("输入手势密码");
            setBtnChange(2);

        } else {
            ivBack.setVisibility(View.VISIBLE);
            setBtnChange(3);
        }

    }


    @Override
    public void loginSuccess(BaseJson data) {
        // Code 0 counts as a correct password and is treated like a matched gesture; any other
        // code keeps the screen as it is.
        if (data.getCode() == 0) {
            if (intentStatue == Constant.GESTURE_MODO_OUT_TO || intentStatue == Constant.GESTURE_MODO_LOGIN) {
                finish();
            } else {
                FristSetUpGesture();
            }

        }
        // The server message is shown in both cases.
        showShortToast(data.getMessage());
    }

    @Override
    public void loginFails(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void Fails(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the shared BaseActivity.isActive flag to true whenever this screen stops.
        BaseActivity.isActive = true;
    }
}
