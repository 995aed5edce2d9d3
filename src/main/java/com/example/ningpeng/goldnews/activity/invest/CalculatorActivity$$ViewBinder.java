/*
 * Binds CalculatorActivity's annotated view fields to views looked up by id in source. Clicks on
 * the back, time-select and confirm views are routed to the activity's onClick. bind fills the
 * fields and returns an InnerUnbinder that keeps the three clickable views. Calling unbind on it
 * clears their listeners and nulls every bound field. unbind may be called only once.
 */
package com.example.ningpeng.goldnews.activity.invest;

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
import com.prirotor.scaleview.ScaleLinearLayout;
import com.prirotor.scaleview.ScaleTextView;

public class CalculatorActivity$$ViewBinder<T extends CalculatorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // bound, for removing its listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method, for the error raised when a required view
    // is not found.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // The debouncing listener drops clicks that come too close together, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.tv_time_select, "field 'tvTimeSelect' and method 'onClick'");
    target.tvTimeSelect = finder.castView(view, R.id.tv_time_select, "field 'tvTimeSelect'");
    unbinder.tvTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_begin, "field 'tvTimeBegin'");
    target.tvTimeBegin = finder.castView(view, R.id.tv_time_begin, "field 'tvTimeBegin'");
    view = finder.findRequiredView(source, R.id.tv_time_over, "field 'tvTimeOver'");
    target.tvTimeOver = finder.castView(view, R.id.tv_time_over, "field 'tvTimeOver'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tvGive'");
    target.tvGive = finder.castView(view, R.id.tv_give, "field 'tvGive'");
    view = finder.findRequiredView(source, R.id.iv_btn, "field 'ivBtn'");
    target.ivBtn = finder.castView(view, R.id.iv_btn, "field 'ivBtn'");
    view = finder.findRequiredView(source, R.id.fl_ok, "field 'flOk' and method 'onClick'");
    target.flOk = finder.castView(view, R.id.fl_ok, "field 'flOk'");
    unbinder.flOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_give, "field 'llGive'");
    target.llGive = finder.castView(view, R.id.ll_give, "field 'llGive'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Only views that were given listeners are kept here; the other fields are cleared through the
   * target alone.
   */
  protected static class InnerUnbinder<T extends CalculatorActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvTimeSelectView;

    View flOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled, so the activity no longer
     * receives clicks from views it has released.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      tvTimeSelectView.setOnClickListener(null);
      target.tvTimeSelect = null;
      target.tvTimeBegin = null;
      target.tvTimeOver = null;
      target.etMoney = null;
      target.tvGive = null;
      target.ivBtn = null;
      flOkView.setOnClickListener(null);
      target.flOk = null;
      target.llGive = null;
    }
  }
}
