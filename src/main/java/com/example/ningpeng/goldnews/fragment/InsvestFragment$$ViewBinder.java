/*
 * Fills the seven view fields of an InsvestFragment from a view tree and returns an Unbinder that
 * sets them back to null. bind looks up each id with findRequiredView, which fails if the view is
 * missing, then casts it to the field's type. The description string names the field in any such
 * error.
 */
package com.example.ningpeng.goldnews.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class InsvestFragment$$ViewBinder<T extends InsvestFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    target.topBarTitleTv = finder.castView(view, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    view = finder.findRequiredView(source, R.id.investing_rb, "field 'investingRb'");
    target.investingRb = finder.castView(view, R.id.investing_rb, "field 'investingRb'");
    view = finder.findRequiredView(source, R.id.outing_rb, "field 'outingRb'");
    target.outingRb = finder.castView(view, R.id.outing_rb, "field 'outingRb'");
    view = finder.findRequiredView(source, R.id.is_out_rb, "field 'isOutRb'");
    target.isOutRb = finder.castView(view, R.id.is_out_rb, "field 'isOutRb'");
    view = finder.findRequiredView(source, R.id.invest_rg, "field 'investRg'");
    target.investRg = finder.castView(view, R.id.invest_rg, "field 'investRg'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.contener, "field 'contener'");
    target.contener = finder.castView(view, R.id.contener, "field 'contener'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InsvestFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the fields bound above, so the fragment no longer holds references to the old
     * view tree.
     */
    protected void unbind(T target) {
      target.topBarTitleTv = null;
      target.investingRb = null;
      target.outingRb = null;
      target.isOutRb = null;
      target.investRg = null;
      target.viewpager = null;
      target.contener = null;
    }
  }
}
