/*
 * Binds the views of the transaction-list screen onto a TrancationActivity and later releases
 * them. bind finds each required view in the source by resource id, casts it to the field's type
 * and stores it in the matching target field. The back button also gets a click listener that
 * calls target.onClick(). The returned InnerUnbinder keeps the target and the back-button view so
 * that unbind can detach that listener and null every bound field, and it can do this only once.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;

public class TrancationActivity$$ViewBinder<T extends com.example.ningpeng.goldnews.activity.mine.TrancationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so the back-button view can be stored in it as soon
    // as it is found.
    com.example.ningpeng.goldnews.activity.mine.TrancationActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept apart from target.ivBack so the listener can still be removed after the
    // target's fields are cleared.
    unbinder.ivBackView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so a
    // double tap calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.rcl_trance, "field 'rclTrance'");
    target.rclTrance = finder.castView(view, R.id.rcl_trance, "field 'rclTrance'");
    view = finder.findRequiredView(source, R.id.sp_trancation, "field 'spTrancation'");
    target.spTrancation = finder.castView(view, R.id.sp_trancation, "field 'spTrancation'");
    view = finder.findRequiredView(source, R.id.contener, "field 'contener'");
    target.contener = finder.castView(view, R.id.contener, "field 'contener'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.ningpeng.goldnews.activity.mine.TrancationActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The anonymous listener holds the activity, so clearing it drops the back view's reference
      // to the activity before the fields are nulled.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.rclTrance = null;
      target.spTrancation = null;
      target.contener = null;
    }
  }
}
