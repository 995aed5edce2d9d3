/*
 * Password change screen with an old-password field, a new-password field and a repeat field. A
 * TextWatcher on all three restyles the confirm button. A click on fl_ok reads the fields, runs a
 * chain of checks and calls AlterPwdPresneter.getALter. On a successful result AlterPwdSuccess
 * clears the cache except for a GUIDE entry and opens LoginActivity with "LOGIN_TYYE" 2. setTexts
 * copies the three fields into oldPwd, newPwd and newPwdTwo, and it runs before every check.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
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
import com.example.ningpeng.goldnews.activity.login.LoginActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.presenter.AlterPwdPresneter;
import com.example.ningpeng.goldnews.view.AlterPwdView;
import com.prirotor.scaleview.ScaleTextView;

public class ChangePwdActivity extends BaseActivity implements AlterPwdView, TextWatcher {

    private static final String TAG = ChangePersonActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_two_pwd)
    EditText etTwoPwd;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_btn)
    ScaleTextView tvBtn;
    @BindView(R.id.fl_ok)
    FrameLayout flOk;
    private String oldPwd;
    private String newPwd;
    private String newPwdTwo;
    private AlterPwdPresneter mAlterPresneter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("修改密码");
    }

    @Override
    public void initData() {
        mAlterPresneter = new AlterPwdPresneter(this);
        etOldPwd.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);
        etTwoPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_back, R.id.fl_ok})
    public void onClick(View view) {
        // Runs before the switch so the three strings are never null. Without it, tapping ok
        // before typing anything would hit null oldPwd.
        setTexts();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_ok:
                // Checks run in order: empty old, empty new or repeat, old length 6 to 16, new
                // length 6 to 16, match, then differs from old. For example, old "abc123", new
                // "abc1234" and repeat "abc1235" pass the length checks and stop at the mismatch.
                // The repeat's length is never checked, but equality with newPwd bounds it.
                if (oldPwd.length() == 0) {
                    showShortToast("请输入原密码");
                } else {
                    if (newPwd.length() == 0 || newPwdTwo.length() == 0) {
                        showShortToast("请输入新密码");
                    } else {
                        if (oldPwd.length() < 6 || oldPwd.length() > 16) {
                            showShortToast("原密码格式错误");
                        } else {
                            if (newPwd.length() < 6 || newPwd.length() > 16) {
                                showShortToast("新密码格式错误");
                            } else {
                                if (!newPwd.equals(newPwdTwo)) {
                                    showShortToast("两次密码输入不一致");
                                } else {
                                    if (newPwd.equals(oldPwd)) {
                                        showShortToast("新旧密码输入不能一样");
                                    } else {
                                        mAlterPresneter.getALter(oldPwd, newPwd);
                                    }
                                }
                            }
                        }
                    }
                }

                break;

        }
    }

    private void setTexts() {
        oldPwd = etOldPwd.getText().toString();
        newPwd = etNewPwd.getText().toString();
        newPwdTwo = etTwoPwd.getText().toString();
    }

    @Override
    public void AlterPwdSuccess(BaseJson baseJson) {

        if (baseJson != null) {
            // The server message is shown for every non-null response, success or not.
            showShortToast(baseJson.getMessage());
            if (baseJson.getCode() == 0) {
                Log.i(TAG, "AlterPwdSuccess: 修改成功");
                // Everything in the cache is dropped, then a GUIDE entry is put back, before the
                // user is sent to log in.
                mAcche.clear();
                mAcche.put("GUIDE", "GUIDE");
                Intent intent = new Intent(ChangePwdActivity.this, LoginActivity.class);
                intent.putExtra("LOGIN_TYYE", 2);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void AlterPwdFails(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        setTexts();
        // This only changes the button's look. Clicks still go through the full checks. Lengths 6,
        // 6 and 5 give the gray style, while 6, 6 and 6 give the register style.
        if (oldPwd.length() < 6 || newPwd.length() < 6 || newPwdTwo.length() < 6) {
            ivBtn.setBackgroundResource(R.mipmap.btn_gray);
            tvBtn.setTextColor(getResources().getColor(R.color.button_text_gray));
        } else {
            ivBtn.setBackgroundResource(R.mipmap.register_button);
            tvBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
