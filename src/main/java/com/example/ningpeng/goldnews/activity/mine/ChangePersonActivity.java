/*
 * Lets the user edit one profile value: the email when the intent extra "TYPE" is 1, or the
 * address when it is 2. The values are kept in the mAcche cache under "PS_email" or "PS_address".
 * setTexts fills the field from the cache and caps its length, and afterTextChanged keeps the
 * "n/max" counter current. On confirm the input is checked, written to the cache, and
 * ChangePersonPresenter.getChange is called. The presenter reports back through
 * changePersonSuccess or changePersonFails. setTexts depends on type, which initView reads.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.presenter.ChangePersonPresenter;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.ChangePersonView;

import org.greenrobot.eventbus.EventBus;

public class ChangePersonActivity extends BaseActivity implements TextWatcher, ChangePersonView {

    private static final String TAG = ChangePersonActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.tv_appbar_right)
    TextView tvAppbarRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private int type;
    private String counterSuffix;
    private ChangePersonPresenter mChangePersonPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_person;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("账户设置");
        tvAppbarRight.setVisibility(View.VISIBLE);
        tvAppbarRight.setText("确认");
        // With the default -1 neither type branch runs anywhere: there is no length filter or
        // prefill, and confirm does nothing.
        type = getIntent().getIntExtra("TYPE", -1);
        // Attached before setTexts fills the field, so prefilled text runs afterTextChanged. A
        // cached 12-character email then shows "12/30" rather than "0/30".
        etContent.addTextChangedListener(this);

    }

    @Override
    public void initData() {
        setTexts();
        mChangePersonPresenter=new ChangePersonPresenter(this);
        etContent.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_appbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_appbar_right:
                String content = etContent.getText().toString();
                // The cache is updated before getChange, which takes no arguments, so the new
                // value is written first.
                if (type == 1) {
                    Log.i(TAG, "onClick1: ");
                    // An empty email is accepted and stored as empty, skipping the format checks.
                    if (content.length() == 0) {
                        mAcche.put("PS_email", content);
                        mChangePersonPresenter.getChange();
                    } else {
                        // All-digit input such as "12345" is rejected before checkEmail is asked.
                        if (TextUtils.isDigitsOnly(content)) {
                            showShortToast("邮箱格式错误");
                        } else {
                            if (PublishUtils.checkEmail(content)) {
                                mAcche.put("PS_email", content);
                                mChangePersonPresenter.getChange();
                            } else {
                                showShortToast("邮箱格式错误");
                            }
                        }

                    }
                }
                if (type == 2) {
                    Log.i(TAG, "onClick2: ");
                    // Unlike the email, the address may not be empty.
                    if (content.length() == 0) {
                        showShortToast("内容不能为空");
                    } else {
                        Log.i(TAG, "onClick2: ");
                        mAcche.put("PS_address", content);
                        mChangePersonPresenter.getChange();
                    }

                }
                break;

        }

    }

    private void setTexts() {
        if (type == 1) {
            tvNum.setText("0/30");
            // LengthFilter stops input at 30 characters, which matches the "/30" counter suffix.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            String email = mAcche.getAsString("PS_email");
            if (email == null || "".equals(email)) {
                etContent.setHint("输入电子邮箱");
            } else {
                etContent.setText(email);
            }


        }
        if (type == 2) {
            tvNum.setText("0/50");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            mAcche.getAsString("PS_email");
            String site = mAcche.getAsString("PS_address");
            if (site == null || "".equals(site)) {
                etContent.setHint("输入详细地址");
            } else {
                etContent.setText(site);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field gets its type's hint back.
        if (s.length() == 0) {
            if (type == 1) {
                etContent.setHint("输入电子邮箱");
            }
            if (type == 2) {
                etContent.setHint("输入详细地址");
            }
        }
        // Any type other than 1, including -1, counts against 50. For example, 7 characters with
        // type 2 shows "7/50".
        if (type == 1) {
            counterSuffix = "/30";
        } else {
            counterSuffix = "/50";
        }
        tvNum.setText(s.length() + counterSuffix);

    }

    @Override
    public void changePersonSuccess(BaseJson baseJson) {
        // A null response does nothing and leaves the screen open. Code 0 posts a PERSON_INFO
        // event for subscribers and closes the screen. Any other code shows the server's message.
        if (baseJson != null) {
            if (baseJson.getCode() == 0) {
                showShortToast("修改成功");
                EventBus.getDefault().post(new EventBusBean(EventBusBean.PERSON_INFO));
                finish();
            } else {
                showShortToast(baseJson.getMessage());
            }
        }
    }

    @Override
    public void changePersonFails(Exception e) {
        showShortToast(e.getMessage());
    }
}
