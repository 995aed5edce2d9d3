/*
 * Binds the pay-result activity's views and click handlers with ButterKnife, and undoes that
 * binding later. bind looks up each required view by id in source and casts it into the matching
 * field of target. For the four clickable views it also installs a DebouncingOnClickListener that
 * forwards to target.onClick. Those four views are kept on the InnerUnbinder, which later detaches
 * their listeners and nulls every bound field; unbind may run only once per binding.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class InvestPayResultActivity$$ViewBinder<T extends InvestPayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found; a subclass can override createUnbinder to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source; the description string only
    // names, in that error, the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.top_bar_left_iv, "field 'topBarLeftIv' and method 'onClick'");
    target.topBarLeftIv = finder.castView(view, R.id.top_bar_left_iv, "field 'topBarLeftIv'");
    unbinder.topBarLeftView = view;
    // A debouncing listener handles a rapid double tap once, so back, view order, back to list and
    // pay again each reach onClick a single time per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, right icon, result image and tip text are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    target.topBarTitleTv = finder.castView(view, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    view = finder.findRequiredView(source, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    target.topBarRightIv = finder.castView(view, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    view = finder.findRequiredView(source, R.id.pay_result_iv, "field 'payResultIv'");
    target.payResultIv = finder.castView(view, R.id.pay_result_iv, "field 'payResultIv'");
    view = finder.findRequiredView(source, R.id.pay_result_tip_tv, "field 'payResultTipTv'");
    target.payResultTipTv = finder.castView(view, R.id.pay_result_tip_tv, "field 'payResultTipTv'");
    view = finder.findRequiredView(source, R.id.pay_result_look_order_tv, "field 'payResultLookOrderTv' and method 'onClick'");
    target.payResultLookOrderTv = finder.castView(view, R.id.pay_result_look_order_tv, "field 'payResultLookOrderTv'");
    unbinder.payResultLookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_result_back_to_list_tv, "field 'payResultBackToListTv' and method 'onClick'");
    target.payResultBackToListTv = finder.castView(view, R.id.pay_result_back_to_list_tv, "field 'payResultBackToListTv'");
    unbinder.payResultBackToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_result_pay_agein_tv, "field 'payResultPayAgeinTv' and method 'onClick'");
    target.payResultPayAgeinTv = finder.castView(view, R.id.pay_result_pay_agein_tv, "field 'payResultPayAgeinTv'");
    unbinder.payResultPayAgeinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views, so unbind can detach listeners through these
   * references rather than through the target's fields.
   */
  protected static class InnerUnbinder<T extends InvestPayResultActivity> implements Unbinder {
    private T target;

    View topBarLeftView;

    View payResultLookOrderView;

    View payResultBackToListView;

    View payResultPayAgeinView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, a second call throws here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views, and every bound field is nulled so the activity
     * no longer refers to its views.
     */
    protected void unbind(T target) {
      topBarLeftView.setOnClickListener(null);
      target.topBarLeftIv = null;

      target.topBarTitleTv = null;
      target.topBarRightIv = null;
      target.payResultIv = null;
      target.payResultTipTv = null;
      payResultLookOrderView.setOnClickListener(null);
      target.payResultLookOrderTv = null;
      payResultBackToListView.setOnClickListener(null);
      target.payResultBackToListTv = null;
      payResultPayAgeinView.setOnClickListener(null);
      target.payResultPayAgeinTv = null;
    }
  }
}
