/*
 * Binds the nine views of the transaction-details screen onto a TranscationDetailsActivity. bind
 * finds each view by resource id in the source, casts it to the type of the matching field and
 * stores it there. No listeners are attached, so the returned InnerUnbinder holds only the target
 * and its unbind sets each of the nine fields back to null. A second unbind on the same unbinder
 * throws.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;

public class TranscationDetailsActivity$$ViewBinder<T extends com.example.ningpeng.goldnews.activity.mine.TranscationDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups only so it can be returned at the end; nothing is
    // recorded in it here.
    com.example.ningpeng.goldnews.activity.mine.TranscationDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView turns the View into the field's declared type, ImageView here and ScaleTextView for
    // the fields below.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.tv_money_num, "field 'tvMoneyNum'");
    target.tvMoneyNum = finder.castView(view, R.id.tv_money_num, "field 'tvMoneyNum'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.tv_water_num, "field 'tvWaterNum'");
    target.tvWaterNum = finder.castView(view, R.id.tv_water_num, "field 'tvWaterNum'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_transcation_statue, "field 'tvTranscationStatue'");
    target.tvTranscationStatue = finder.castView(view, R.id.tv_transcation_statue, "field 'tvTranscationStatue'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.ningpeng.goldnews.activity.mine.TranscationDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throwing here keeps unbind from running twice on the same activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields set in bind, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.tvMoneyNum = null;
      target.tvProductName = null;
      target.tvCardNum = null;
      target.tvWaterNum = null;
      target.tvTime = null;
      target.tvTranscationStatue = null;
      target.tvTimes = null;
    }
  }
}
