/*
 * Base for the app's fragments: onCreateView inflates the subclass's layout, binds its annotated
 * view fields, then calls initView and initData in that order, so subclasses can use their bound
 * views in both. It also offers toasts, one reusable progress dialog, and a confirm dialog whose
 * OK button reports back through a DialogView. onDestroy dismisses both dialogs.
 */
package com.example.ningpeng.goldnews.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.util.Acche;
import com.example.ningpeng.goldnews.view.DialogView;

/**
 * 基本Fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Created by the first showProgressDialog call and reused after that.
     */
    private ProgressDialog mProgressDialog;//加载提示框
    /**
     * Receives the OK click. setDialog sets it just before each confirm dialog opens.
     */
    private DialogView mDialogView;
    /**
     * Opening a confirm dialog from this fragment cancels the one it already has open.
     */
    private Dialog dialog;
    public Acche mAcche=Acche.get();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View mView=inflater.inflate(getLayoutId(),container,false);
        // Binding runs before initView and initData, so the subclass's bound fields are already
        // set when those run.
        ButterKnife.bind(this,mView);
        initView(mView);
        initData(mView);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialogs from outliving the fragment. Both steps do nothing if
        // that dialog was never created.
        dismissProgressDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    protected  abstract int getLayoutId();

    protected abstract void initData(View view);

    protected abstract void initView(View view);


    /**
     * The caller picks E. A wrong type fails with ClassCastException where the result is assigned,
     * not inside this method.
     */
    protected <E> E getView(ViewGroup parent, int viewId) {
        return (E) parent.findViewById(viewId);
    }


    protected void showLongToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    protected void showShortToast(String msg) {
        // Uses the application context, which unlike getActivity in showLongToast does not depend
        // on the fragment still being attached to an activity.
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showProgressDialog(String title, String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this.getActivity());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // A null title or message is shown as empty text.
        title = title == null ? "" : title;
        message = message == null ? "" : message;
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }


    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Stores the callback and opens the confirm dialog. position is handed back unchanged to
     * dialogSuccess when OK is pressed.
     */
    public void setDialog(DialogView dialogSuccess,String title,int position) {
        this.mDialogView=dialogSuccess;
        toCerdialog(title,position);
    }

    private void toCerdialog(String title,int position) {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new Dialog(getActivity());

        // This must come before setContentView, because a window feature can't be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 将窗口背景设成透明
        // 设置dialog居中显示
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_clear_data);
        dialog.show();
        // These views exist only after setContentView, so the lookups follow it.
        TextView tvtitle = dialog.findViewById(R.id.tv_title);
        tvtitle.setText(title);
        Button btnquxiao = dialog.findViewById(R.id.btn_dismiss);
        btnquxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogView.dialogSuccess(v,position);
                dialog.dismiss();
            }
        });
    }



}
