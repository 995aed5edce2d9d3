/*
 * Shows one image from a URL at full screen width, under a title, with both taken from the intent
 * extras "URL" and "TITLE". initView sizes the image view and then reads the extras. initData uses
 * those values to set the title and load the image with Glide, so initView must run first or both
 * values are null.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;

public class ImageActivity extends BaseActivity {


    private static final String TAG = "ImageActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_materail_title)
    TextView tvMaterailTitle;
    @BindView(R.id.iv_iamge)
    ImageView ivIamge;
    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initView() {
        // setImage only changes layout params, so it does not depend on the extras read below.
        setImage();

        Intent intent = getIntent();
        url = intent.getStringExtra("URL");
        title = intent.getStringExtra("TITLE");
        Log.i(TAG, "initView: " + url);
    }

    private void setImage() {
        int screenWidth = getScreenWidth(this);
        ViewGroup.LayoutParams lp = ivIamge.getLayoutParams();
        // The width is fixed to the screen and the height wraps the content. A 1080-pixel-wide
        // screen gives a maximum height of 21600, so tall images are allowed.
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivIamge.setLayoutParams(lp);
        ivIamge.setMaxWidth(screenWidth);
        ivIamge.setMaxHeight(screenWidth * 20);
    }

    @Override
    public void initData() {
        tvMaterailTitle.setText(title);
        // Glide loads the URL in the background and binds the request to this activity's
        // lifecycle.
        Glide.with(this).load(url).into(ivIamge);
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // This returns the default display's width in pixels.
        return display.getWidth();
    }
}
