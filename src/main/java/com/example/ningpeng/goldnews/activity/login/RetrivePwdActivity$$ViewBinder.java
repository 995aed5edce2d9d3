/*
 * Binds the password-recovery activity's views by id, then returns an unbinder that undoes the
 * binding. bind() looks up each required view through the Finder, casts it and stores it in the
 * matching field of the target. Four views get debouncing click listeners that forward to
 * target.onClick, and those four views are also kept in the unbinder. unbind() may be called once:
 * it clears those four listeners and nulls every bound field, and a second call throws.
 */
package com.example.ningpeng.goldnews.activity.login;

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

/**
 * T is bounded by RetrivePwdActivity, so the same binder also serves subclasses of the activity.
 */
public class RetrivePwdActivity$$ViewBinder<T extends RetrivePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a click listener can be
    // recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_ver, "field 'etVer'");
    target.etVer = finder.castView(view, R.id.et_ver, "field 'etVer'");
    view = finder.findRequiredView(source, R.id.tv_voice_ver, "field 'tvVoiceVer' and method 'onClick'");
    target.tvVoiceVer = finder.castView(view, R.id.tv_voice_ver, "field 'tvVoiceVer'");
    unbinder.tvVoiceVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_ver, "field 'tvMessageVer' and method 'onClick'");
    target.tvMessageVer = finder.castView(view, R.id.tv_message_ver, "field 'tvMessageVer'");
    unbinder.tvMessageVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_double, "field 'etPwdDouble'");
    target.etPwdDouble = finder.castView(view, R.id.et_pwd_double, "field 'etPwdDouble'");
    view = finder.findRequiredView(source, R.id.fl_finish, "field 'flFinish' and method 'onClick'");
    target.flFinish = finder.castView(view, R.id.fl_finish, "field 'flFinish'");
    unbinder.flFinishView = view;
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
   * Protected hook that lets a subclass binder supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind, plus the four views whose listeners must be removed later.
   */
  protected static class InnerUnbinder<T extends RetrivePwdActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvVoiceVerView;

    View tvMessageVerView;

    View flFinishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws rather than clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, because the target's fields are nulled in the
     * same pass and could not be used afterward.
     */
    protected void unbind(final T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.etMobile = null;
      target.etVer = null;
      tvVoiceVerView.setOnClickListener(null);
      target.tvVoiceVer = null;
      tvMessageVerView.setOnClickListener(null);
      target.tvMessageVer = null;
      target.etPwd = null;
      target.etPwdDouble = null;
      flFinishView.setOnClickListener(null);
      target.flFinish = null;
      target.ivBtn = null;
      target.tvBtn = null;
    }
  }
}
