/*
 * Shows a settings screen whose clicks go back, open help or about content, open feedback, clear
 * the cache, reset stored data, or check for a new app version. Help and about requests go through
 * BannerPresenter, whose bannerSuccess callback opens ImageActivity with the first returned item.
 * The update check goes through IsVersionUpPresenter. Its success callback sets DownLoadUrl and
 * IsCompulsory, then calls toCerdialog, which parses the JSON release notes and starts a download
 * when confirmed. The cache size label is filled by setTvClearNum at start and filled again after
 * dialogSuccess deletes the cache.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.BannerList;
import com.example.ningpeng.goldnews.model.entity.IsVersionUp;
import com.example.ningpeng.goldnews.model.entity.VersionContent;
import com.example.ningpeng.goldnews.presenter.BannerPresenter;
import com.example.ningpeng.goldnews.presenter.IsVersionUpPresenter;
import com.example.ningpeng.goldnews.util.DataCleanUtil;
import com.example.ningpeng.goldnews.util.DownLoadSaUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.BannerView;
import com.example.ningpeng.goldnews.view.DialogView;
import com.example.ningpeng.goldnews.view.IsVersionUpView;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirotor.scaleview.ScaleFrameLayout;
import com.prirotor.scaleview.ScaleLinearLayout;
import com.prirotor.scaleview.ScaleTextView;

import java.io.File;
import java.util.List;

/**
 * The presenters and the base class's dialog report back through the three view interfaces this
 * class implements.
 */
