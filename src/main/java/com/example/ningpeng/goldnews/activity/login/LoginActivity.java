/*
 * Login screen: it reads a phone number and password, checks them locally, and hands them to
 * LoginPresenter, which answers through the LoginView callbacks. As either input changes, the same
 * TextWatcher restyles the login button between gray and active. On a successful response it
 * caches the token and uid. It then either notifies a product page over EventBus and closes, or
 * opens HomeActivity, and in both cases starts IntentServiceDemo to cache the user's profile. The
 * back arrow and the hardware back key both return to HomeActivity with HOMEACTIVITY set to 2.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.presenter.LoginPresenter;
import com.example.ningpeng.goldnews.view.LoginView;
import com.prirotor.scaleview.ScaleTextView;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginView, TextWatcher {
    private final static String TAG = LoginActivity.class.getSimpleName();
    /**
     * Product id passed in by the caller, or -1 when login was not opened from a product page; it
     * picks the branch in loginSuccess.
     */
    private int backToProductDetail;
    private LoginPresenter mLoginPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.fl_login)
    FrameLayout flLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_btn)
    ScaleTextView tvBtn;
    private int loginType = -1;
    private String phone;
    private String pwd;
    public static final int LOGIN_SUCCESS = 666;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("登录");
    }

    @Override
    public void initData() {
        backToProductDetail = getIntent().getIntExtra("productId", -1);
        loginType = getIntent().getIntExtra("LOGIN_TYYE", -1);
        mLoginPresenter = new LoginPresenter(this);
        // One watcher serves both fields, so afterTextChanged rereads both texts on every edit.
        etMobile.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_back, R.id.fl_login, R.id.tv_forget_pwd, R.id.tv_to_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("HOMEACTIVITY", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.fl_login:
                gologin();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, RetrivePwdActivity.class));
                break;
            case R.id.tv_to_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, empty password, phone not
     * exactly 11 characters, password under 6. For example, a 10-character phone with a
     * 6-character password shows the phone format toast. The request is sent only when all checks
     * pass.
     */
    private void gologin() {
        getText();
        if (phone.length() == 0) {
            showShortToast("请输入手机号");
        } else if (pwd.length() == 0) {
            showShortToast("请输入密码");
        } else if (phone.length() != 11) {
            showShortToast("手机号格式错误");
        } else if (pwd.length() < 6) {
            showShortToast("密码格式错误");
        } else {
            mLoginPresenter.getLoginInfo(phone, pwd);
        }
    }

    /**
     * 在登录成功后，返回到上一个界面并且发送相应的事件给界面更新
     * @param data
     */
    @Override
    public void loginSuccess(BaseJson data) {
        // A null response does nothing; a non-zero code shows the server message.
        if (data != null) {
            if (data.getCode() == 0) {
                Log.i(TAG, "loginSuccess: code=" + data.getCode());
                // Token and uid are cached before the events are posted and the profile service
                // starts.
                mAcche.put("TOKEN", data.getToken());
                mAcche.put("UID", data.getUid());
                if (backToProductDetail != -1) {
                    // The product id travels as a string in the LOGIN_PRODUCT event, so 42 becomes
                    // "42", and this screen then closes.
                    EventBusBean busBean1 = new EventBusBean(EventBusBean.LOGIN_PRODUCT);
                    busBean1.setStr(backToProductDetail + "");
                    EventBus.getDefault().post(busBean1);
                    finish();
                } else {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("HOMEACTIVITY", 2);
                    startActivity(intent);
                    EventBus.getDefault().post(new EventBusBean(1212));
                }
                // Runs on both branches: the service fetches the profile in the background and
                // fills the cache.
                Intent intentService = new Intent(LoginActivity.this,IntentServiceDemo.class);
                intentService.putExtra("param","3");
                startService(intentService);
                showShortToast("登录成功");
            } else {
                showShortToast(data.getMessage());
            }
        }

    }



    @Override
    public void loginFails(Exception e) {
        // Makes the login frame clickable and shows the exception's message.
        flLogin.setClickable(true);
        showShortToast(e.getMessage());
    }

    @Override
    public void Fails(Exception e) {

    }

    /**
     * Must run before phone or pwd are read; gologin and afterTextChanged both call it first.
     */
    private void getText() {
        pwd = etPwd.getText().toString();
        phone = etMobile.getText().toString();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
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
        // Mirrors the length checks of gologin for styling only; the button stays clickable, so
        // gologin still validates. For example, 11 digits with a 5-character password stays gray.
        if (phone.length() != 11 || pwd.length() < 6) {
            ivBtn.setBackgroundResource(R.mipmap.btn_gray);
            tvBtn.setTextColor(getResources().getColor(R.color.button_text_gray));
        } else {
            ivBtn.setBackgroundResource(R.mipmap.register_button);
            tvBtn.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, matching the back arrow; repeats go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("HOMEACTIVITY", 2);
            startActivity(intent);
            finish();
            // Returning true consumes the key, so the default back behavior does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
