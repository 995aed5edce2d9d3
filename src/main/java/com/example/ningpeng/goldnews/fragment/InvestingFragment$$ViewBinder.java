/*
 * Fills the recycler view and swipe layout fields of an InvestingFragment, failing if either id is
 * missing from the view tree. It returns an Unbinder that sets both fields back to null.
 */
package com.example.ningpeng.goldnews.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.util.SwipeRefresh.SwipeRefreshLayout;

public class InvestingFragment$$ViewBinder<T extends InvestingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.invest_rv, "field 'investRv'");
    target.investRv = finder.castView(view, R.id.invest_rv, "field 'investRv'");
    view = finder.findRequiredView(source, R.id.invest_srl, "field 'investSrl'");
    target.investSrl = finder.castView(view, R.id.invest_srl, "field 'investSrl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind. A second unbind throws because the target is null by then.
   */
  protected static class InnerUnbinder<T extends InvestingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only these two view fields are cleared; the fragment's other state is left as it is.
     */
    protected void unbind(T target) {
      target.investRv = null;
      target.investSrl = null;
    }
  }
}
