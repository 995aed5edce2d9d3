/*
 * Runs the registration screen: it reads the phone number, verification code, password, repeated
 * password and the etMoneyPeople text, requests a code and submits the registration. initData
 * creates both presenters and registers this class as a watcher on four inputs. Each text change
 * re-reads the fields and switches the submit button's look. Each click re-reads the fields, then
 * requests an SMS or voice code, validates and submits, or navigates. The presenter callbacks
 * start a 60-second countdown after a code is sent and, after a successful registration, store the
 * token and uid and open CertificationNameActivity. onDestroy cancels any running countdown.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.mine.CertificationNameActivity;
import com.example.ningpeng.goldnews.activity.mine.TextActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.presenter.RegisterPresenter;
import com.example.ningpeng.goldnews.presenter.SendCodePresenter;
import com.example.ningpeng.goldnews.view.RegisterView;
import com.example.ningpeng.goldnews.view.SendCodeView;
import com.example.ningpeng.goldnews.widget.DialogUtil;
import com.prirotor.scaleview.ScaleTextView;

/**
 * Acts as its own view for both presenters and as the TextWatcher for its input fields.
 */
public class RegisterActivity extends BaseActivity implements SendCodeView, RegisterView, TextWatcher {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_ver)
    EditText etVer;
    @BindView(R.id.tv_voice_ver)
    TextView tvVoiceVer;
    @BindView(R.id.tv_message_ver)
    TextView tvMessageVer;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.fl_login)
    FrameLayout flLogin;
    @BindView(R.id.tv_goto_login)
    TextView tvGotoLogin;
    @BindView(R.id.et_pwd_double)
    EditText etPwdDouble;
    @BindView(R.id.et_money_people)
    EditText etMoneyPeople;
    @BindView(R.id.tv_user_Protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_clause)
    TextView tvClause;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_btn)
    ScaleTextView tvBtn;
    /**
     * These fields hold a snapshot of the inputs refreshed by getText. They are null until the
     * first click or watched text change.
     */
    private String phone;
    private String code;
    private String pwd;
    private String rePwd;
    private SendCodePresenter mCodePresenter;
    private RegisterPresenter mRegisterPresenter;
    /**
     * Set when a code is requested and read in sendCodeSuccess to choose which countdown to run.
     */
    private Boolean isVoice;
    private String manager;
    /**
     * Only the most recent timer is held, and that is the one onDestroy cancels.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("注册");
    }

    @Override
    public void initData() {
        // Both presenters receive this activity and report back through the SendCodeView and
        // RegisterView callbacks below.
        mCodePresenter = new SendCodePresenter(this);
        mRegisterPresenter = new RegisterPresenter(this);
        // Only four fields are watched. Editing etMoneyPeople does not refresh the button's look.
        etMobile.addTextChangedListener(this);
        etVer.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etPwdDouble.addTextChangedListener(this);
    }

    @OnClick({R.id.fl_login, R.id.tv_message_ver, R.id.tv_voice_ver, R.id.tv_user_Protocol, R.id.tv_clause, R.id.tv_goto_login, R.id.iv_back})
    public void onClick(View view) {
        // The fields are re-read before the switch so that every branch works on current text;
        // register and the code requests would otherwise read null strings.
        getText();
        switch (view.getId()) {
            case R.id.fl_login://注册
                register();
                break;
            case R.id.tv_message_ver://短信验证码
                maseageVer();
                break;
            case R.id.tv_voice_ver://语音验证码
                voiceVer();
                break;
            case R.id.tv_user_Protocol://用户协议
                Intent ur = new Intent(this, TextActivity.class);
                // TYPE 1 here and 2 in the next case tell the same TextActivity which document to
                // show.
                ur.putExtra("TYPE", 1);
                startActivity(ur);
                break;
            case R.id.tv_clause://隐私条款
                Intent pr = new Intent(this, TextActivity.class);
                pr.putExtra("TYPE", 2);
                startActivity(pr);
                break;
            case R.id.tv_goto_login://跳转登陆
                // Login is opened without finishing this activity, so it stays on the back stack.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.iv_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // The checks run in order and the first failure shows its toast, with every emptiness
        // check before any format check. Example: phone "1380000" (7 chars) with an empty code
        // shows the empty-code message, not the phone-format one.
        if (phone.length() == 0) {//判断首条件为空
            showShortToast("请输入手机号");
        } else if (code.length() == 0) {
            showShortToast("请输入验证码");
        } else if (pwd.length() == 0) {
            showShortToast("请输入密码");
        } else if (rePwd.length() == 0) {
            showShortToast("请再次确认密码");
        } else if (phone.length() != 11) {//判断手机格式，六位验证码，密码六位数
            showShortToast("手机号格式错误");
        } else if (code.length() != 6) {
            showShortToast("验证码格式错误");
        } else if (pwd.length() < 6 || rePwd.length() < 6) {
            showShortToast("密码格式错误");
        } else if (!pwd.equals(rePwd)) {//判断密码是否一致
            showShortToast("两次输入的密码不一致");
        } else {
            // The progress dialog opened here is closed in both registerSuccess and registerFails.
            DialogUtil.getProgress(this);
            // The etMoneyPeople text is passed through unvalidated and may be empty.
            mRegisterPresenter.getPresenterInfo(phone, pwd, code, manager);
        }
    }

    /**
     * 语音验证码
     */
    private void voiceVer() {
        if (phone.length() != 11) {
            showShortToast("手机号格式错误");
        } else {//语音服务为真
            // isVoice is set before the request so that the success callback knows which kind of
            // code was sent.
            isVoice = true;
            mCodePresenter.getSendCodeInfo(true, phone, true);
        }
    }

    /**
     * 短信验证码
     */
    private void maseageVer() {
        if (phone.length() != 11) {
            showShortToast("手机号格式错误");
        } else {//语音服务为假
            isVoice = false;
            mCodePresenter.getSendCodeInfo(false, phone, true);
        }
    }

    /**
     * 倒记时
     */
    private void setVoiceCountDown(final TextView... tvs) {
        // At least two views are required, or tvs[1] throws. Callers pass the SMS button first and
        // the voice button second. Both are disabled and greyed, but only tvs[1] shows the
        // remaining seconds.
        tvs[0].setEnabled(false);
        tvs[1].setEnabled(false);
        tvs[0].setTextColor(getResources().getColor(R.color.text_gray));
        tvs[1].setTextColor(getResources().getColor(R.color.text_gray));
        // The timer runs 60000 ms with 1000 ms ticks. Integer division truncates, so
        // millisUntilFinished 59999 shows "59s".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvs[1].setText("重获(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // When the timer ends, only tvs[1] is relabelled, and both views are re-enabled
                // and recoloured.
                tvs[1].setText("重新获取");
                tvs[0].setEnabled(true);
                tvs[1].setEnabled(true);
                tvs[0].setTextColor(getResources().getColor(R.color.main_color));
                tvs[1].setTextColor(getResources().getColor(R.color.main_color));

            }
        }.start();
    }

    @Override
    public void sendCodeSuccess(BaseJson baseJson) {
        // A null response is ignored silently. A code of 0 means success, and any other code shows
        // the server's message. The countdown starts only on success, so a failed send leaves both
        // buttons usable.
        if (baseJson != null) {
            if (baseJson.getCode() == 0) {
                showShortToast("发送成功");
                if (isVoice) {
                    // Both branches pass the views in the same order, and the chosen helper
                    // decides which label shows the countdown.
                    setVoiceCountDown(tvMessageVer, tvVoiceVer);
                } else {

                    setCountDown(tvMessageVer, tvVoiceVer);
                }
            } else {
                showShortToast(baseJson.getMessage());
            }
        }

    }

    /**
     * 读取所有输入框的内容
     */
    private void getText() {
        // All five inputs are read, including etMoneyPeople, which feeds the registration request.
        phone = etMobile.getText().toString();
        code = etVer.getText().toString();
        pwd = etPwd.getText().toString();
        rePwd = etPwdDouble.getText().toString();
        manager = etMoneyPeople.getText().toString();
    }

    @Override
    public void sendCodeFails(Exception e) {
        // A failed code request only shows the exception message, and the buttons stay enabled.
        showShortToast(e.getMessage());
    }

    @Override
    public void Fails(Exception e) {
    }

    @Override
    public void registerSuccess(BaseJson data) {
        // The dialog is dismissed first, whatever the outcome, including a null response.
        DialogUtil.dismissDialog();
        if (data != null) {
            if (data.getCode() == 0) {
                showShortToast("注册成功");
                // The token and uid are cached under these keys before the next screens start.
                mAcche.put("TOKEN", data.getToken());
                mAcche.put("UID", data.getUid());
                Intent intentService = new Intent(this, IntentServiceDemo.class);
                intentService.putExtra("param", "1");
                startService(intentService);
                Intent intent = new Intent(this, CertificationNameActivity.class);
                // TYPE 30 is passed to CertificationNameActivity. This activity is not finished,
                // so it stays on the back stack.
                intent.putExtra("TYPE", 30);
                startActivity(intent);
            } else {
                showShortToast(data.getMessage());
            }
        }
    }

    /**
     * 短信验证码倒计时
     *
     * @param tvs
     */
    private void setCountDown(final TextView... tvs) {
        // Mirrors setVoiceCountDown, except that the countdown text and the final relabel go on
        // tvs[0], the SMS button.
        tvs[0].setEnabled(false);//false 为不可用状态
        tvs[1].setEnabled(false);
        tvs[0].setTextColor(getResources().getColor(R.color.text_gray));//颜色，改为灰色
        tvs[1].setTextColor(getResources().getColor(R.color.text_gray));
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvs[0].setText("重获(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvs[0].setText("重新获取");
                tvs[0].setEnabled(true);//让其变为可用
                tvs[1].setEnabled(true);
                tvs[0].setTextColor(getResources().getColor(R.color.main_color));
                tvs[1].setTextColor(getResources().getColor(R.color.main_color));
            }
        }.start();
    }

    @Override
    public void registerFails(Exception e) {
        DialogUtil.dismissDialog();
        showShortToast(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from updating views after the activity is destroyed. The
        // check covers the case where no code was ever sent.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // This hook and onTextChanged only log. All the work happens in afterTextChanged.
        Log.i(TAG, "beforeTextChanged: ");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Log.i(TAG, "onTextChanged: ");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Log.i(TAG, "afterTextChanged: ");
        getText();
        // The lengths match register's rules, but password equality is not checked here, so
        // "abcdef" and "abcdeg" give the active look while register still rejects them. The change
        // is visual only, and the button stays clickable either way.
        if (phone.length() == 11 && code.length() == 6 && pwd.length() >= 6 && rePwd.length() >= 6) {
            ivBtn.setBackgroundResource(R.mipmap.register_button);
            tvBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            ivBtn.setBackgroundResource(R.mipmap.btn_gray);
            tvBtn.setTextColor(getResources().getColor(R.color.button_text_gray));

        }
    }
}
