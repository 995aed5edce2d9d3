/*
 * Binds GuideActivity's view pager and its two indicator images. For each view it looks up the
 * required id in the source and casts the result into the matching target field. It then returns
 * an unbinder that nulls those same three fields. The unbinder works once: its target reference is
 * cleared after the first unbind, so a second call throws.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.iv_cricle_one, "field 'ivCricleOne'");
    target.ivCricleOne = finder.castView(view, R.id.iv_cricle_one, "field 'ivCricleOne'");
    view = finder.findRequiredView(source, R.id.iv_cricle_two, "field 'ivCricleTwo'");
    target.ivCricleTwo = finder.castView(view, R.id.iv_cricle_two, "field 'ivCricleTwo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vpGuide = null;
      target.ivCricleOne = null;
      target.ivCricleTwo = null;
    }
  }
}
