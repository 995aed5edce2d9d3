/*
 * Connects ProductDetailsActivity's annotated fields to views found in a layout source through
 * ButterKnife's Finder, and returns an unbinder that undoes the work later. bind looks up each
 * required view by id and casts it to the field's type. For the four clickable views it also
 * installs a debouncing listener that forwards to the activity's single onClick. The unbinder
 * keeps the target and those four views, so unbind only makes sense after bind and may run once.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source, so a layout missing any
   * of these ids stops binding at that view; the quoted description string only shapes that error
   * message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    target.topBarTitleTv = finder.castView(view, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    view = finder.findRequiredView(source, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    target.topBarRightIv = finder.castView(view, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    view = finder.findRequiredView(source, R.id.detail_year_income_tv, "field 'detailYearIncomeTv'");
    target.detailYearIncomeTv = finder.castView(view, R.id.detail_year_income_tv, "field 'detailYearIncomeTv'");
    view = finder.findRequiredView(source, R.id.detail_time_limit_tv, "field 'detailTimeLimitTv'");
    target.detailTimeLimitTv = finder.castView(view, R.id.detail_time_limit_tv, "field 'detailTimeLimitTv'");
    view = finder.findRequiredView(source, R.id.detail_min_limit_tv, "field 'detailMinLimitTv'");
    target.detailMinLimitTv = finder.castView(view, R.id.detail_min_limit_tv, "field 'detailMinLimitTv'");
    view = finder.findRequiredView(source, R.id.product_introduce_ll, "field 'productIntroduceLl' and method 'onClick'");
    target.productIntroduceLl = finder.castView(view, R.id.product_introduce_ll, "field 'productIntroduceLl'");
    // The view is kept on the unbinder so unbind can remove this listener without going through
    // the activity's field.
    unbinder.productIntroduceLlView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has finished posting, so a quick double tap reaches onClick once; p0 is the clicked view,
    // which lets the activity switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_1_tv, "field 'detail1Tv'");
    target.detail1Tv = finder.castView(view, R.id.detail_1_tv, "field 'detail1Tv'");
    view = finder.findRequiredView(source, R.id.detail_2_tv, "field 'detail2Tv'");
    target.detail2Tv = finder.castView(view, R.id.detail_2_tv, "field 'detail2Tv'");
    view = finder.findRequiredView(source, R.id.detail_3_tv, "field 'detail3Tv'");
    target.detail3Tv = finder.castView(view, R.id.detail_3_tv, "field 'detail3Tv'");
    view = finder.findRequiredView(source, R.id.detail_4_tv, "field 'detail4Tv'");
    target.detail4Tv = finder.castView(view, R.id.detail_4_tv, "field 'detail4Tv'");
    view = finder.findRequiredView(source, R.id.detail_5_tv, "field 'detail5Tv' and method 'onClick'");
    target.detail5Tv = finder.castView(view, R.id.detail_5_tv, "field 'detail5Tv'");
    unbinder.detail5TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.counter_iv, "field 'counterIv' and method 'onClick'");
    target.counterIv = finder.castView(view, R.id.counter_iv, "field 'counterIv'");
    unbinder.counterIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.now_to_invest_tv, "field 'nowToInvestTv' and method 'onClick'");
    target.nowToInvestTv = finder.castView(view, R.id.now_to_invest_tv, "field 'nowToInvestTv'");
    unbinder.nowToInvestTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mores, "field 'tvMores'");
    target.tvMores = finder.castView(view, R.id.tv_mores, "field 'tvMores'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.tv_timetype, "field 'tvTimetype'");
    target.tvTimetype = finder.castView(view, R.id.tv_timetype, "field 'tvTimetype'");
    return unbinder;
  }

  /**
   * This is a hook that lets a subclass of this binder supply its own unbinder; bind always
   * obtains its unbinder through here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbinding needs: the target, which is nulled after the first unbind so a repeat
   * call is detected, and the four views that received click listeners.
   */
  protected static class InnerUnbinder<T extends ProductDetailsActivity> implements Unbinder {
    private T target;

    View productIntroduceLlView;

    View detail5TvView;

    View counterIvView;

    View nowToInvestTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching the fields again, because target is null
      // once the first call has finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets every field that bind set to null and detaches the four click listeners, so those
     * views stop calling into the activity after unbinding.
     */
    protected void unbind(final T target) {
      target.topBarTitleTv = null;
      target.topBarRightIv = null;
      target.detailYearIncomeTv = null;
      target.detailTimeLimitTv = null;
      target.detailMinLimitTv = null;
      productIntroduceLlView.setOnClickListener(null);
      target.productIntroduceLl = null;
      target.detail1Tv = null;
      target.detail2Tv = null;
      target.detail3Tv = null;
      target.detail4Tv = null;
      detail5TvView.setOnClickListener(null);
      target.detail5Tv = null;
      counterIvView.setOnClickListener(null);
      target.counterIv = null;
      nowToInvestTvView.setOnClickListener(null);
      target.nowToInvestTv = null;
      target.tvMores = null;
      target.ivGo = null;
      target.tvTimetype = null;
    }
  }
}
