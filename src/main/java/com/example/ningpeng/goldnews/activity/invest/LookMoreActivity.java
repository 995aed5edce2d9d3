/*
 * Shows a single "more products" image under a top bar with a back button. initView passes white
 * to setSystemBasrColor and sets the title; initData loads the URL from the imageurl extra into
 * lookMoreIv with Glide.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.prirotor.scaleview.ScaleTextView;

/**
 * 查看更多产品
 */

public class LookMoreActivity extends BaseActivity {


    @BindView(R.id.top_bar_left_iv)
    ImageView topBarLeftIv;
    @BindView(R.id.top_bar_title_tv)
    ScaleTextView topBarTitleTv;
    @BindView(R.id.top_bar_right_iv)
    ImageView topBarRightIv;
    @BindView(R.id.look_more_iv)
    ImageView lookMoreIv;


    private String mImageurl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_more;
    }

    @Override
    public void initView() {
        setSystemBasrColor(R.color.white);
        topBarLeftIv.setVisibility(View.VISIBLE);
        topBarTitleTv.setText("更多产品");
    }

    @Override
    public void initData() {
        mImageurl = getIntent().getStringExtra("imageurl");
        // Glide fetches the image off the main thread and ties the request to this activity, so
        // leaving the screen stops it.
        Glide.with(this).load(mImageurl).into(lookMoreIv);
    }

    @OnClick({R.id.top_bar_left_iv, R.id.top_bar_title_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_bar_left_iv:
                finish();
                break;
            // Title clicks reach onClick through the binder but do nothing here.
            case R.id.top_bar_title_tv:
                break;
        }
    }


}
