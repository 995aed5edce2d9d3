/*
 * Feedback screen: the user types text and submits it through IdeaPresenter, which reports back
 * through ideaFeedbackSuccess or ideaFeedbackFails. initData sets the title, registers this
 * activity as text watcher and key listener on the edit box, and creates the presenter, so it must
 * run before any submit click. Each text change restyles the submit button and updates the length
 * counter. Each key event rewrites the text through PublishUtils.ToDBC.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.presenter.IdeaPresenter;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.IdeaFeedbackView;
import com.prirotor.scaleview.ScaleEditText;
import com.prirotor.scaleview.ScaleFrameLayout;
import com.prirotor.scaleview.ScaleTextView;

public class IdeaFeedBackActivity extends BaseActivity implements IdeaFeedbackView, TextWatcher, View.OnKeyListener {

    private static final String TAG = IdeaFeedBackActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    ScaleTextView tvMaterailTitle;
    @BindView(R.id.et_idea)
    ScaleEditText etIdea;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_btn)
    ScaleTextView tvBtn;
    @BindView(R.id.fl_login)
    ScaleFrameLayout flLogin;
    @BindView(R.id.tv_num)
    ScaleTextView tvNum;
    private IdeaPresenter mIdeaPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idea_feedback;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        tvMaterailTitle.setText("意见反馈");
        // Registering here makes afterTextChanged the single place that drives the button look and
        // the counter.
        etIdea.addTextChangedListener(this);
        etIdea.setOnKeyListener(this);
        // The presenter gets this activity as its view so it can call the two feedback callbacks.
        mIdeaPresenter = new IdeaPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.fl_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_login:
                // Only empty text is rejected: input of two spaces has length 2 and is still sent.
                if (etIdea.getText().toString().length() != 0) {
                    mIdeaPresenter.getIdea(etIdea.getText().toString());
                } else {
                    showShortToast("意见不能为空");
                }
                break;
        }
    }

    @Override
    public void ideaFeedbackSuccess(BaseJson baseJson) {

        // A null response counts as a system error, code 0 shows success and closes the screen,
        // and any other code shows the server's message.
        if (baseJson != null) {
            if (baseJson.getCode() == 0) {
                showShortToast("反馈成功");
                finish();
            } else {
                showShortToast(baseJson.getMessage());
            }
        } else {
            showShortToast("系统错误");
        }
    }

    @Override
    public void ideaFeedbackFails(Exception e) {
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
        // Typing "abc" gives length 3, so the button turns active and the counter reads "3/240";
        // deleting everything brings back the grey look and "0/240".
        if (s.length() != 0) {
            ivBtn.setBackgroundResource(R.mipmap.register_button);
            tvBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            ivBtn.setBackgroundResource(R.mipmap.btn_gray);
            tvBtn.setTextColor(getResources().getColor(R.color.button_text_gray));
        }
        // The counter shows the length against 240, but this method itself does not shorten the
        // text.
        tvNum.setText(s.length()+"/240");
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String temp = etIdea.getText().toString();
        // The selection is saved first because setText("") moves the cursor to the start.
        int start = etIdea.getSelectionStart(), end = etIdea.getSelectionEnd();
        // Clearing and then appending fires afterTextChanged twice, which refreshes the counter.
        // ToDBC keeps the length, so the cursor is put back where it was.
        etIdea.setText("");
        etIdea.append(PublishUtils.ToDBC(temp));
        etIdea.setSelection(start, end);
        // Returning false lets the key event go on to the edit box's default handling.
        return false;
    }
}
