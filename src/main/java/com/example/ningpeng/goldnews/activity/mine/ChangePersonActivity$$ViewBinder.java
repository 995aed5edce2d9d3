/*
 * Binds a ChangePersonActivity's views to its fields by resource id and routes clicks on the back
 * icon and the right-hand app-bar text to the activity's onClick. bind looks up each view in the
 * given source, casts it into the matching field and returns an InnerUnbinder that undoes those
 * steps. The unbinder keeps its own references to the two clickable views, so their listeners can
 * still be detached after the target's fields are cleared.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;

public class ChangePersonActivity$$ViewBinder<T extends ChangePersonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept on the unbinder so the listener can be removed in unbind without going through the
    // target's field.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops a click that comes straight after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.tv_appbar_right, "field 'tvAppbarRight' and method 'onClick'");
    target.tvAppbarRight = finder.castView(view, R.id.tv_appbar_right, "field 'tvAppbarRight'");
    unbinder.tvAppbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangePersonActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvAppbarRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;

      target.tvMaterailTitle = null;

      tvAppbarRightView.setOnClickListener(null);
      target.tvAppbarRight = null;

      target.etContent = null;

      target.tvNum = null;
    }
  }
}
