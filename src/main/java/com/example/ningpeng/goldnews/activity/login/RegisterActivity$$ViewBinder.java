/*
 * Connects the register screen's views to RegisterActivity's fields and forwards clicks on seven
 * of them to its onClick method. bind looks up each required view by id in source, casts it into
 * the matching field on target, and for clickable views also records the view in an unbinder and
 * attaches a debouncing click listener. The returned unbinder later detaches those listeners and
 * nulls every bound field. It may be used once: a second unbind call throws.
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
 * The type bound on T lets the binder write RegisterActivity's package-visible view fields
 * directly.
 */
public class RegisterActivity$$ViewBinder<T extends com.example.ningpeng.goldnews.activity.login.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the description text names the
    // field and method in that error. A missing view therefore stops binding here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept separately because unbind detaches its listener through this reference, not
    // through the activity field.
    unbinder.ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only assigned to their field and are not tracked by the
    // unbinder.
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
    // The register button is a FrameLayout, not a text view, but it is bound and given a click
    // listener the same way.
    view = finder.findRequiredView(source, R.id.fl_login, "field 'flLogin' and method 'onClick'");
    target.flLogin = finder.castView(view, R.id.fl_login, "field 'flLogin'");
    unbinder.flLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goto_login, "field 'tvGotoLogin' and method 'onClick'");
    target.tvGotoLogin = finder.castView(view, R.id.tv_goto_login, "field 'tvGotoLogin'");
    unbinder.tvGotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd_double, "field 'etPwdDouble'");
    target.etPwdDouble = finder.castView(view, R.id.et_pwd_double, "field 'etPwdDouble'");
    view = finder.findRequiredView(source, R.id.et_money_people, "field 'etMoneyPeople'");
    target.etMoneyPeople = finder.castView(view, R.id.et_money_people, "field 'etMoneyPeople'");
    view = finder.findRequiredView(source, R.id.tv_user_Protocol, "field 'tvUserProtocol' and method 'onClick'");
    target.tvUserProtocol = finder.castView(view, R.id.tv_user_Protocol, "field 'tvUserProtocol'");
    unbinder.tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clause, "field 'tvClause' and method 'onClick'");
    target.tvClause = finder.castView(view, R.id.tv_clause, "field 'tvClause'");
    unbinder.tvClauseView = view;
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
    // The caller keeps this unbinder and calls unbind when the views go away.
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return a subclass of InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven clickable views so that their listeners and fields can be
   * cleared together.
   */
  protected static class InnerUnbinder<T extends com.example.ningpeng.goldnews.activity.login.RegisterActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View ivBackView;

    View tvVoiceVerView;

    View tvMessageVerView;

    View flLoginView;

    View tvGotoLoginView;

    View tvUserProtocolView;

    View tvClauseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The still-set target is passed in before the field is nulled, so the overridable unbind(T)
      // works on a non-null reference.
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, and each one is removed just before its
     * field is nulled. Views that never had a listener only have their field set to null.
     */
    protected void unbind(T target) {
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
      flLoginView.setOnClickListener(null);
      target.flLogin = null;
      tvGotoLoginView.setOnClickListener(null);
      target.tvGotoLogin = null;
      target.etPwdDouble = null;
      target.etMoneyPeople = null;
      tvUserProtocolView.setOnClickListener(null);
      target.tvUserProtocol = null;
      tvClauseView.setOnClickListener(null);
      target.tvClause = null;
      target.ivBtn = null;
      target.tvBtn = null;

    }
  }
}
