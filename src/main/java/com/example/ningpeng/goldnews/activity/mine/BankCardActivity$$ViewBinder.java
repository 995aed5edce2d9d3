/*
 * Wires the activity's views for it. bind looks up nine required views by id in the source and
 * casts each one into the matching field of the target. Four of those views also get a debouncing
 * click listener that forwards to the target's onClick, and they are stored in the returned
 * InnerUnbinder. That unbinder's unbind later removes those listeners and sets all nine fields
 * back to null. It can run only once per bind, and a second call throws.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found. createUnbinder is the hook through which a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than yielding null when the id is absent, so every field set
    // here is non-null afterwards. The quoted text names the field and method for that failure
    // message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // A DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are only assigned to their field and are not kept in the
    // unbinder, since unbind has no listener to remove from them.
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.rcl_bank, "field 'rclBank'");
    target.rclBank = finder.castView(view, R.id.rcl_bank, "field 'rclBank'");
    view = finder.findRequiredView(source, R.id.fl_add_bank, "field 'flAddBank' and method 'onClick'");
    target.flAddBank = finder.castView(view, R.id.fl_add_bank, "field 'flAddBank'");
    unbinder.flAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main_phoot, "field 'tvMainPhoot' and method 'onClick'");
    target.tvMainPhoot = finder.castView(view, R.id.tv_main_phoot, "field 'tvMainPhoot'");
    unbinder.tvMainPhootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank_list_back, "field 'llBankListBack'");
    target.llBankListBack = finder.castView(view, R.id.ll_bank_list_back, "field 'llBankListBack'");
    view = finder.findRequiredView(source, R.id.ll_contener, "field 'llContener' and method 'onClick'");
    target.llContener = finder.castView(view, R.id.ll_contener, "field 'llContener'");
    unbinder.llContenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_backgraund, "field 'ivBackgraund'");
    target.ivBackgraund = finder.castView(view, R.id.iv_backgraund, "field 'ivBackgraund'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BankCardActivity> implements Unbinder {
    /**
     * Set to null after unbinding; that null is how a second unbind call is detected.
     */
    private T target;

    /**
     * Kept so unbind can remove the click listener set in bind even after the target's own field
     * has been cleared.
     */
    View ivBackView;

    View flAddBankView;

    View tvMainPhootView;

    View llContenerView;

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
     * Overridable step that does the clearing. It removes the listeners from the four stored views
     * and nulls every bound field, so the activity holds no view references afterwards.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.rclBank = null;
      flAddBankView.setOnClickListener(null);
      target.flAddBank = null;
      tvMainPhootView.setOnClickListener(null);
      target.tvMainPhoot = null;
      target.llBankListBack = null;
      llContenerView.setOnClickListener(null);
      target.llContener = null;
      target.ivBackgraund = null;
      target.tvBtn = null;
    }
  }
}
