/*
 * Binds the views of AccountSetUpActivity for ButterKnife. bind looks up each required view by id
 * in the source and casts it into the activity's matching field. For the nine clickable views it
 * also installs a debounced listener that forwards to the activity's single onClick. The returned
 * InnerUnbinder keeps those nine views so that unbind can later detach their listeners and null
 * every bound field on the activity. bind must run before any field is read, and unbind works once
 * only; a second call throws.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleLinearLayout;

public class AccountSetUpActivity$$ViewBinder<T extends AccountSetUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it while it is
    // being bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the text names the field
    // and method so the failure says what could not be bound; castView then types the same view
    // for the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept on the unbinder so that unbind can remove the listener from the view itself,
    // independent of the activity field that it also nulls.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not fire twice; every clickable view shares target.onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener, and are not kept on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_id_card, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.tv_telephoto_number, "field 'tvTelephotoNumber'");
    target.tvTelephotoNumber = finder.castView(view, R.id.tv_telephoto_number, "field 'tvTelephotoNumber'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_num, "field 'tvBankCardNum'");
    target.tvBankCardNum = finder.castView(view, R.id.tv_bank_card_num, "field 'tvBankCardNum'");
    view = finder.findRequiredView(source, R.id.ll_id_card, "field 'llIdCard' and method 'onClick'");
    target.llIdCard = finder.castView(view, R.id.ll_id_card, "field 'llIdCard'");
    unbinder.llIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onClick'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    unbinder.llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    view = finder.findRequiredView(source, R.id.ll_site, "field 'llSite' and method 'onClick'");
    target.llSite = finder.castView(view, R.id.ll_site, "field 'llSite'");
    unbinder.llSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onClick'");
    target.llChangePwd = finder.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'");
    unbinder.llChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main_phoot, "field 'tvMainPhoot' and method 'onClick'");
    target.tvMainPhoot = finder.castView(view, R.id.tv_main_phoot, "field 'tvMainPhoot'");
    unbinder.tvMainPhootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gesture, "field 'llGesture' and method 'onClick'");
    target.llGesture = finder.castView(view, R.id.ll_gesture, "field 'llGesture'");
    unbinder.llGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    unbinder.llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_idno, "field 'llIdno' and method 'onClick'");
    target.llIdno = finder.castView(view, R.id.ll_idno, "field 'llIdno'");
    unbinder.llIdnoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two arrow images are fields only; the activity's initView decides their visibility.
    view = finder.findRequiredView(source, R.id.iv_back_name, "field 'ivBackName'");
    target.ivBackName = finder.castView(view, R.id.iv_back_name, "field 'ivBackName'");
    view = finder.findRequiredView(source, R.id.iv_back_idno, "field 'ivBackIdno'");
    target.ivBackIdno = finder.castView(view, R.id.iv_back_idno, "field 'ivBackIdno'");
    // The caller holds this unbinder and calls unbind when the views must be released.
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the nine listened views until unbind clears them.
   */
  protected static class InnerUnbinder<T extends AccountSetUpActivity> implements Unbinder {
    private T target;

    /**
     * Each View field here is a view that received a click listener in bind, and so needs it
     * removed in unbind.
     */
    View ivBackView;

    View llIdCardView;

    View llEmailView;

    View llSiteView;

    View llChangePwdView;

    View tvMainPhootView;

    View llGestureView;

    View llNameView;

    View llIdnoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Bindings are cleared before target is dropped, because unbind(T) needs the activity to
      // null its fields.
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored listener and nulls every field that bind set, in the same order bind
     * assigned them.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.tvName = null;
      target.tvIdCard = null;
      target.tvTelephotoNumber = null;
      target.tvBankCardNum = null;
      llIdCardView.setOnClickListener(null);
      target.llIdCard = null;
      target.tvEmail = null;
      llEmailView.setOnClickListener(null);
      target.llEmail = null;
      target.tvSite = null;
      llSiteView.setOnClickListener(null);
      target.llSite = null;
      llChangePwdView.setOnClickListener(null);
      target.llChangePwd = null;
      tvMainPhootView.setOnClickListener(null);
      target.tvMainPhoot = null;
      llGestureView.setOnClickListener(null);
      target.llGesture = null;
      llNameView.setOnClickListener(null);
      target.llName = null;
      llIdnoView.setOnClickListener(null);
      target.llIdno = null;
      target.ivBackName = null;
      target.ivBackIdno = null;
    }
  }
}
