/*
 * Binds LookMoreActivity's top bar and image views with ButterKnife and releases them later. bind
 * finds each required view by id and casts it into the target field. For the back icon and the
 * title it installs a debouncing listener that forwards clicks to target.onClick. The unbinder
 * keeps those two views so unbind can detach their listeners and null all four fields; a second
 * unbind throws.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class LookMoreActivity$$ViewBinder<T extends LookMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_left_iv, "field 'topBarLeftIv' and method 'onClick'");
    target.topBarLeftIv = finder.castView(view, R.id.top_bar_left_iv, "field 'topBarLeftIv'");
    unbinder.topBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar_title_tv, "field 'topBarTitleTv' and method 'onClick'");
    target.topBarTitleTv = finder.castView(view, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    unbinder.topBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right icon and the image are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    target.topBarRightIv = finder.castView(view, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    view = finder.findRequiredView(source, R.id.look_more_iv, "field 'lookMoreIv'");
    target.lookMoreIv = finder.castView(view, R.id.look_more_iv, "field 'lookMoreIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LookMoreActivity> implements Unbinder {
    private T target;

    View topBarLeftView;

    View topBarTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, then each field is nulled.
     */
    protected void unbind(T target) {
      topBarLeftView.setOnClickListener(null);
      target.topBarLeftIv = null;

      topBarTitleView.setOnClickListener(null);
      target.topBarTitleTv = null;
      target.topBarRightIv = null;
      target.lookMoreIv = null;
    }
  }
}
