/*
 * Handles the second step of the real-name flow: the user picks a front and a back image, their
 * uploaded URLs arrive as event-bus events, and the confirm frame submits name, ID number and both
 * URLs through TureNamePresenter. Each image tap sets the inherited OPType to 1 or 2 before
 * opening the picker. onEventMainThread then reads OPType to decide which URL and preview the next
 * event 3111 fills, so each event must follow the tap that caused it. On success code 0, a dialog
 * offers to continue to AddBankActicity with all four values and the type.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.base.BaseJson;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.presenter.TureNamePresenter;
import com.example.ningpeng.goldnews.util.PermissionUtils;
import com.example.ningpeng.goldnews.util.upLoadUtil.UploadActivity;
import com.example.ningpeng.goldnews.view.TureNameView;
import com.prirotor.scaleview.ScaleTextView;

import org.greenrobot.eventbus.EventBus;

public class CertificationBankActivity extends UploadActivity implements TureNameView {
    private static final String TAG = CertificationBankActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.iv_bank_front)
    ImageView ivBankFront;
    @BindView(R.id.iv_bank_verso)
    ImageView ivBankVerso;
    @BindView(R.id.fl_ok)
    FrameLayout flOk;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_btn)
    ScaleTextView tvBtn;
    /**
     * type stays -1 unless the starter passed TYPE, and it only changes how the dialog's cancel
     * button leaves.
     */
    int type=-1;
    /**
     * Both URLs start empty and only an event 3111 fills them; submit and the button look both
     * test for the empty string.
     */
    private String frontUrl = "";
    private String versoUrl = "";
    private String name = "";
    private String idNum = "";
    private TureNamePresenter mNamePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("实名认证");
        Intent intent=getIntent();
        // getStringExtra returns null when the extra is absent, so name and idNum may be null
        // from here on.
        name=intent.getStringExtra("NAME");
        // CertificationNameActivity fills IDNUM from its ID field with the spaces removed.
        idNum =intent.getStringExtra("IDNUM");
        type=intent.getIntExtra("TYPE",-1);
        Log.i(TAG, "initView: "+name+"   "+ idNum +"type="+type);
    }

    @Override
    public void initData() {
        // The presenter gets this activity as its TureNameView, and onClick needs it to exist
        // before the confirm frame is tapped.
        mNamePresenter = new TureNamePresenter(this);

        getPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    public void getPermission(String... permission) {
        //6.0权限处理
        if (Build.VERSION.SDK_INT >= 23 && permission.length != 0) {
            PermissionUtils.with(this).setPermission(permission).requestPermission();
        }
    }

    @OnClick({R.id.fl_ok, R.id.iv_bank_front, R.id.iv_bank_verso, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_ok:
                // Submit requires both images; while either URL is still empty, only a toast is
                // shown.
                if ("".equals(frontUrl) || "".equals(versoUrl)) {
                    showShortToast("请上传图片");
                } else {
                    Log.i(TAG, "onClick: " + name + "    " + idNum + "    " + frontUrl + "    " + versoUrl);
                    mNamePresenter.getTure(name, idNum, frontUrl, versoUrl);
                }
                break;
            case R.id.iv_bank_front:
                // OPType is inherited from UploadActivity and tags which slot the next uploaded
                // URL belongs to.
                OPType=1;
                upFront();
                break;
            case R.id.iv_bank_verso:
                OPType=2;
                upVerso();
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * 上传正面照
     */
    private void upFront() {
        // Both sides pass the same "1" argument, so only the target ImageView tells front from
        // back.
        showImageSelectPopup(ivBankFront, "1");

    }

    /**
     * 上传背面照
     */
    private void upVerso() {
        showImageSelectPopup(ivBankVerso, "1");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onEventMainThread(EventBusBean event) {
        super.onEventMainThread(event);
        if (event.getPosition() == 2354) {
            Log.i(TAG, "WWW 关闭 身份证页面: ");
            finish();
        }
        // For OPType 1 the URL comes from getStr, and for OPType 2 from getStr2; any other OPType
        // leaves both URLs unchanged but still refreshes the button look.
        if (event.getPosition() == 3111) {
            if (OPType == 1) {
                frontUrl = event.getStr();
                Glide.with(this).load(event.getStr()).centerCrop().placeholder(R.mipmap.bank_card_start).into(ivBankFront);
            }
            if (OPType == 2) {
                versoUrl = event.getStr2();
                Glide.with(this).load(event.getStr2()).centerCrop().placeholder(R.mipmap.bank_card_over).into(ivBankVerso);
            }
            // The confirm button shows the enabled look only once both URLs are non-empty; after a
            // front event alone, for example, it stays gray until a back event arrives.
            if ("".equals(frontUrl) || "".equals(versoUrl)) {
                ivBtn.setBackgroundResource(R.mipmap.btn_gray);
                tvBtn.setTextColor(getResources().getColor(R.color.button_text_gray));
            } else {
                ivBtn.setBackgroundResource(R.mipmap.register_button);
                tvBtn.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
    private void toAddActive(){
        Intent intent=new Intent(this,AddBankActicity.class);
        intent.putExtra("NAME",name);
        intent.putExtra("IDNUM",idNum);
        intent.putExtra("URLFRONT",frontUrl);
        intent.putExtra("URLBACK",versoUrl);
        intent.putExtra("TYPE",type);
        startActivity(intent);
    }
    /**
     * Shows a title-less dialog on a transparent, centered window; btn_ok continues to
     * AddBankActicity and btn_dismiss leaves according to type.
     */
    private void toCerdialog(String title, final int position) {
        //自定义样式Dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_clear_data);//自定义的xml文件
        dialog.show();
        TextView tvtitle = dialog.findViewById(R.id.tv_title);
        tvtitle.setText(title);
        Button btnquxiao = dialog.findViewById(R.id.btn_dismiss);
        btnquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type -1 and any value other than 30 both post event 2354, which
                // CertificationNameActivity's handler answers by finishing, and then finish this
                // screen. Type 30 instead opens HomeActivity without finishing this screen.
                if(type==-1){
                    EventBus.getDefault().post(new EventBusBean(2354));

                    finish();
                }else if(type==30){
                    startActivity(new Intent(getApplicationContext(),HomeActivity.class));
                }else {
                    EventBus.getDefault().post(new EventBusBean(2354));
                    finish();
                }
                dialog.dismiss();

            }
        });
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddActive();
                dialog.dismiss();
            }
        });
    }
    @Override
    public void tureNameSuccess(BaseJson baseJson) {
        Log.i(TAG, "tureNameSuccess: " + baseJson);
        // A null response shows nothing, while a non-zero code shows the server message and keeps
        // the screen open for another try.
        if (baseJson != null) {
            if (baseJson.getCode() == 0) {
                showShortToast("上传成功，预计2小时完成审核");
                toCerdialog("是否要继续添加银行卡？",4);
            } else {
                showShortToast(baseJson.getMessage());
            }
        }
    }

    @Override
    public void tureNameFails(Exception e) {
        showShortToast(e.getMessage());
    }
}
