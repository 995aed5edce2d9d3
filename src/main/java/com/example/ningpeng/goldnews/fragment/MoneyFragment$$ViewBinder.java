/*
 * Connects MoneyFragment's views to its fields and the top bar's right icon to its onClick, and
 * later releases them. bind looks up each required view by id in source, casts it into the
 * matching field on target, and keeps the clickable view in the returned unbinder. Call unbind
 * once, after bind: the first call clears the fields and the listener, and any later call throws
 * because the target reference has been nulled.
 */
package com.example.ningpeng.goldnews.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.util.SwipeRefresh.SwipeRefreshLayout;

public class MoneyFragment$$ViewBinder<T extends MoneyFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);


    View view;
    view = finder.findRequiredView(source, R.id.top_bar_left_iv, "field 'topBarLeftIv'");
    target.topBarLeftIv = finder.castView(view, R.id.top_bar_left_iv, "field 'topBarLeftIv'");

    view = finder.findRequiredView(source, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    target.topBarTitleTv = finder.castView(view, R.id.top_bar_title_tv, "field 'topBarTitleTv'");

    view = finder.findRequiredView(source, R.id.top_bar_right_iv, "field 'topBarRightIv' and method 'onClick'");
    target.topBarRightIv = finder.castView(view, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    // Saved here so unbind can remove the listener from this same view even though
    // target.topBarRightIv is cleared.
    unbinder.topBarRightView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });

    view = finder.findRequiredView(source, R.id.money_rv, "field 'moneyRv'");
    target.moneyRv = finder.castView(view, R.id.money_rv, "field 'moneyRv'");

    view = finder.findRequiredView(source, R.id.money_srl, "field 'moneySrl'");
    target.moneySrl = finder.castView(view, R.id.money_srl, "field 'moneySrl'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoneyFragment> implements Unbinder {
    private T target;

    View topBarRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it becomes null after the first unbind, so a repeat call
      // fails here instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topBarLeftIv = null;
      target.topBarTitleTv = null;
      // Detached through the saved view because the target's own field is nulled on the next line.
      topBarRightView.setOnClickListener(null);
      target.topBarRightIv = null;
      target.moneyRv = null;
      target.moneySrl = null;
    }
  }
}
