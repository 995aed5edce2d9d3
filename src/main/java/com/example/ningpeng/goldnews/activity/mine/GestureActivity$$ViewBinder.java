/*
 * Binds the views and click handlers of GestureActivity by resource id and returns an Unbinder
 * that undoes the binding. bind looks up each id in source with a required lookup, casts it where
 * the field is typed, and stores it in the matching field of target. Four views (back arrow,
 * forget-password text, change-account text and change button) also get a debouncing click
 * listener that forwards to target.onClick, and each of these is kept in the InnerUnbinder. unbind
 * uses those kept views to detach the listeners and then nulls every bound field, so it must
 * follow a successful bind.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleLinearLayout;
import com.syd.oden.gesturelock.view.GestureLockViewGroup;

public class GestureActivity$$ViewBinder<T extends com.example.ningpeng.goldnews.activity.mine.GestureActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Creates the unbinder before any lookup so each clickable view can be recorded in it as it is
   * bound; the returned unbinder is the only handle that can release these bindings.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text passed with each id only names the field or method in any error the finder reports.
    view = finder.findRequiredView(source, R.id.gesturelock, "field 'gesturelock'");
    target.gesturelock = finder.castView(view, R.id.gesturelock, "field 'gesturelock'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    // One lookup serves both the ivBack field and its onClick handler, so the same view object
    // gets the field value and the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept here because unbind clears target.ivBack and still needs this reference to remove the
    // listener.
    unbinder.viewIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once; all four clickable views share target.onClick, which tells them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.ll_point, "field 'llPoint'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_forget_gesture_pwd, "field 'tvForgetGesturePwd' and method 'onClick'");
    target.tvForgetGesturePwd = finder.castView(view, R.id.tv_forget_gesture_pwd, "field 'tvForgetGesturePwd'");
    unbinder.viewForgetGesturePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_acount, "field 'tvChangeAcount' and method 'onClick'");
    target.tvChangeAcount = finder.castView(view, R.id.tv_change_acount, "field 'tvChangeAcount'");
    unbinder.viewChangeAcount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
    unbinder.viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_linearLayout, "field 'llLinearLayout'");
    target.llLinearLayout = finder.castView(view, R.id.ll_linearLayout, "field 'llLinearLayout'");
    // view1 to view9 are stored as plain View with no cast because the fields are declared as
    // View.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view5 = view;
    view = finder.findRequiredView(source, R.id.view6, "field 'view6'");
    target.view6 = view;
    view = finder.findRequiredView(source, R.id.view7, "field 'view7'");
    target.view7 = view;
    view = finder.findRequiredView(source, R.id.view8, "field 'view8'");
    target.view8 = view;
    view = finder.findRequiredView(source, R.id.view9, "field 'view9'");
    target.view9 = view;
    return unbinder;
  }

  /**
   * Overridable factory so a subclass can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views until unbind; target set to null marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.example.ningpeng.goldnews.activity.mine.GestureActivity> implements Unbinder {
    private T target;

    View viewForgetGesturePwd;

    View viewChangeAcount;

    View viewBtnChange;

    View viewIvBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the already-cleared check and the clearing of target cannot be skipped by a
     * subclass; a second call throws IllegalStateException instead of running cleanup twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes listeners from the kept views first for each clickable field, then nulls every field
     * set in bind, mirroring bind's order.
     */
    protected void unbind(T target) {
      target.gesturelock = null;
      target.tvState = null;
      viewIvBack.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.llPoint = null;
      target.tvTitle = null;
      viewForgetGesturePwd.setOnClickListener(null);
      target.tvForgetGesturePwd = null;
      viewChangeAcount.setOnClickListener(null);
      target.tvChangeAcount = null;
      viewBtnChange.setOnClickListener(null);
      target.btnChange = null;
      target.llLinearLayout = null;
      target.view1 = null;
      target.view2 = null;
      target.view3 = null;
      target.view4 = null;
      target.view5 = null;
      target.view6 = null;
      target.view7 = null;
      target.view8 = null;
      target.view9 = null;
    }
  }
}
