/*
 * Binds the feedback screen's views into the activity's fields and wires its two clickable views,
 * returning an unbinder that undoes both. bind looks up each view by id, casts it into the
 * matching field and, for the back button and the submit frame, attaches a listener that forwards
 * the clicked view to target.onClick. Those two views are also saved on InnerUnbinder so their
 * listeners can be removed later. unbind can run only once, because it nulls its target
 * afterwards.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleEditText;
import com.prirotor.scaleview.ScaleFrameLayout;
import com.prirotor.scaleview.ScaleTextView;

public class IdeaFeedBackActivity$$ViewBinder<T extends IdeaFeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // is used in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The raw view is kept so unbind can clear its listener without going through the activity
    // field, which unbind sets to null.
    unbinder.ivBackView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned to fields and get no listeners.
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.et_idea, "field 'etIdea'");
    target.etIdea = finder.castView(view, R.id.et_idea, "field 'etIdea'");
    view = finder.findRequiredView(source, R.id.iv_btn, "field 'ivBtn'");
    target.ivBtn = finder.castView(view, R.id.iv_btn, "field 'ivBtn'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.fl_login, "field 'flLogin' and method 'onClick'");
    target.flLogin = finder.castView(view, R.id.fl_login, "field 'flLogin'");
    unbinder.flLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IdeaFeedBackActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View flLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes unbinding single-use: a second call throws instead of touching cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both listeners are cleared through the saved views, and every bound field is nulled so the
     * activity no longer holds its views.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.etIdea = null;
      target.ivBtn = null;
      target.tvBtn = null;
      flLoginView.setOnClickListener(null);
      target.flLogin = null;
      target.tvNum = null;
    }
  }
}
