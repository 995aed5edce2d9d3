/*
 * Handles the first step of the real-name flow: the user types a name and an ID number, and a
 * TextWatcher on both fields recolors the next button as they type. The next frame validates the
 * input before opening CertificationBankActivity with NAME, IDNUM and the TYPE this screen
 * received. gettexts refreshes the cached name and idNum from the fields and runs before every
 * check. Back, by icon or key, sends type 30 to HomeActivity and otherwise just finishes, and
 * event 2354 closes the screen.
 */
package com.example.ningpeng.goldnews.activity.mine;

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
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.scaleview.ScaleTextView;

public class CertificationNameActivity extends BaseActivity implements TextWatcher {
    private static final String TAG = CertificationNameActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.fl_next)
    FrameLayout flNext;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_btn)
    ScaleTextView tvBtn;
    private String name;
    private String idNum;
    /**
     * type keeps -1 unless the starter passed TYPE; a value of 30 sends back navigation to
     * HomeActivity.
     */
    private int type=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_name;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("实名认证");
        etBankNum.addTextChangedListener(this);
        etName.addTextChangedListener(this);

    }

    @Override
    public void initData() {
        type=getIntent().getIntExtra("TYPE",-1);
    }


    @OnClick({R.id.fl_next, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_next:
                gettexts();
                // Only both fields being empty gives the missing-info toast; otherwise the ID
                // length must be exactly 15 or 18 and PublishUtils.commitText must accept the
                // name. For example, an ID typed as 21 characters including three spaces becomes
                // 18 and passes the length test.
                if(name.length()==0&&idNum.length()==0){
                    showShortToast("请填写身份信息");
                }else if(idNum.length()==15||idNum.length()==18){
                    if(PublishUtils.commitText(name)){
                    Log.i(TAG, "onClick:   "+name+"     "+idNum);

                    Intent intent = new Intent(this, CertificationBankActivity.class);
                    intent.putExtra("NAME",etName.getText().toString());
                    intent.putExtra("IDNUM",idNum);
                    intent.putExtra("TYPE",type);
                    startActivity(intent);
                    }else {
                        showShortToast("姓名格式错误");
                    }
                }else {
                    showShortToast("身份证格式错误");


                }
                break;
            case R.id.iv_back:
                if(type==30){
                    Intent intent=new Intent(this, HomeActivity.class);
                    intent.putExtra("HOMEACTIVITY",2);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
                break;
        }
    }
    private void gettexts(){
        name=etName.getText().toString();
        // Spaces are stripped so that grouped input counts only its non-space characters toward
        // the length rules.
        idNum=etBankNum.getText().toString().replace(" ","");

    }
    @Override
    public void onEventMainThread(EventBusBean event) {
        super.onEventMainThread(event);
        if(event.getPosition()==2354){
            Log.i(TAG, "WWW   关闭 实名页面: ");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Only the first back-key event is consumed here; repeats and other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(type==-1){
                finish();
            }else if(type==30){
                Intent intent=new Intent(this, HomeActivity.class);
                intent.putExtra("HOMEACTIVITY",2);
                startActivity(intent);
                finish();
            }else {
                finish();
            }
        }else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit of either watched field, so the cached values match the fields when
        // the button look is decided.
        gettexts();
        // The enabled look needs a non-empty name and at least 15 ID characters after space
        // removal; the exact 15-or-18 rule is left to onClick.
        if(idNum.length()<15||name.length()<=0){
            ivBtn.setBackgroundResource(R.mipmap.btn_gray);
            tvBtn.setTextColor(getResources().getColor(R.color.button_text_gray ));
        }else {
            ivBtn.setBackgroundResource(R.mipmap.register_button);
            tvBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
