/*
 * Wires CalculatorDetailActivity's annotated fields to views in its inflated layout and attaches
 * the back-button click handler, returning an Unbinder that reverses both. bind must run after the
 * layout is set, because every lookup is required and fails if its id is absent; unbind detaches
 * the listener first and then nulls each field that bind set.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class CalculatorDetailActivity$$ViewBinder<T extends CalculatorDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The third argument only names the field and method for the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept on the unbinder so unbind can still reach this view to detach its listener after the
    // activity field has been nulled.
    unbinder.ivBackView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.tv_begin_daily, "field 'tvBeginDaily'");
    target.tvBeginDaily = finder.castView(view, R.id.tv_begin_daily, "field 'tvBeginDaily'");
    view = finder.findRequiredView(source, R.id.tv_over_daily, "field 'tvOverDaily'");
    target.tvOverDaily = finder.castView(view, R.id.tv_over_daily, "field 'tvOverDaily'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
    target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CalculatorDetailActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.tvBeginDaily = null;
      target.tvOverDaily = null;
      target.tvAllMoney = null;
      target.recyclerview = null;
    }
  }
}
