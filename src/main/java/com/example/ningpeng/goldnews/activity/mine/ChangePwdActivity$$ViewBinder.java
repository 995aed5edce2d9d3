/*
 * Binds a ChangePwdActivity's views to its fields by resource id and routes clicks on the back
 * icon and on fl_ok to the activity's onClick. bind finds each view in the source, casts it into
 * its field and records the two clickable views on an InnerUnbinder. unbind later removes those
 * listeners and nulls every bound field. The fields are the title, the three password inputs, the
 * ok container and the button's image and text.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap submits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_two_pwd, "field 'etTwoPwd'");
    target.etTwoPwd = finder.castView(view, R.id.et_two_pwd, "field 'etTwoPwd'");
    // The FrameLayout fl_ok is the click target. ivBtn and tvBtn are bound only as fields so the
    // activity can restyle them.
    view = finder.findRequiredView(source, R.id.fl_ok, "field 'flOk' and method 'onClick'");
    target.flOk = finder.castView(view, R.id.fl_ok, "field 'flOk'");
    // Held here so the listener can be detached in unbind independently of the target's field.
    unbinder.flOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_btn, "field 'ivBtn'");
    target.ivBtn = finder.castView(view, R.id.iv_btn, "field 'ivBtn'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangePwdActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View flOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Since target is set to null after the first unbind, calling unbind again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared on the stored views before the matching fields are nulled. This leaves
     * no click route into an activity whose fields are gone.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;

      target.tvMaterailTitle = null;

      target.etOldPwd = null;

      target.etNewPwd = null;

      target.etTwoPwd = null;

      flOkView.setOnClickListener(null);
      target.flOk = null;

      target.ivBtn = null;

      target.tvBtn = null;
    }
  }
}
