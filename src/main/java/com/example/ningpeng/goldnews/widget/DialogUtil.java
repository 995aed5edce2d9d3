/*
 * Builds two centered, untitled dialogs on a transparent background. The first is a loading dialog
 * held in one static field: getProgress creates it and dismissDialog closes it. The second is a
 * back-to-main dialog whose button posts a MAIN_BACK event on the default EventBus. getProgress
 * must run before dismissDialog, and each getProgress call replaces the stored dialog.
 */
package com.example.ningpeng.goldnews.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;

import org.greenrobot.eventbus.EventBus;

public class DialogUtil {

    /**
     * Shared by getProgress and dismissDialog; stays null until getProgress first runs.
     */
    private static Dialog animdialog;

    //关闭弹窗,调用dismiss()
    public static void dismissDialog(){
        animdialog.dismiss();
    }

    //创建带旋转动画的加载弹窗(不调用show)
    public static void getProgress(Context context){
        animdialog = new Dialog(context);
        animdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        animdialog.setContentView(R.layout.base_dialog);
        animdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView xuanzhuan = animdialog.findViewById(R.id.iv_xuanzhuan);

        // Turns the icon one full turn, from 0 to 360 degrees; with no repeat count set, it spins
        // once over the 5000 ms given below and then stops.
        ObjectAnimator animator = ObjectAnimator.ofFloat(xuanzhuan, "rotation", 0f, 360f); // 旋转动画

        Window window = animdialog.getWindow();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(5 * 1000);
        animatorSet.start();
        window.setGravity(Gravity.CENTER);
    }

    //返回主页弹窗
    public static void BackMainDialog(Context context){
        final Dialog viewdialog = new Dialog(context);
        viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewdialog.setContentView(R.layout.dialog_back_main);
        viewdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        viewdialog.show();
        Button mBackPopup = viewdialog.findViewById(R.id.bt_mine_popup_back);
        //返回
        mBackPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusBean(EventBusBean.MAIN_BACK));
            }
        });
        // Gravity is set after show(), on the window of the dialog already on screen.
        viewdialog.getWindow().setGravity(Gravity.CENTER);//居正中
    }
}
