/*
 * Connects MoreActivity's annotated view fields to views in its layout through Butterknife's
 * Finder, and sends clicks on the seven clickable views to the activity's single onClick. bind
 * looks up each required view, casts it and stores it on the target. For a clickable view it also
 * records the view on the returned InnerUnbinder and attaches a debouncing listener. Calling
 * unbind on that unbinder removes those listeners and nulls the target's fields. A second unbind
 * call throws IllegalStateException, so the unbinder is meant to be used exactly once.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleFrameLayout;
import com.prirotor.scaleview.ScaleLinearLayout;
import com.prirotor.scaleview.ScaleTextView;

/**
 * Simplifies the process of setting up a Butterknife binder and an unbinder class for an activity.
 */
public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description string if the layout has no view with the id,
    // so a removed or renamed id in the layout breaks binding immediately.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views take no click handler, so they are not kept on the unbinder and unbind only nulls
    // their fields.
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
    unbinder.llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_we, "field 'llWe' and method 'onClick'");
    target.llWe = finder.castView(view, R.id.ll_we, "field 'llWe'");
    unbinder.llWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    unbinder.flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_idea, "field 'llIdea' and method 'onClick'");
    target.llIdea = finder.castView(view, R.id.ll_idea, "field 'llIdea'");
    unbinder.llIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_num, "field 'tvClearNum'");
    target.tvClearNum = finder.castView(view, R.id.tv_clear_num, "field 'tvClearNum'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onClick'");
    target.llClear = finder.castView(view, R.id.ll_clear, "field 'llClear'");
    unbinder.llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_UpDate, "field 'llUpDate' and method 'onClick'");
    target.llUpDate = finder.castView(view, R.id.ll_UpDate, "field 'llUpDate'");
    unbinder.llUpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook: a subclass can return its own InnerUnbinder to clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simplifies the process of cleaning up bindings in {@link #unbind()}. Assists in cleanup of listener bindings and
   * clearing references to views and resources.
   */
  protected static class InnerUnbinder<T extends MoreActivity> implements Unbinder {
    // region View field declarations
    View ivBackView;
    /**
     * These fields hold the views whose listeners must be removed, because the listeners capture
     * the target activity.
     */
    View llHelpView;
    View llWeView;
    View llIdeaView;
    View llClearView;
    View llUpDateView;
    View flBackView;
    // endregion
    private T target;

    /**
     * Holds the activity until unbind, which then releases it.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeated cleanup is rejected rather than
      // silently ignored.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Clearing the reference after cleanup both drops the activity and makes any later unbind
      // call hit the check above.
      target = null;
    }

    protected void unbind(T target) {
      // Setting the listener to null breaks the view's link to the target, so the view no longer
      // keeps the activity reachable.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      llHelpView.setOnClickListener(null);
      target.llHelp = null;
      llWeView.setOnClickListener(null);
      target.llWe = null;
      flBackView.setOnClickListener(null);
      target.flBack = null;
      llIdeaView.setOnClickListener(null);
      target.llIdea = null;
      target.tvClearNum = null;
      llClearView.setOnClickListener(null);
      target.llClear = null;
      llUpDateView.setOnClickListener(null);
      target.llUpDate = null;
    }
  }
}