public class MoreActivity extends BaseActivity implements BannerView, DialogView, IsVersionUpView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.ll_help)
    ScaleLinearLayout llHelp;
    @BindView(R.id.ll_we)
    ScaleLinearLayout llWe;
    @BindView(R.id.fl_back)
    ScaleFrameLayout flBack;
    @BindView(R.id.ll_idea)
    ScaleLinearLayout llIdea;
    @BindView(R.id.tv_clear_num)
    ScaleTextView tvClearNum;
    @BindView(R.id.ll_clear)
    ScaleLinearLayout llClear;
    @BindView(R.id.ll_UpDate)
    ScaleLinearLayout llUpDate;
    private BannerPresenter mBannerPresenter;
    private static final String TAG = "MoreActivity";
    /**
     * Set by a success callback just before the update dialog opens, and read when its OK button
     * is pressed.
     */
    private String DownLoadUrl = "";
    /**
     * True from an update click until a version or banner callback clears it; bannerSuccess uses
     * it to decide how to read its data.
     */
    private boolean isVersionCheck = false;
    /**
     * Decides whether the update dialog can be cancelled and whether it shows the cancel button or
     * the prompt text.
     */
    private Boolean IsCompulsory = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_more;
    }

    @Override
    public void initView() {
        tvMaterailTitle.setText("更多设置");
    }

    @Override
    public void initData() {
        // mBannerPresenter is created here, so the help and about clicks depend on initData having
        // run.
        setTvClearNum();
        getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mBannerPresenter = new BannerPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_help, R.id.ll_we, R.id.ll_idea, R.id.ll_clear, R.id.ll_UpDate, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_back:
                clearDialog();
                break;
            case R.id.ll_help:
                // The response comes back in bannerSuccess with isVersionCheck false, so it opens
                // ImageActivity.
                mBannerPresenter.getBannerList("2");
                break;
            case R.id.ll_we:
                mBannerPresenter.getBannerList("3");
                break;
            case R.id.ll_idea:
                startActivity(new Intent(this, IdeaFeedBackActivity.class));
                break;
            case R.id.ll_clear:
                // The actual clearing happens in dialogSuccess, the DialogView callback.
                setDialog(this, "确认清除缓存？", 1);
                break;
            case R.id.ll_UpDate:

                // The flag is set before the request so that the response handlers know it came
                // from an update check.
                isVersionCheck = true;
                DetectionVersion();


                break;
        }
    }

    /**
     * A new presenter is made for every check, and results arrive in IsVersionUpSuccess or
     * IsVersionUpFails.
     */
    private void DetectionVersion() {
        IsVersionUpPresenter presenter = new IsVersionUpPresenter(this);
        presenter.getVersion();
    }

    private void clearDialog() {
        final Dialog animdialog = new Dialog(this);
        animdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        animdialog.setContentView(R.layout.dialog_clear_data);
        animdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        animdialog.show();
        Button back = animdialog.findViewById(R.id.btn_dismiss);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animdialog.dismiss();
            }
        });
        Button ok = animdialog.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything stored in mAcche is wiped, then the GUIDE entry is written back so
                // that this one key survives the reset.
                mAcche.clear();
                mAcche.put("GUIDE", "GUIDE");
                Intent intent = new Intent(MoreActivity.this, HomeActivity.class);
                intent.putExtra("HOMEACTIVITY", 2);
                startActivity(intent);
                animdialog.dismiss();
            }
        });

        animdialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * banner 请求网络成功
     */
    @Override
    public void bannerSuccess(final List<BannerList.ArticleListBean> data, final String msg) {
        Log.i(TAG, "bannerSuccess: " + data + "     " + msg);
        // In this branch the first item's summary holds a version number as text, and an empty
        // summary means there is no update.
        if (isVersionCheck) {
            DownLoadSaUtils util = new DownLoadSaUtils(this);

            if (data.get(0).getSummary().isEmpty()) {
                showShortToast("当前已是最新版本");
                isVersionCheck = false;
            } else {
                // The update dialog opens only when canUpdate returns false for that number;
                // otherwise the up-to-date toast is shown.
                if (!util.canUpdate(Integer.parseInt(data.get(0).getSummary()))) {
                    DownLoadUrl = data.get(0).getUrl();
                    toCerdialog(data.get(0).getContent());
                } else {
                    showShortToast("当前已是最新版本");
                }
                isVersionCheck = false;
            }

        } else {
            if (data != null) {
                Intent intent = new Intent(this, ImageActivity.class);
                intent.putExtra("TITLE", data.get(0).getTitle());
                intent.putExtra("URL", data.get(0).getUrl());
                startActivity(intent);
            }
            isVersionCheck = false;
        }
    }

    @Override
    public void Fails(Exception e) {
        showShortToast(e.getMessage());
    }

    private void setTvClearNum() {
        try {
            String size = DataCleanUtil.getCacheToSize(BaseApplication.getAppContext());
            Double result;
            // The size text is turned into kilobytes, e.g. "1.5MB" becomes 1.5 × 1024 = 1536.0 and
            // is shown as "1536.0KB", while "300KB" is shown as "300.0KB". A unit not stripped
            // here fails to parse and is caught, which leaves the label as it was.
            if (PublishUtils.containsString(size, "MB")) {
                result = (Double.parseDouble(size.replace("MB", ""))) * 1024;
            } else {
                result = Double.parseDouble(size.replace("KB", "").replace("Byte", ""));
            }
            tvClearNum.setText(result + "KB");
            // Closes the progress dialog opened by dialogSuccess.
            dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dialog 弹出框  按钮点击事件
     */
    @Override
    public void dialogSuccess(View view, int i) {
        // The view and the code passed in are ignored, and every confirmation clears the disk
        // cache and Glide's memory cache.
        showProgressDialog("", "正在清理...");
        DataCleanUtil.deleteCache(BaseApplication.getAppContext());
        Glide.get(BaseApplication.getAppContext()).clearMemory();
        // The label is recomputed 500 ms later on the main thread, and that same call closes the
        // progress dialog.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setTvClearNum();
            }
        }, 500);

    }

    /**
     * 版本检测更新接口返回 成功  1为强制更新  2为提示更新
     */
    @Override
    public void IsVersionUpSuccess(IsVersionUp data) {
        isVersionCheck = false;
        int UpDateType = data.getData().getIsForceUpdate();//是否强制更新  1为强制更新

        String content = data.getData().getArticle().getContent();
        DownLoadUrl = data.getData().getArticle().getUrl();
        // Type 1 opens the dialog without a way to cancel, type 2 opens it with a cancel button,
        // and any other value only shows a toast. Backslashes are removed so that escaped quotes
        // such as \" turn back into plain JSON quotes before parsing.
        if (UpDateType == 1) {
            IsCompulsory = true;
            toCerdialog(content.replace("\\", ""));
        } else if (UpDateType == 2) {
            IsCompulsory = false;
            toCerdialog(content.replace("\\", ""));
        } else {
            showShortToast("已更新到最新版本");
        }
    }

    /**
     * 版本检测更新接口返回 失败
     */
    @Override
    public void IsVersionUpFails(Exception e) {
        isVersionCheck = false;
        showShortToast(e.getMessage());
    }

    /**
     * @Description: 强制更新  或者 提示升级
     */
    private void toCerdialog(String content) {

        final Dialog dialog = new Dialog(this);
        // A forced update dialog cannot be closed with the back key or by touching outside it.
        dialog.setCancelable(!IsCompulsory);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_verson_update);
        dialog.show();
        RecyclerView mRecyclview = dialog.findViewById(R.id.rl_content);
        mRecyclview.setLayoutManager(new LinearLayoutManager(this));
        VersionAdapter mAdapter = new VersionAdapter(BaseApplication.getAppContext()
                , R.layout.item_version
                , getListContent(content));
        mRecyclview.setAdapter(mAdapter);
        TextView tvPrompt = dialog.findViewById(R.id.tv_prompt);
        final Button btnquxiao = dialog.findViewById(R.id.btn_dismiss);
        if (!IsCompulsory) {
            btnquxiao.setVisibility(View.VISIBLE);
            tvPrompt.setVisibility(View.GONE);
        } else {

            btnquxiao.setVisibility(View.GONE);
            tvPrompt.setVisibility(View.VISIBLE);
        }

        btnquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final Button btnOk = dialog.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old download folder is emptied before the new download starts.
                DataCleanUtil.deleteFileCache(new File("/storage/emulated/0/app/apk/download"));
                DownLoadSaUtils util = new DownLoadSaUtils(MoreActivity.this);
                util.downLoad(DownLoadUrl);
                showLongToast("程序正在后台下载...");
                dialog.dismiss();
            }
        });
    }

    /**
     * The content must be a JSON array of VersionContent objects, and the TypeToken keeps the
     * list's element type for Gson. The bracket stripping only affects the log line; parsing uses
     * the original string.
     */
    private List<VersionContent> getListContent(String content) {

        Gson gson = new Gson();
        Log.i(TAG, "getListContent: " + content.replace("[", "").replace("]", ""));
        List<VersionContent> data = gson.fromJson(content,
                new TypeToken<List<VersionContent>>() {
                }.getType());
        Log.i(TAG, "getListContent: " + data);
        return data;
    }

    /**
     * Shows one row per release note entry, with each row's text taken from getContent.
     */
    private class VersionAdapter extends BaseRecyAdapter {
        private List<VersionContent> data;

        public VersionAdapter(Context context, int layoutId, List<VersionContent> data) {
            super(context, layoutId);
            this.data = data;
        }

        @Override
        public void onBindViewHolder(MYViewholder holder, int position) {
            holder.setText(R.id.tv_content, data.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public boolean setRecyclable() {
            return false;
        }
    }
}
