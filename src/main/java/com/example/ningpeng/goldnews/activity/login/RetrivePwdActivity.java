/*
 * Screen for resetting a password: the user enters a phone number, a verification code and the new
 * password twice. Every click and every edit first copies the four fields into phone, code, pwd
 * and rePwd. Code requests go to SendCodePresenter by SMS or by voice. isVoice records which kind
 * was requested so sendCodeSuccess can start the matching 60-second countdown. Submission is
 * validated locally, then sent to ForgetPwdPresenter, and a success response opens LoginActivity.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.presenter.ForgetPwdPresenter;
import com.example.ningpeng.goldnews.presenter.SendCodePresenter;
import com.example.ningpeng.goldnews.view.ForgetPwdView;
import com.example.ningpeng.goldnews.view.SendCodeView;
import com.example.ningpeng.goldnews.widget.DialogUtil;
import com.prirotor.scaleview.ScaleTextView;

/**
 * 功能：找回密码界面
 */

public class RetrivePwdActivity extends BaseActivity implements SendCodeView, ForgetPwdView, TextWatcher {
    private static final String TAG = RetrivePwdActivity.class.getSimpleName();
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
    @BindView(R.id.et_pwd_double)
    EditText etPwdDouble;
    @BindView(R.id.fl_finish)
    FrameLayout flFinish;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_btn)
    ScaleTextView tvBtn;
    /**
     * These are snapshots filled only by getText; they are never null once it has run, because
     * EditText text converts to a possibly empty string.
     */
    private String phone;
    private String code;
    private String pwd;
    private String rePwd;
    private SendCodePresenter mCodePresenter;
    private ForgetPwdPresenter mForgetPwdPresenter;
    /**
     * This is set just before each code request, and sendCodeSuccess reads it to decide which
     * label shows the countdown.
     */
    private Boolean isVoice;
    /**
     * Holds the last started timer so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrive_pwd;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("找回密码");
    }

    @Override
    public void initData() {
        // Both presenters receive this activity as their view, so results come back through the
        // callbacks below.
        mCodePresenter = new SendCodePresenter(this);
        mForgetPwdPresenter = new ForgetPwdPresenter(this);
        // All four fields share one watcher, so any edit re-evaluates the submit button's look.
        etMobile.addTextChangedListener(this);
        etVer.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etPwdDouble.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_message_ver, R.id.tv_voice_ver,
            R.id.fl_finish, R.id.iv_back})
    public void onClick(View view) {
        // The snapshot is refreshed before dispatch so validation sees the current text; the back
        // branch does not use it.
        getText();
        switch (view.getId()) {
            case R.id.tv_message_ver:
                maseageVer();
                break;
            case R.id.tv_voice_ver:
                voiceVer();
                break;
            case R.id.fl_finish:
                RetrivePwd();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, phone "123" with an
     * empty code reports the missing code, not the bad phone length. Length rules: an 11-digit
     * phone, a 6-character code, passwords of at least 6 characters.
     */
    private void RetrivePwd() {
        if (phone.length() == 0) {
            showShortToast("请输入手机号");
        } else if (code.length() == 0) {
            showShortToast("请输入验证码");
        } else if (pwd.length() == 0) {
            showShortToast("请输入密码");
        } else if (phone.length() != 11) {
            showShortToast("手机号格式错误");
        } else if (rePwd.length() == 0) {
            showShortToast("请再次确认密码");
        } else if (code.length() != 6) {
            showShortToast("验证码格式错误");
        } else if (pwd.length() < 6 || rePwd.length() < 6) {
            showShortToast("密码格式错误");
        } else if (!pwd.equals(rePwd)) {
            showShortToast("两次输入的密码不一致");
        } else {
            // The progress dialog stays up until changePwdSuccess or changePwdFails dismisses it.
            DialogUtil.getProgress(this);
            mForgetPwdPresenter.getChangePwdInfo(phone, code, pwd);
        }
    }

    /**
     * This is the SMS path: the first argument is false here and true in voiceVer, and the third
     * argument is false in both.
     */
    private void maseageVer() {
        if (phone.length() == 0) {
            showShortToast("请输入手机号");
        } else if (phone.length() != 11) {
            showShortToast("请输入正确的手机位数");
        } else {
            isVoice = false;
            mCodePresenter.getSendCodeInfo(false, phone, false);
        }
    }

    private void voiceVer() {
        // An empty phone also fails this length check, so it gets the digit-count toast rather
        // than the empty-phone toast.
        if (phone.length() != 11) {
            showShortToast("请输入正确的手机位数");
        } else {
            isVoice = true;
            mCodePresenter.getSendCodeInfo(true, phone, false);
        }
    }

    @Override
    public void sendCodeSuccess(BaseJson baseJson) {
        // A null response is ignored without a toast; code 0 is the only success case, and any
        // other code shows the server message.
        if (baseJson != null) {
            if (baseJson.getCode() == 0) {
                showShortToast("发送成功");
                if (isVoice) {
                    setVoiceCountDown(tvMessageVer, tvVoiceVer);
                } else {
                    setCountDown(tvMessageVer, tvVoiceVer);
                }
            } else {
                showShortToast(baseJson.getMessage());
            }
        }
    }

    private void getText() {
        phone = etMobile.getText().toString();
        code = etVer.getText().toString();
        pwd = etPwd.getText().toString();
        rePwd = etPwdDouble.getText().toString();
    }


    /**
     * Callers pass the SMS label first and the voice label second. Both are disabled and greyed,
     * but only the SMS label shows the countdown.
     */
    private void setCountDown(final TextView... tvss) {
        tvss[0].setEnabled(false);
        tvss[1].setEnabled(false);
        tvss[0].setTextColor(getResources().getColor(R.color.text_gray));
        tvss[1].setTextColor(getResources().getColor(R.color.text_gray));
        // The timer runs 60 s with 1 s ticks. Integer division gives whole seconds, so 59400 ms
        // left shows "59s".
        mCountDownTimer = new CountDownTimer(60000,
                1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvss[0].setText("重获(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Restores the SMS label's text and re-enables and recolours both labels, so
                // either kind of code can be requested again.
                tvss[0].setText("重新获取");
                tvss[0].setEnabled(true);
                tvss[1].setEnabled(true);
                tvss[0].setTextColor(getResources().getColor(R.color.main_color));
                tvss[1].setTextColor(getResources().getColor(R.color.main_color));
            }
        }.start();
    }

    /**
     * Mirrors setCountDown except that the countdown text goes on the voice label, tvss[1].
     */
    private void setVoiceCountDown(final TextView... tvss) {
        tvss[0].setEnabled(false);
        tvss[1].setEnabled(false);
        tvss[0].setTextColor(getResources().getColor(R.color.text_gray));
        tvss[1].setTextColor(getResources().getColor(R.color.text_gray));
        mCountDownTimer = new CountDownTimer(60000,
                1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvss[1].setText("重获(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvss[1].setText("重新获取");
                tvss[0].setEnabled(true);
                tvss[1].setEnabled(true);
                tvss[0].setTextColor(getResources().getColor(R.color.main_color));
                tvss[1].setTextColor(getResources().getColor(R.color.main_color));
            }
        }.start();
    }


    @Override
    public void sendCodeFails(Exception fails) {
        showShortToast(fails.getMessage());
    }

    @Override
    public void Fails(Exception fails) {

    }

    @Override
    public void changePwdSuccess(BaseJson baseJson) {
        // The dialog is dismissed before the null check, so it closes even when the response is
        // null.
        DialogUtil.dismissDialog();
        if (baseJson != null) {
            // The server message is shown for every code. Only code 0 opens LoginActivity, and
            // this screen is not finished.
            showShortToast(baseJson.getMessage());
            if (baseJson.getCode() == 0) {
                startActivity(new Intent(RetrivePwdActivity.this, LoginActivity.class));
            }
        }
    }

    @Override
    public void changePwdFails(Exception fails) {
        DialogUtil.dismissDialog();
        showShortToast(fails.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating labels after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        getText();

        // This uses the same length rules as RetrivePwd but does not compare the two passwords.
        // The button can therefore look active while they differ, and the click then reports the
        // mismatch.
        if (phone.length() != 11 || code.length() != 6 || pwd.length() < 6 || rePwd.length() < 6) {
            ivBtn.setBackgroundResource(R.mipmap.btn_gray);
            tvBtn.setTextColor(getResources().getColor(R.color.button_text_gray));
        } else {
            ivBtn.setBackgroundResource(R.mipmap.register_button);
            tvBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
