/*
 * Shows a full-screen popup with album, take-photo and cancel buttons and hands the user's choice
 * to an OnSelectedListener. Construction inflates popup_image_select, builds the window, finds the
 * buttons and registers this class as their click handler. Each showAtLocation call also starts
 * the enter animations on the background container and the bottom content.
 */
package com.example.ningpeng.goldnews.util.upLoadUtil.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.ningpeng.goldnews.R;
import com.prirotor.app.engine.log.Logger;

public class ImageSelectPopup extends BasePopupWindow implements
        View.OnClickListener {
    private static final String TAG = ImageSelectPopup.class.getSimpleName();

    private RelativeLayout mContainerRelative;
    private LinearLayout mContentLinear;
    private Button mAlbumBtn;
    private Button mTakePhotoBtn;
    private Button mCancelBtn;
    
    private OnSelectedListener mListener; 
    
    public ImageSelectPopup(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_image_select, null, false);
        // Animation style 0 keeps the default window animation; both dimensions match the parent,
        // so the popup covers the screen.
        build(root, 0, LAYOUT_PARAMS_MATCH, LAYOUT_PARAMS_MATCH);
        // 初始化界面元素
        mContainerRelative = getView(R.id.relative_popup_options_container);
        mContentLinear = getView(R.id.linear_popup_options_content);
        mAlbumBtn = getView(R.id.btn_from_phone_album);
        mTakePhotoBtn = getView(R.id.btn_take_photo);
        mCancelBtn = getView(R.id.btn_cancel);
        // 监听事件
        mAlbumBtn.setOnClickListener(this);
        mTakePhotoBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }
    
    public void setListener(OnSelectedListener listener) {
        mListener = listener;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_from_phone_album:
                // Without a listener, the album and take-photo buttons do nothing and the popup
                // stays open; the popup is dismissed before the callback runs.
                if (mListener != null) {
                    dismiss();
                    mListener.selectFromAlbum();
                }
                break;
            case R.id.btn_take_photo:
                if (mListener != null) {
                    dismiss();
                    mListener.takePicture();
                }
                break;
            case R.id.btn_cancel:
                // Cancel dismisses whether or not a listener is set.
                dismiss();
                break;
        }
    }

    private void startEnterAnimation() {
        Logger.d(TAG, "Start enter animation");
        mContainerRelative.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_alpha_anim_enter));
        mContentLinear.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_anim_enter_bottom));
    }
    
    /**
     * Fades the container out and slides the content out using the bottom exit animation.
     */
    private void startExitAnimation() {
        Logger.d(TAG, "Start exit animation");
        mContainerRelative.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_alpha_anim_exit));
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.popup_anim_exit_bottom);
        mContentLinear.startAnimation(anim);
    }
    
    /**
     * Overriding this means every placement through showAtLocation also plays the enter
     * animations.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        startEnterAnimation();
    }
    
    public void showAtLocation(View anchor) {
        // Pins the popup to the bottom of the anchor's window with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
    
    public interface OnSelectedListener {
        public void selectFromAlbum();
        public void takePicture();
    }
}
